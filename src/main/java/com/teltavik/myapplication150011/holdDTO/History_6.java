/*
 * Mutable holder for a record of fifteen String fields, each with a plain get/set pair that stores
 * and returns the value unchanged. Nothing is validated or converted, fields read as null until
 * set, and setters can be called in any order. No toString, equals or hashCode is overridden, so
 * equality is by object identity.
 */
package com.teltavik.myapplication150011.holdDTO;

public class History_6 {
    private String VOLTAGE;
    private String USER_ID;
    private String MONITOR_ID;
    private String REMARK;
    private String HUMIDITY;
    private String OPERATE_TIME;
    private String REGION_ID;
    private String REGION_NAME;
    private String ROWNUM_;
    private String USER_NAME;
    private String ID;
    private String MONITOR_NAME;
    /**
     * Kept as text, so "1.20" and "1.2" are different strings even though they parse to the same
     * number.
     */
    private String BURIAL_DEPTH;
    /**
     * Stored as given, with no format check.
     */
    private String MONITOR_TIME;
    /**
     * Also text, so comparisons must parse first: as strings, "9" sorts after "10" even though it
     * is smaller.
     */
    private String TEMPERATURE;

    public String getVOLTAGE() {
        return VOLTAGE;
    }

    public void setVOLTAGE(String VOLTAGE) {
        this.VOLTAGE = VOLTAGE;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getMONITOR_ID() {
        return MONITOR_ID;
    }

    public void setMONITOR_ID(String MONITOR_ID) {
        this.MONITOR_ID = MONITOR_ID;
    }

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public String getHUMIDITY() {
        return HUMIDITY;
    }

    public void setHUMIDITY(String HUMIDITY) {
        this.HUMIDITY = HUMIDITY;
    }

    public String getOPERATE_TIME() {
        return OPERATE_TIME;
    }

    public void setOPERATE_TIME(String OPERATE_TIME) {
        this.OPERATE_TIME = OPERATE_TIME;
    }

    public String getREGION_ID() {
        return REGION_ID;
    }

    public void setREGION_ID(String REGION_ID) {
        this.REGION_ID = REGION_ID;
    }

    public String getREGION_NAME() {
        return REGION_NAME;
    }

    public void setREGION_NAME(String REGION_NAME) {
        this.REGION_NAME = REGION_NAME;
    }

    public String getROWNUM_() {
        return ROWNUM_;
    }

    public void setROWNUM_(String ROWNUM_) {
        this.ROWNUM_ = ROWNUM_;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMONITOR_NAME() {
        return MONITOR_NAME;
    }

    public void setMONITOR_NAME(String MONITOR_NAME) {
        this.MONITOR_NAME = MONITOR_NAME;
    }

    public String getBURIAL_DEPTH() {
        return BURIAL_DEPTH;
    }

    public void setBURIAL_DEPTH(String BURIAL_DEPTH) {
        this.BURIAL_DEPTH = BURIAL_DEPTH;
    }

    public String getMONITOR_TIME() {
        return MONITOR_TIME;
    }

    public void setMONITOR_TIME(String MONITOR_TIME) {
        this.MONITOR_TIME = MONITOR_TIME;
    }

    public String getTEMPERATURE() {
        return TEMPERATURE;
    }

    /**
     * Accepts null, which clears a temperature that was set earlier.
     */
    public void setTEMPERATURE(String TEMPERATURE) {
        this.TEMPERATURE = TEMPERATURE;
    }
}
