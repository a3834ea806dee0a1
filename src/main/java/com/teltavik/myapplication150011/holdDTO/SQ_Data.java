/*
 * Puts the same five identity and timing fields that open Monitor_D (id, type, name,
 * BEGIN_TIME_MARK, BEGIN_TIME) together with the six burial-depth fields of SQMS in one
 * Serializable bean. It has no inheritance or conversion link to either class, so moving values
 * between them means calling each getter and setter by hand. All eleven fields are Strings and
 * none is validated. Because every field is a String, Java serialization handles the whole object
 * without extra code.
 */
package com.teltavik.myapplication150011.holdDTO;

import java.io.Serializable;

public class SQ_Data implements Serializable {
    private String id;              //ID
    private String monitor_type;    //类型名称
    private String monitor_name;    //名称
    /**
     * BEGIN_TIME_MARK and BEGIN_TIME are stored separately, and setting one never changes the
     * other.
     */
    private String BEGIN_TIME_MARK; //时间标志
    private String BEGIN_TIME;      //开始时间
    /**
     * Unlike SQMS, this class does not override toString, so printing it shows Object's default
     * class name and hash rather than the depths.
     */
    private String BURIAL_DEPTH_ONE;
    private String BURIAL_DEPTH_TWO ;
    private String BURIAL_DEPTH_THREE;
    private String BURIAL_DEPTH_FOUR;
    private String BURIAL_DEPTH_FIVE ;
    private String BURIAL_DEPTH_SIX;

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

    public String getBURIAL_DEPTH_ONE() {
        return BURIAL_DEPTH_ONE;
    }

    public void setBURIAL_DEPTH_ONE(String BURIAL_DEPTH_ONE) {
        this.BURIAL_DEPTH_ONE = BURIAL_DEPTH_ONE;
    }

    public String getBURIAL_DEPTH_TWO() {
        return BURIAL_DEPTH_TWO;
    }

    public void setBURIAL_DEPTH_TWO(String BURIAL_DEPTH_TWO) {
        this.BURIAL_DEPTH_TWO = BURIAL_DEPTH_TWO;
    }

    public String getBURIAL_DEPTH_THREE() {
        return BURIAL_DEPTH_THREE;
    }

    public void setBURIAL_DEPTH_THREE(String BURIAL_DEPTH_THREE) {
        this.BURIAL_DEPTH_THREE = BURIAL_DEPTH_THREE;
    }

    public String getBURIAL_DEPTH_FOUR() {
        return BURIAL_DEPTH_FOUR;
    }

    public void setBURIAL_DEPTH_FOUR(String BURIAL_DEPTH_FOUR) {
        this.BURIAL_DEPTH_FOUR = BURIAL_DEPTH_FOUR;
    }

    public String getBURIAL_DEPTH_FIVE() {
        return BURIAL_DEPTH_FIVE;
    }

    public void setBURIAL_DEPTH_FIVE(String BURIAL_DEPTH_FIVE) {
        this.BURIAL_DEPTH_FIVE = BURIAL_DEPTH_FIVE;
    }

    public String getBURIAL_DEPTH_SIX() {
        return BURIAL_DEPTH_SIX;
    }

    public void setBURIAL_DEPTH_SIX(String BURIAL_DEPTH_SIX) {
        this.BURIAL_DEPTH_SIX = BURIAL_DEPTH_SIX;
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
