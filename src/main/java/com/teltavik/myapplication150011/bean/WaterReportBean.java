/*
 * Holds one report of twelve values, eleven as strings and PLAN_DATE as a java.util.Date, each
 * read and written through a getter and setter that perform no checks. Fields start as null until
 * set, and no method computes anything from them.
 */
package com.teltavik.myapplication150011.bean;

import java.util.Date;

/**
 * 用水计划上报信息
 */

public class WaterReportBean {

    private String ID;
    private String REGION_ID;
    private String BU_ID;
    private String CANAL_ID;
    /**
     * PLAN_DATE is the only typed field; java.util.Date is mutable and the getter and setter hand
     * over the same object, so changing the returned Date changes the one stored here.
     */
    private Date PLAN_DATE;
    /**
     * PLAN_FLOW and CHANGE_FLOW are text, so any arithmetic between them needs parsing by the
     * caller, and nothing here relates one to the other.
     */
    private String PLAN_FLOW;
    private String CHANGE_FLOW;
    /**
     * REPORT_TIME and OPERATE_TIME stay strings even though PLAN_DATE is a Date, so their formats
     * are not tied to it.
     */
    private String REPORT_TIME;
    private String REPORT_PERSON;
    private String CONTACT;
    private String OPERATE_TIME;
    private String USER_ID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getREGION_ID() {
        return REGION_ID;
    }

    public void setREGION_ID(String REGION_ID) {
        this.REGION_ID = REGION_ID;
    }

    public String getBU_ID() {
        return BU_ID;
    }

    public void setBU_ID(String BU_ID) {
        this.BU_ID = BU_ID;
    }

    public String getCANAL_ID() {
        return CANAL_ID;
    }

    public void setCANAL_ID(String CANAL_ID) {
        this.CANAL_ID = CANAL_ID;
    }

    public Date getPLAN_DATE() {
        return PLAN_DATE;
    }

    public void setPLAN_DATE(Date PLAN_DATE) {
        this.PLAN_DATE = PLAN_DATE;
    }

    public String getPLAN_FLOW() {
        return PLAN_FLOW;
    }

    public void setPLAN_FLOW(String PLAN_FLOW) {
        this.PLAN_FLOW = PLAN_FLOW;
    }

    public String getCHANGE_FLOW() {
        return CHANGE_FLOW;
    }

    public void setCHANGE_FLOW(String CHANGE_FLOW) {
        this.CHANGE_FLOW = CHANGE_FLOW;
    }

    public String getREPORT_TIME() {
        return REPORT_TIME;
    }

    public void setREPORT_TIME(String REPORT_TIME) {
        this.REPORT_TIME = REPORT_TIME;
    }

    public String getREPORT_PERSON() {
        return REPORT_PERSON;
    }

    public void setREPORT_PERSON(String REPORT_PERSON) {
        this.REPORT_PERSON = REPORT_PERSON;
    }

    public String getCONTACT() {
        return CONTACT;
    }

    public void setCONTACT(String CONTACT) {
        this.CONTACT = CONTACT;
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
