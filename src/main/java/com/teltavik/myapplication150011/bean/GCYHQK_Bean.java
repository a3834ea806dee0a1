/*
 * Carries one record as twelve text values, each reached only through its getter and setter. No
 * method checks, trims or converts a value, so a getter returns exactly what was last set, or null
 * if its setter was never called. The class implements Serializable and every field is a String,
 * so the whole record can go through standard Java object serialization.
 */
package com.teltavik.myapplication150011.bean;

import java.io.Serializable;

/**
 * Serializable holds here because all twelve fields are Strings; adding a field whose type is not
 * serializable would make writing an instance throw NotSerializableException.
 */
public class GCYHQK_Bean implements Serializable {

    private String ID;
    /**
     * DATETIME, CURINGDATE and OPERATE_TIME are plain strings, so their date format is whatever
     * the caller sets; nothing here parses or compares them.
     */
    private String DATETIME;
    private String PROJECTNAME;
    private String OPTYPEID1;
    private String PROJECTCONTENT;
    private String CURINGMEASURES;
    private String PROCESSRESULT;
    private String CURINGMAN;
    private String CURINGDATE;
    private String REMARK;
    private String OPERATE_TIME;
    private String USER_ID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getDATETIME() {
        return DATETIME;
    }

    public void setDATETIME(String DATETIME) {
        this.DATETIME = DATETIME;
    }

    public String getPROJECTNAME() {
        return PROJECTNAME;
    }

    public void setPROJECTNAME(String PROJECTNAME) {
        this.PROJECTNAME = PROJECTNAME;
    }

    public String getOPTYPEID1() {
        return OPTYPEID1;
    }

    public void setOPTYPEID1(String OPTYPEID1) {
        this.OPTYPEID1 = OPTYPEID1;
    }

    public String getPROJECTCONTENT() {
        return PROJECTCONTENT;
    }

    public void setPROJECTCONTENT(String PROJECTCONTENT) {
        this.PROJECTCONTENT = PROJECTCONTENT;
    }

    public String getCURINGMEASURES() {
        return CURINGMEASURES;
    }

    public void setCURINGMEASURES(String CURINGMEASURES) {
        this.CURINGMEASURES = CURINGMEASURES;
    }

    public String getPROCESSRESULT() {
        return PROCESSRESULT;
    }

    public void setPROCESSRESULT(String PROCESSRESULT) {
        this.PROCESSRESULT = PROCESSRESULT;
    }

    public String getCURINGMAN() {
        return CURINGMAN;
    }

    public void setCURINGMAN(String CURINGMAN) {
        this.CURINGMAN = CURINGMAN;
    }

    public String getCURINGDATE() {
        return CURINGDATE;
    }

    public void setCURINGDATE(String CURINGDATE) {
        this.CURINGDATE = CURINGDATE;
    }

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public String getOPERATE_TIME() {
        return OPERATE_TIME;
    }

    public void setOPERATE_TIME(String OPERATE_TIME) {
        this.OPERATE_TIME = OPERATE_TIME;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }
}
