/*
 * Holds one error entry from an inspection as eighteen strings, each with a getter and setter that
 * store and return the value unchanged and leave it null until set. DATAID ties the entry to an
 * inspection record by that record's ID, and BEGIN_PEG, END_PEG, PLM_SIDE, OPINION and the two
 * media fields reuse names from InspectionBean. Four prefixed pairs, DF, AQSC, SZZF and JZWHQD,
 * each add an opinion and a side value of their own.
 */
package com.teltavik.myapplication150011.bean;

public class InspectionErrorBean {

    /**
     * CHECK_TYPE is free text here and starts as null, whereas the field of the same name in User
     * defaults to an empty string.
     */
    private String CHECK_TYPE;
    private String ID;
    private String DATAID;//巡渠Id
    /**
     * CKE_DATE is a string, so its format is set by whoever fills it and nothing here parses it.
     */
    private String CKE_DATE;
    private String BEGIN_PEG;//起始桩号
    private String END_PEG;//结束桩号
    private String PLM_SIDE;
    private String OPINION;//巡查意见
    private String MEDIA_PATH;//媒体路径
    /**
     * MEDIA_TYPE and MEDIA_PATH are set separately, so nothing keeps the type consistent with the
     * path.
     */
    private String MEDIA_TYPE;
    /**
     * Each prefixed opinion pairs with the side field of the same prefix by name only; setting one
     * never sets or clears its partner.
     */
    private String DF_OPINION;
    private String DF_PLM_SIDE;
    private String AQSC_OPINION;
    private String AQSC_PLM_SIDE;
    private String SZZF_OPINION;
    private String SZZF_PLM_SIDE;
    private String JZWHQD_OPINION;
    private String JZWHQD_PLM_SIDE;

    public String getDF_PLM_SIDE() {
        return DF_PLM_SIDE;
    }

    public void setDF_PLM_SIDE(String DF_PLM_SIDE) {
        this.DF_PLM_SIDE = DF_PLM_SIDE;
    }

    public String getDF_OPINION() {
        return DF_OPINION;
    }

    public void setDF_OPINION(String DF_OPINION) {
        this.DF_OPINION = DF_OPINION;
    }

    public String getAQSC_PLM_SIDE() {
        return AQSC_PLM_SIDE;
    }

    public void setAQSC_PLM_SIDE(String AQSC_PLM_SIDE) {
        this.AQSC_PLM_SIDE = AQSC_PLM_SIDE;
    }

    public String getAQSC_OPINION() {
        return AQSC_OPINION;
    }

    public void setAQSC_OPINION(String AQSC_OPINION) {
        this.AQSC_OPINION = AQSC_OPINION;
    }

    public String getSZZF_PLM_SIDE() {
        return SZZF_PLM_SIDE;
    }

    public void setSZZF_PLM_SIDE(String SZZF_PLM_SIDE) {
        this.SZZF_PLM_SIDE = SZZF_PLM_SIDE;
    }

    public String getSZZF_OPINION() {
        return SZZF_OPINION;
    }

    public void setSZZF_OPINION(String SZZF_OPINION) {
        this.SZZF_OPINION = SZZF_OPINION;
    }

    public String getJZWHQD_PLM_SIDE() {
        return JZWHQD_PLM_SIDE;
    }

    public void setJZWHQD_PLM_SIDE(String JZWHQD_PLM_SIDE) {
        this.JZWHQD_PLM_SIDE = JZWHQD_PLM_SIDE;
    }

    public String getJZWHQD_OPINION() {
        return JZWHQD_OPINION;
    }

    public void setJZWHQD_OPINION(String JZWHQD_OPINION) {
        this.JZWHQD_OPINION = JZWHQD_OPINION;
    }

    public String getCHECK_TYPE() {
        return CHECK_TYPE;
    }

    public void setCHECK_TYPE(String CHECK_TYPE) {
        this.CHECK_TYPE = CHECK_TYPE;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getDATAID() {
        return DATAID;
    }

    public void setDATAID(String DATAID) {
        this.DATAID = DATAID;
    }

    public String getCKE_DATE() {
        return CKE_DATE;
    }

    public void setCKE_DATE(String CKE_DATE) {
        this.CKE_DATE = CKE_DATE;
    }

    public String getBEGIN_PEG() {
        return BEGIN_PEG;
    }

    public void setBEGIN_PEG(String BEGIN_PEG) {
        this.BEGIN_PEG = BEGIN_PEG;
    }

    public String getEND_PEG() {
        return END_PEG;
    }

    public void setEND_PEG(String END_PEG) {
        this.END_PEG = END_PEG;
    }

    public String getPLM_SIDE() {
        return PLM_SIDE;
    }

    public void setPLM_SIDE(String PLM_SIDE) {
        this.PLM_SIDE = PLM_SIDE;
    }

    public String getOPINION() {
        return OPINION;
    }

    public void setOPINION(String OPINION) {
        this.OPINION = OPINION;
    }

    public String getMEDIA_PATH() {
        return MEDIA_PATH;
    }

    public void setMEDIA_PATH(String MEDIA_PATH) {
        this.MEDIA_PATH = MEDIA_PATH;
    }

    public String getMEDIA_TYPE() {
        return MEDIA_TYPE;
    }

    public void setMEDIA_TYPE(String MEDIA_TYPE) {
        this.MEDIA_TYPE = MEDIA_TYPE;
    }
}
