/*
 * Mutable holder for a record of twenty String fields, among them WIND_SPEED, RAIN_FALL and
 * EVAPORATION, each exposed by a plain get/set pair. Every value, numeric-looking or not, is
 * stored as the exact text passed in, with no parsing, range check or unit, and reads back as null
 * until set. The accessors are independent of each other, so setters may be called in any order
 * and a partly filled record is allowed.
 */
package com.teltavik.myapplication150011.holdDTO;

/**
 * No equals, hashCode or toString override, so two records with the same values are not equal and
 * print only as class name plus hash.
 */
public class History_5 {
    private String VOLTAGE;
    private String USER_ID;
    private String SOLAR_RADIATION;
    private String MONITOR_ID;
    private String REMARK;
    private String WIND_SPEED;
    private String HUMIDITY;
    private String OPERATE_TIME;
    private String REGION_ID;
    private String REGION_NAME;
    private String ROWNUM_;
    private String USER_NAME;
    /**
     * Stored as a String, so values must be parsed before summing; adding "1.5" and "2" with +
     * would concatenate them into "1.52".
     */
    private String RAIN_FALL;
    private String ID;
    private String MONITOR_NAME;
    private String PRESSURE;
    /**
     * No date format is enforced; whatever text the setter gets is what the getter returns.
     */
    private String MONITOR_TIME;
    private String TEMPERATURE;
    /**
     * Text rather than a number or enum, so any string is accepted as is.
     */
    private String DIRECTION;
    private String EVAPORATION;

    /**
     * The DIRECTION and EVAPORATION accessors come first in the class even though those fields are
     * declared last; the order of members has no effect on behaviour.
     */
    public String getDIRECTION() {
        return DIRECTION;
    }

    public void setDIRECTION(String DIRECTION) {
        this.DIRECTION = DIRECTION;
    }

    public String getEVAPORATION() {
        return EVAPORATION;
    }

    public void setEVAPORATION(String EVAPORATION) {
        this.EVAPORATION = EVAPORATION;
    }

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

    public String getSOLAR_RADIATION() {
        return SOLAR_RADIATION;
    }

    public void setSOLAR_RADIATION(String SOLAR_RADIATION) {
        this.SOLAR_RADIATION = SOLAR_RADIATION;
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

    public String getWIND_SPEED() {
        return WIND_SPEED;
    }

    public void setWIND_SPEED(String WIND_SPEED) {
        this.WIND_SPEED = WIND_SPEED;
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

    public String getRAIN_FALL() {
        return RAIN_FALL;
    }

    public void setRAIN_FALL(String RAIN_FALL) {
        this.RAIN_FALL = RAIN_FALL;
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

    public String getPRESSURE() {
        return PRESSURE;
    }

    public void setPRESSURE(String PRESSURE) {
        this.PRESSURE = PRESSURE;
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

    public void setTEMPERATURE(String TEMPERATURE) {
        this.TEMPERATURE = TEMPERATURE;
    }
}
