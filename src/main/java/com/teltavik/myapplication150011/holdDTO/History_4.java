/*
 * Mutable holder for a record of sixteen String fields, each with a plain get/set pair and no
 * checks or conversion. Setters may be called in any order, and getters return exactly what was
 * stored, or null when nothing was. There is no toString, equals or hashCode override, so printing
 * shows the default class-and-hash form and equality is by identity.
 */
package com.teltavik.myapplication150011.holdDTO;

public class History_4 {
    private String VOLTAGE;
    private String USER_ID;
    private String MONITOR_ID;
    private String REMARK;
    private String OPERATE_TIME;
    private String REGION_ID;
    private String REGION_NAME;
    private String WATER;
    private String ROWNUM_;
    private String USER_NAME;
    /**
     * Kept as a String flag, so any text, including null, passes through untouched.
     */
    private String IS_SURPASS;
    private String ID;
    private String MONITOR_NAME;
    private String WATER_LEVEL;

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

    public String getWATER() {
        return WATER;
    }

    public void setWATER(String WATER) {
        this.WATER = WATER;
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

    public String getIS_SURPASS() {
        return IS_SURPASS;
    }

    public void setIS_SURPASS(String IS_SURPASS) {
        this.IS_SURPASS = IS_SURPASS;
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

    public String getWATER_LEVEL() {
        return WATER_LEVEL;
    }

    public void setWATER_LEVEL(String WATER_LEVEL) {
        this.WATER_LEVEL = WATER_LEVEL;
    }

    /**
     * Declared between accessor groups rather than with the other fields; Java allows a field
     * anywhere in the class body, so its accessors behave the same as the rest.
     */
    private String BURIAL_DEPTH;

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

    /**
     * Declared after the getter and setter that use it. This compiles because methods may refer to
     * fields declared later in the class, and moving it up changes nothing.
     */
    private String MONITOR_TIME;
}
