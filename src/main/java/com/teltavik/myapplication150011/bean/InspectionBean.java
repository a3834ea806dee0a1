/*
 * Holds one canal inspection record as strings plus a list of string IDs, read and written only
 * through getter and setter pairs that store values unchanged. Every field starts as null and
 * stays null until its setter runs. No method validates, trims or converts anything, and unlike
 * GCYHQK_Bean the class does not implement Serializable.
 */
package com.teltavik.myapplication150011.bean;

import java.util.List;

public class InspectionBean {

    private String ID;//巡渠ID
    private String CANAL_NAME;//渠道名称
    private String NAME;//巡查人员
    private String CK_DATE;//巡查日期
    private String WEATHER;//天气
    /**
     * Flow is kept as text, so any numeric use needs parsing by the caller, which must cope with a
     * null or non-numeric value.
     */
    private String CANAL_FLOW;//渠道流量
    /**
     * Begin and end pegs are independent strings; nothing checks that either is set or that the
     * end lies after the beginning.
     */
    private String BEGIN_PEG;//起始桩
    private String END_PEG;//终止桩
    private String PLM_SIDE;//图面左/右侧
    private String OPINION; //存在问题
    private String OTHER;//其他
    private String REMARK;//备注
    private String MEDIA_PATH;//媒体路径
    private String MEDIA_TYPE;//媒体类型
    private String EID;
    /**
     * Longitude and latitude are strings, so precision and format stay exactly as set; converting
     * them to numbers is left to the caller.
     */
    private String LONGITUDE;//经度
    private String LATITUDE;//纬度
    /**
     * These four side fields are separate from PLM_SIDE and from each other, and setting one never
     * changes another; InspectionErrorBean carries the same four names.
     */
    private String DF_PLM_SIDE;
    private String AQSC_PLM_SIDE;
    private String SZZF_PLM_SIDE;
    private String JZWHQD_PLM_SIDE;


    public String getDF_PLM_SIDE() {
        return DF_PLM_SIDE;
    }

    public void setDF_PLM_SIDE(String DF_PLM_SIDE) {
        this.DF_PLM_SIDE = DF_PLM_SIDE;
    }

    public String getAQSC_PLM_SIDE() {
        return AQSC_PLM_SIDE;
    }

    public void setAQSC_PLM_SIDE(String AQSC_PLM_SIDE) {
        this.AQSC_PLM_SIDE = AQSC_PLM_SIDE;
    }

    public String getSZZF_PLM_SIDE() {
        return SZZF_PLM_SIDE;
    }

    public void setSZZF_PLM_SIDE(String SZZF_PLM_SIDE) {
        this.SZZF_PLM_SIDE = SZZF_PLM_SIDE;
    }

    public String getJZWHQD_PLM_SIDE() {
        return JZWHQD_PLM_SIDE;
    }

    public void setJZWHQD_PLM_SIDE(String JZWHQD_PLM_SIDE) {
        this.JZWHQD_PLM_SIDE = JZWHQD_PLM_SIDE;
    }

    public List<String> getErrorID() {
        return ErrorID;
    }

    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it show
     * through getErrorID, and passing null makes getErrorID return null.
     */
    public void setErrorID(List<String> errorID) {
        ErrorID = errorID;
    }

    private List<String> ErrorID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCANAL_NAME() {
        return CANAL_NAME;
    }

    public void setCANAL_NAME(String CANAL_NAME) {
        this.CANAL_NAME = CANAL_NAME;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getCK_DATE() {
        return CK_DATE;
    }

    public void setCK_DATE(String CK_DATE) {
        this.CK_DATE = CK_DATE;
    }

    public String getWEATHER() {
        return WEATHER;
    }

    public void setWEATHER(String WEATHER) {
        this.WEATHER = WEATHER;
    }

    public String getCANAL_FLOW() {
        return CANAL_FLOW;
    }

    public void setCANAL_FLOW(String CANAL_FLOW) {
        this.CANAL_FLOW = CANAL_FLOW;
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

    public String getOTHER() {
        return OTHER;
    }

    public void setOTHER(String OTHER) {
        this.OTHER = OTHER;
    }

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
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

    public String getEID() {
        return EID;
    }

    public void setEID(String EID) {
        this.EID = EID;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }
}
