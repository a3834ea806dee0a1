/*
 * Pairs one day's label with that day's rainfall, both kept as Strings.
 */
package com.teltavik.myapplication150011.holdDTO;

public class RainTB {
    private String MONITOR_DAY;         //日期
    private String DAILY_RAIN_FALL;     //日雨量

    public String getMONITOR_DAY() {
        return MONITOR_DAY;
    }

    public void setMONITOR_DAY(String MONITOR_DAY) {
        this.MONITOR_DAY = MONITOR_DAY;
    }

    public String getDAILY_RAIN_FALL() {
        return DAILY_RAIN_FALL;
    }

    public void setDAILY_RAIN_FALL(String DAILY_RAIN_FALL) {
        this.DAILY_RAIN_FALL = DAILY_RAIN_FALL;
    }

    /**
     * Quotes both fields, e.g. "d1" and "5.2" give RainTB{MONITOR_DAY='d1',
     * DAILY_RAIN_FALL='5.2'}; an unset field prints as 'null'.
     */
    @Override
    public String toString() {
        return "RainTB{" +
                "MONITOR_DAY='" + MONITOR_DAY + '\'' +
                ", DAILY_RAIN_FALL='" + DAILY_RAIN_FALL + '\'' +
                '}';
    }
}
