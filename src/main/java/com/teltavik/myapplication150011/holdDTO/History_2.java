/*
 * Plain holder for one rainfall history row; every value, including times, rainfall and voltage,
 * is kept as the raw string from the server, so callers must parse or format it themselves.
 */
package com.teltavik.myapplication150011.holdDTO;

/**
 * 降雨历史记录（QueryRain 返回的一行，监测类型 "03"）。字段名与服务器列名一致，全部按字符串保存。
 */
public class History_2 {
    private String MONITOR_TIME;        //监测时间
    /**
     * Stays a string, so an empty or non-numeric value reaches callers unchanged rather than
     * failing here.
     */
    private String RAIN_FALL_LJ;        //时段雨量
    private String VOLTAGE;             //电压
    private String REMARK;              //备注
    /**
     * Kept apart from MONITOR_TIME: one is when the reading was taken, the other when it was
     * entered.
     */
    private String OPERATE_TIME;        //录入时间
    private String USER_NAME;           //录入人

    public String getMONITOR_TIME() {
        return MONITOR_TIME;
    }

    public void setMONITOR_TIME(String MONITOR_TIME) {
        this.MONITOR_TIME = MONITOR_TIME;
    }

    public String getRAIN_FALL_LJ() {
        return RAIN_FALL_LJ;
    }

    public void setRAIN_FALL_LJ(String RAIN_FALL_LJ) {
        this.RAIN_FALL_LJ = RAIN_FALL_LJ;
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

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }
}
