/*
 * Mutable holder for a record of nineteen String fields with plain get/set pairs and a toString
 * that lists every field. Values go in through setters in any order and come out unchanged through
 * getters; nothing is parsed, validated or defaulted, so unset fields read as null. toString is
 * the only method that touches all fields at once, so it must be updated whenever a field is added
 * or removed.
 */
package com.teltavik.myapplication150011.holdDTO;

/**
 * Without overridden equals or hashCode, instances compare by identity even when every field
 * matches.
 */
public class History_3 {


    private String VOLTAGE;
    private String USER_ID;
    private String MONITOR_ID;
    /**
     * Stored as text, not as a boolean, so whatever string the setter receives, including null, is
     * kept as given.
     */
    private String IS_NULL_PIPE;
    private String REMARK;
    private String MONITOR_FLOW_RATE;
    private String TOTAL_FLOW;
    private String N_TOTAL_FLOW;
    private String OPERATE_TIME;
    private String REGION_ID;
    private String REGION_NAME;
    private String PIPE_PRESSURE;
    private String P_TOTAL_FLOW;
    private String USER_NAME;
    /**
     * Held as a String, so ordering by it is lexical: "10" comes before "2" unless the caller
     * parses it.
     */
    private String ROWNUM_;
    private String MONITOR_FLOW;
    private String MONITOR_NAME;
    private String ID;
    /**
     * Kept as raw text with no format enforced, so any parsing into a date happens outside this
     * class.
     */
    private String MONITOR_TIME;

    @Override
    public String toString() {
        // Builds the text by concatenation in field declaration order and wraps each value in
        // single quotes. A null field prints as 'null', so a fresh instance starts
        // History_3{VOLTAGE='null', USER_ID='null', and an unset field looks the same as one
        // holding the four-letter text null.
        return "History_3{" +
                "VOLTAGE='" + VOLTAGE + '\'' +
                ", USER_ID='" + USER_ID + '\'' +
                ", MONITOR_ID='" + MONITOR_ID + '\'' +
                ", IS_NULL_PIPE='" + IS_NULL_PIPE + '\'' +
                ", REMARK='" + REMARK + '\'' +
                ", MONITOR_FLOW_RATE='" + MONITOR_FLOW_RATE + '\'' +
                ", TOTAL_FLOW='" + TOTAL_FLOW + '\'' +
                ", N_TOTAL_FLOW='" + N_TOTAL_FLOW + '\'' +
                ", OPERATE_TIME='" + OPERATE_TIME + '\'' +
                ", REGION_ID='" + REGION_ID + '\'' +
                ", REGION_NAME='" + REGION_NAME + '\'' +
                ", PIPE_PRESSURE='" + PIPE_PRESSURE + '\'' +
                ", P_TOTAL_FLOW='" + P_TOTAL_FLOW + '\'' +
                ", USER_NAME='" + USER_NAME + '\'' +
                ", ROWNUM_='" + ROWNUM_ + '\'' +
                ", MONITOR_FLOW='" + MONITOR_FLOW + '\'' +
                ", MONITOR_NAME='" + MONITOR_NAME + '\'' +
                ", ID='" + ID + '\'' +
                ", MONITOR_TIME='" + MONITOR_TIME + '\'' +
                '}';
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

    public String getMONITOR_ID() {
        return MONITOR_ID;
    }

    public void setMONITOR_ID(String MONITOR_ID) {
        this.MONITOR_ID = MONITOR_ID;
    }

    public String getIS_NULL_PIPE() {
        return IS_NULL_PIPE;
    }

    public void setIS_NULL_PIPE(String IS_NULL_PIPE) {
        this.IS_NULL_PIPE = IS_NULL_PIPE;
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
        // The lower-case n parameter does not shadow the field, so this bare assignment writes
        // N_TOTAL_FLOW; giving the parameter the field's exact name would make it assign to
        // itself.
        N_TOTAL_FLOW = n_TOTAL_FLOW;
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

    public String getPIPE_PRESSURE() {
        return PIPE_PRESSURE;
    }

    public void setPIPE_PRESSURE(String PIPE_PRESSURE) {
        this.PIPE_PRESSURE = PIPE_PRESSURE;
    }

    public String getP_TOTAL_FLOW() {
        return P_TOTAL_FLOW;
    }

    public void setP_TOTAL_FLOW(String p_TOTAL_FLOW) {
        // Same pattern as setN_TOTAL_FLOW: the lower-case p keeps the parameter distinct from the
        // field it writes.
        P_TOTAL_FLOW = p_TOTAL_FLOW;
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

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMONITOR_TIME() {
        return MONITOR_TIME;
    }

    public void setMONITOR_TIME(String MONITOR_TIME) {
        this.MONITOR_TIME = MONITOR_TIME;
    }
}
