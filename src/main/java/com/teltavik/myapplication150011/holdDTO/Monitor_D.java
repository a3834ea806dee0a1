/*
 * Carries one monitoring point's id, type, name, start-time marker, start time, latest flag and
 * three more markers, all as Strings with one getter and one setter each. It implements
 * Serializable, and every field is a String, so an instance can go through Java serialization with
 * no extra code.
 */
package com.teltavik.myapplication150011.holdDTO;

import java.io.Serializable;

public class Monitor_D implements Serializable {
    private String id;              //ID
    private String monitor_type;    //类型名称
    private String monitor_name;    //名称
    /**
     * BEGIN_TIME_MARK and BEGIN_TIME are separate fields with no link between them, so setting one
     * leaves the other as it was.
     */
    private String BEGIN_TIME_MARK; //时间标志
    private String BEGIN_TIME;      //开始时间
    /**
     * The flag is a String, not a boolean, so any text is accepted; compare it with equals rather
     * than ==.
     */
    private String flag;             //最新标志
    /**
     * These three have no note of their own; like the others they are stored as text, are never
     * validated, and stay null until set.
     */
    private String IS_WATER_LEVEL;
    private String LOCATION_TYPE;
    private String MEASURE_TYPE;


    public String getBEGIN_TIME_MARK() {
        return BEGIN_TIME_MARK;
    }

    public void setBEGIN_TIME_MARK(String BEGIN_TIME_MARK) {
        this.BEGIN_TIME_MARK = BEGIN_TIME_MARK;
    }

    public String getBEGIN_TIME() {
        return BEGIN_TIME;
    }

    public void setBEGIN_TIME(String BEGIN_TIME) {
        this.BEGIN_TIME = BEGIN_TIME;
    }

    public String getLOCATION_TYPE() {
        return LOCATION_TYPE;
    }

    public void setLOCATION_TYPE(String LOCATION_TYPE) {
        this.LOCATION_TYPE = LOCATION_TYPE;
    }

    public String getMEASURE_TYPE() {
        return MEASURE_TYPE;
    }

    public void setMEASURE_TYPE(String MEASURE_TYPE) {
        this.MEASURE_TYPE = MEASURE_TYPE;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getIS_WATER_LEVEL() {
        return IS_WATER_LEVEL;
    }

    public void setIS_WATER_LEVEL(String IS_WATER_LEVEL) {
        this.IS_WATER_LEVEL = IS_WATER_LEVEL;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMonitor_type() {
        return monitor_type;
    }

    public void setMonitor_type(String monitor_type) {
        this.monitor_type = monitor_type;
    }

    public String getMonitor_name() {
        return monitor_name;
    }

    public void setMonitor_name(String monitor_name) {
        this.monitor_name = monitor_name;
    }
}
