/*
 * Mutable holder for one record of twenty-six String fields, each reached only through a matching
 * get/set pair that does no checking, parsing or defaulting. A caller fills it by calling setters
 * in any order and reads it back through getters; no method depends on another, so there is no
 * required call sequence. Fields never set stay null, and numeric-looking values such as flow,
 * level or voltage are stored as the exact text given, so any arithmetic or comparison must parse
 * them where they are used.
 */
package com.teltavik.myapplication150011.holdDTO;

/**
 * Neither equals nor hashCode is overridden, so two instances holding identical strings compare
 * unequal and hash apart; a set or map of these keys them by object identity.
 */
public class History_1 {
    /**
     * Declared apart from the other fields, with its accessors placed ahead of them; where a field
     * sits in the class body has no effect on behaviour.
     */
    private String CAPACITY;

    public String getCAPACITY() {
        return CAPACITY;
    }

    public void setCAPACITY(String CAPACITY) {
        this.CAPACITY = CAPACITY;
    }

    private String MONITOR_ID;
    private String REMARK;
    private String MONITOR_FLOW_RATE;
    private String DOWN_WATER;
    private String P_TOTAL_FLOW;
    private String WATER;
    /**
     * A String rather than a boolean, so "true", "1" or null all pass through unchanged and
     * callers decide how to read it.
     */
    private String IS_SURPASS;
    private String ID;
    private String GATE_OPEN_HOLES;
    private String MONITOR_TIME;
    private String VOLTAGE;
    private String USER_ID;
    private String INPUT_FLOW;
    private String TOTAL_FLOW;
    private String N_TOTAL_FLOW;
    private String OPERATE_TIME;
    private String GATE_HEIGHT;
    private String REGION_ID;
    private String REGION_NAME;
    private String DOWN_LEVEL;
    private String USER_NAME;
    /**
     * Kept as text like every other field, so sorting by it compares strings: "10" sorts before
     * "9" unless it is parsed first.
     */
    private String ROWNUM_;
    private String MONITOR_FLOW;
    private String MONITOR_NAME;
    private String WATER_LEVEL;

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

    public String getMONITOR_FLOW_RATE() {
        return MONITOR_FLOW_RATE;
    }

    public void setMONITOR_FLOW_RATE(String MONITOR_FLOW_RATE) {
        this.MONITOR_FLOW_RATE = MONITOR_FLOW_RATE;
    }

    public String getDOWN_WATER() {
        return DOWN_WATER;
    }

    public void setDOWN_WATER(String DOWN_WATER) {
        this.DOWN_WATER = DOWN_WATER;
    }

    public String getP_TOTAL_FLOW() {
        return P_TOTAL_FLOW;
    }

    public void setP_TOTAL_FLOW(String p_TOTAL_FLOW) {
        // The parameter differs from the field only in the case of its first letter, so it does
        // not shadow the field and the bare assignment writes the field; renaming the parameter to
        // P_TOTAL_FLOW would turn this into a self-assignment that leaves the field null.
        P_TOTAL_FLOW = p_TOTAL_FLOW;
    }

    public String getWATER() {
        return WATER;
    }

    public void setWATER(String WATER) {
        this.WATER = WATER;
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

    public String getGATE_OPEN_HOLES() {
        return GATE_OPEN_HOLES;
    }

    public void setGATE_OPEN_HOLES(String GATE_OPEN_HOLES) {
        this.GATE_OPEN_HOLES = GATE_OPEN_HOLES;
    }

    public String getMONITOR_TIME() {
        return MONITOR_TIME;
    }

    public void setMONITOR_TIME(String MONITOR_TIME) {
        this.MONITOR_TIME = MONITOR_TIME;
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

    public String getINPUT_FLOW() {
        return INPUT_FLOW;
    }

    public void setINPUT_FLOW(String INPUT_FLOW) {
        this.INPUT_FLOW = INPUT_FLOW;
    }

    public String getTOTAL_FLOW() {
        return TOTAL_FLOW;
    }

    public void setTOTAL_FLOW(String TOTAL_FLOW) {
        this.TOTAL_FLOW = TOTAL_FLOW;
    }

    public String getN_TOTAL_FLOW() {
        return N_TOTAL_FLOW;
    }

    public void setN_TOTAL_FLOW(String n_TOTAL_FLOW) {
        // Same case-split naming as setP_TOTAL_FLOW: the lower-case n keeps the parameter distinct
        // from the field, so no this. prefix is needed here.
        N_TOTAL_FLOW = n_TOTAL_FLOW;
    }

    public String getOPERATE_TIME() {
        return OPERATE_TIME;
    }

    public void setOPERATE_TIME(String OPERATE_TIME) {
        this.OPERATE_TIME = OPERATE_TIME;
    }

    public String getGATE_HEIGHT() {
        return GATE_HEIGHT;
    }

    public void setGATE_HEIGHT(String GATE_HEIGHT) {
        this.GATE_HEIGHT = GATE_HEIGHT;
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

    public String getDOWN_LEVEL() {
        return DOWN_LEVEL;
    }

    public void setDOWN_LEVEL(String DOWN_LEVEL) {
        this.DOWN_LEVEL = DOWN_LEVEL;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public String getROWNUM_() {
        return ROWNUM_;
    }

    public void setROWNUM_(String ROWNUM_) {
        this.ROWNUM_ = ROWNUM_;
    }

    public String getMONITOR_FLOW() {
        return MONITOR_FLOW;
    }

    public void setMONITOR_FLOW(String MONITOR_FLOW) {
        this.MONITOR_FLOW = MONITOR_FLOW;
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
}
