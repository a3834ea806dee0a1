/*
 * One rainfall reading: ids for the record, region and monitoring point, the reading time, the
 * rainfall amount, voltage, a remark, the entry time and the entering user. Every field is a
 * String with a plain getter and setter, so numeric readings such as rainfall and voltage go in
 * and come out as text.
 */
package com.teltavik.myapplication150011.holdDTO;

public class Rain_Data {
    private String ID;
    private String REGION_ID;           //区域ID
    private String MONITOR_ID;          //监测点ID
    private String MONITOR_TIME;        //监测时间
    /**
     * Rainfall and voltage are not numbers here, so a caller doing arithmetic must parse them and
     * deal with a null or non-numeric value itself.
     */
    private String RAIN_FALL;           //雨量
    private String VOLTAGE;             //电压
    private String REMARK;              //备注
    /**
     * OPERATE_TIME is independent of MONITOR_TIME; nothing in this class fills either one
     * automatically.
     */
    private String OPERATE_TIME;        //录入时间
    private String USER_ID;             //录入人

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

    public String getMONITOR_ID() {
        return MONITOR_ID;
    }

    public void setMONITOR_ID(String MONITOR_ID) {
        this.MONITOR_ID = MONITOR_ID;
    }

    public String getMONITOR_TIME() {
        return MONITOR_TIME;
    }

    public void setMONITOR_TIME(String MONITOR_TIME) {
        this.MONITOR_TIME = MONITOR_TIME;
    }

    public String getRAIN_FALL() {
        return RAIN_FALL;
    }

    public void setRAIN_FALL(String RAIN_FALL) {
        this.RAIN_FALL = RAIN_FALL;
    }

    public String getVOLTAGE() {
        return VOLTAGE;
    }

    public void setVOLTAGE(String VOLTAGE) {
        this.VOLTAGE = VOLTAGE;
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
