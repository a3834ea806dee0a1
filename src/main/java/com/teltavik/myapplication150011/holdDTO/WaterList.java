/*
 * Holds one record of 61 text values with a getter and setter for each, plus a toString that
 * prints all of them. Callers create an instance, fill it through the setters (or let a mapper do
 * so by name), then read values back through the getters. No method checks, converts or links any
 * value to another; the class only stores references and prints them. Numbers, times and flags all
 * stay as the text that was supplied, so parsing and null handling belong to the code that reads
 * them.
 */
package com.teltavik.myapplication150011.holdDTO;

/**
 * Has only the implicit no-argument constructor, so every field starts as null until its setter
 * runs. It doesn't override equals or hashCode, so two instances holding identical text are still
 * unequal under equals and land in separate entries of a HashSet or HashMap. Fields are plain and
 * unsynchronized, so an instance filled on one thread and read on another needs some outside
 * hand-off to be sure the reads see the writes.
 */
public class WaterList {

    /**
     * Every field in this block and in the block after toString is a String, including ones whose
     * values may be numeric, dates or flags. Nothing here turns them into numbers, so a reader
     * must expect null, an empty string or text that doesn't parse, and handle each before doing
     * arithmetic.
     */
    private String DEPT_ID;
    private String SQ_WATER;
    private String DEPT_ID_NAME;
    private String LOCATION_TYPE_NAME;
    private String RAIN_AREA;
    private String SQ_INPUT_FLOW;
    private String ID;
    private String YQ_RAIN_FALL;
    private String YQ_VOLTAGE;
    private String WATER_DAILY;
    private String AVG_INPUT_FLOW;
    private String OVERTIME_SET;
    private String WARN_NOTE;
    private String SQ_GATE_OPEN_HOLES;
    private String MONITOR_TYPE;
    private String WARN_COLOR;
    private String YESTERDAY_AVG_FLOW;
    /**
     * The trailing underscore is part of the name and carries into the accessors getROWNUM_ and
     * setROWNUM_; renaming the field or either accessor changes the name under which any
     * name-based mapping matches this value.
     */
    private String ROWNUM_;
    private String MONITOR_NAME;
    private String PICTURE_PATH;
    private String AVG_CAPACITY;
    private String MONITOR_WAY_NAME;
    private String SQ_TOTAL_FLOW;
    private String MONITOR_TYPE_NAME;
    private String SQ_MONITOR_FLOW;
    private String AVG_WATER_DEEP;
    private String SQ_P_TOTAL_FLOW;
    private String AVG_WATER_LEVEL;
    private String BUILD_ID_NAME;
    private String SQ_MONITOR_FLOW_RATE;
    /**
     * Stored as text rather than boolean, so any string is accepted and this class gives no
     * meaning to values like "1", "true" or an empty string; the reader decides how to read it.
     */
    private String IS_WATER_LEVEL;
    private String SQ_N_TOTAL_FLOW;
    private String BUILD_ID;
    private String MONITOR_DATA;
    private String MEASURE_TYPE;
    private String BASIN_NAME;
    private String SQ_IS_SURPASS;
    /**
     * Kept as a String and never parsed into java.net.URL or URI, so no check of its form happens
     * here; a malformed value surfaces only where some other code tries to use it.
     */
    private String URL;
    /**
     * Held as raw text with no format or time-zone conversion. Compared with String.compareTo,
     * values order by character rather than by time, so "9" sorts after "10" unless both share a
     * fixed-width format.
     */
    private String MONITOR_TIME;
    private String LOCATION_ID_NAME;

    @Override
    public String toString() {
        // Joins the fields by string concatenation, which prints a null field as the word null
        // inside the quotes. For example, with DEPT_ID unset and SQ_WATER set to "12.5", the
        // output begins WaterList{DEPT_ID='null', SQ_WATER='12.5', so an unset field reads the
        // same as one holding the text "null". Entries follow the 40 fields declared above, then
        // the 21 declared below. A new field appears here only if it is added to this chain by
        // hand.
        return "WaterList{" +
                "DEPT_ID='" + DEPT_ID + '\'' +
                ", SQ_WATER='" + SQ_WATER + '\'' +
                ", DEPT_ID_NAME='" + DEPT_ID_NAME + '\'' +
                ", LOCATION_TYPE_NAME='" + LOCATION_TYPE_NAME + '\'' +
                ", RAIN_AREA='" + RAIN_AREA + '\'' +
                ", SQ_INPUT_FLOW='" + SQ_INPUT_FLOW + '\'' +
                ", ID='" + ID + '\'' +
                ", YQ_RAIN_FALL='" + YQ_RAIN_FALL + '\'' +
                ", YQ_VOLTAGE='" + YQ_VOLTAGE + '\'' +
                ", WATER_DAILY='" + WATER_DAILY + '\'' +
                ", AVG_INPUT_FLOW='" + AVG_INPUT_FLOW + '\'' +
                ", OVERTIME_SET='" + OVERTIME_SET + '\'' +
                ", WARN_NOTE='" + WARN_NOTE + '\'' +
                ", SQ_GATE_OPEN_HOLES='" + SQ_GATE_OPEN_HOLES + '\'' +
                ", MONITOR_TYPE='" + MONITOR_TYPE + '\'' +
                ", WARN_COLOR='" + WARN_COLOR + '\'' +
                ", YESTERDAY_AVG_FLOW='" + YESTERDAY_AVG_FLOW + '\'' +
                ", ROWNUM_='" + ROWNUM_ + '\'' +
                ", MONITOR_NAME='" + MONITOR_NAME + '\'' +
                ", PICTURE_PATH='" + PICTURE_PATH + '\'' +
                ", AVG_CAPACITY='" + AVG_CAPACITY + '\'' +
                ", MONITOR_WAY_NAME='" + MONITOR_WAY_NAME + '\'' +
                ", SQ_TOTAL_FLOW='" + SQ_TOTAL_FLOW + '\'' +
                ", MONITOR_TYPE_NAME='" + MONITOR_TYPE_NAME + '\'' +
                ", SQ_MONITOR_FLOW='" + SQ_MONITOR_FLOW + '\'' +
                ", AVG_WATER_DEEP='" + AVG_WATER_DEEP + '\'' +
                ", SQ_P_TOTAL_FLOW='" + SQ_P_TOTAL_FLOW + '\'' +
                ", AVG_WATER_LEVEL='" + AVG_WATER_LEVEL + '\'' +
                ", BUILD_ID_NAME='" + BUILD_ID_NAME + '\'' +
                ", SQ_MONITOR_FLOW_RATE='" + SQ_MONITOR_FLOW_RATE + '\'' +
                ", IS_WATER_LEVEL='" + IS_WATER_LEVEL + '\'' +
                ", SQ_N_TOTAL_FLOW='" + SQ_N_TOTAL_FLOW + '\'' +
                ", BUILD_ID='" + BUILD_ID + '\'' +
                ", MONITOR_DATA='" + MONITOR_DATA + '\'' +
                ", MEASURE_TYPE='" + MEASURE_TYPE + '\'' +
                ", BASIN_NAME='" + BASIN_NAME + '\'' +
                ", SQ_IS_SURPASS='" + SQ_IS_SURPASS + '\'' +
                ", URL='" + URL + '\'' +
                ", MONITOR_TIME='" + MONITOR_TIME + '\'' +
                ", LOCATION_ID_NAME='" + LOCATION_ID_NAME + '\'' +
                ", SQ_WATER_LEVEL='" + SQ_WATER_LEVEL + '\'' +
                ", MEASURE_TYPE_NAME='" + MEASURE_TYPE_NAME + '\'' +
                ", SQ_DOWN_LEVEL='" + SQ_DOWN_LEVEL + '\'' +
                ", YQ_REMARK='" + YQ_REMARK + '\'' +
                ", LOCATION_TYPE='" + LOCATION_TYPE + '\'' +
                ", SQ_VOLTAGE='" + SQ_VOLTAGE + '\'' +
                ", SQ_CAPACITY='" + SQ_CAPACITY + '\'' +
                ", SELF_CODE='" + SELF_CODE + '\'' +
                ", BASIN='" + BASIN + '\'' +
                ", YQ_MONITOR_TIME='" + YQ_MONITOR_TIME + '\'' +
                ", WARN_STATE='" + WARN_STATE + '\'' +
                ", SQ_GATE_HEIGHT='" + SQ_GATE_HEIGHT + '\'' +
                ", AVG_FLOW='" + AVG_FLOW + '\'' +
                ", YEAR_WATER_DAILY='" + YEAR_WATER_DAILY + '\'' +
                ", WARNING_ID='" + WARNING_ID + '\'' +
                ", MONITOR_WAY='" + MONITOR_WAY + '\'' +
                ", LOCATION_ID='" + LOCATION_ID + '\'' +
                ", SQ_MONITOR_TIME='" + SQ_MONITOR_TIME + '\'' +
                ", SQ_DOWN_WATER='" + SQ_DOWN_WATER + '\'' +
                ", SQ_REMARK='" + SQ_REMARK + '\'' +
                ", WARN_TYPE='" + WARN_TYPE + '\'' +
                '}';
    }

    /**
     * These 21 fields are declared after toString but are still printed by it, because a method
     * body can refer to fields declared later in the class. They are the last 21 entries of that
     * output, from SQ_WATER_LEVEL through WARN_TYPE.
     */
    private String SQ_WATER_LEVEL;
    private String MEASURE_TYPE_NAME;
    private String SQ_DOWN_LEVEL;
    private String YQ_REMARK;
    private String LOCATION_TYPE;
    private String SQ_VOLTAGE;
    private String SQ_CAPACITY;
    private String SELF_CODE;
    private String BASIN;
    private String YQ_MONITOR_TIME;
    private String WARN_STATE;
    private String SQ_GATE_HEIGHT;
    private String AVG_FLOW;
    private String YEAR_WATER_DAILY;
    private String WARNING_ID;
    private String MONITOR_WAY;
    private String LOCATION_ID;
    private String SQ_MONITOR_TIME;
    private String SQ_DOWN_WATER;
    private String SQ_REMARK;
    private String WARN_TYPE;

    /**
     * Each accessor name is get or set followed by the field name exactly. Under the standard
     * JavaBeans rule, a property name whose first two letters are capitals keeps its case, so
     * introspection reports this one as DEPT_ID rather than dEPT_ID. The same holds for the other
     * accessors, e.g. getURL gives URL.
     */
    public String getDEPT_ID() {
        return DEPT_ID;
    }

    /**
     * Like every setter here, it stores the given reference as is: null and empty strings are
     * accepted, nothing is trimmed, and a later call replaces the earlier value.
     */
    public void setDEPT_ID(String DEPT_ID) {
        this.DEPT_ID = DEPT_ID;
    }

    public String getSQ_WATER() {
        return SQ_WATER;
    }

    public void setSQ_WATER(String SQ_WATER) {
        this.SQ_WATER = SQ_WATER;
    }

    public String getDEPT_ID_NAME() {
        return DEPT_ID_NAME;
    }

    public void setDEPT_ID_NAME(String DEPT_ID_NAME) {
        this.DEPT_ID_NAME = DEPT_ID_NAME;
    }

    public String getLOCATION_TYPE_NAME() {
        return LOCATION_TYPE_NAME;
    }

    public void setLOCATION_TYPE_NAME(String LOCATION_TYPE_NAME) {
        this.LOCATION_TYPE_NAME = LOCATION_TYPE_NAME;
    }

    public String getRAIN_AREA() {
        return RAIN_AREA;
    }

    public void setRAIN_AREA(String RAIN_AREA) {
        this.RAIN_AREA = RAIN_AREA;
    }

    public String getSQ_INPUT_FLOW() {
        return SQ_INPUT_FLOW;
    }

    public void setSQ_INPUT_FLOW(String SQ_INPUT_FLOW) {
        this.SQ_INPUT_FLOW = SQ_INPUT_FLOW;
    }

    /**
     * Returns whatever setID last stored, or null if it was never called; the class doesn't
     * require this value to be present or unique.
     */
    public String getID() {
        return ID;
    }

    /**
     * Uniqueness isn't enforced across instances, and equals doesn't use this field, so two
     * records with the same ID are still distinct objects.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getYQ_RAIN_FALL() {
        return YQ_RAIN_FALL;
    }

    public void setYQ_RAIN_FALL(String YQ_RAIN_FALL) {
        this.YQ_RAIN_FALL = YQ_RAIN_FALL;
    }

    public String getYQ_VOLTAGE() {
        return YQ_VOLTAGE;
    }

    public void setYQ_VOLTAGE(String YQ_VOLTAGE) {
        this.YQ_VOLTAGE = YQ_VOLTAGE;
    }

    public String getWATER_DAILY() {
        return WATER_DAILY;
    }

    public void setWATER_DAILY(String WATER_DAILY) {
        this.WATER_DAILY = WATER_DAILY;
    }

    public String getAVG_INPUT_FLOW() {
        return AVG_INPUT_FLOW;
    }

    public void setAVG_INPUT_FLOW(String AVG_INPUT_FLOW) {
        this.AVG_INPUT_FLOW = AVG_INPUT_FLOW;
    }

    public String getOVERTIME_SET() {
        return OVERTIME_SET;
    }

    public void setOVERTIME_SET(String OVERTIME_SET) {
        this.OVERTIME_SET = OVERTIME_SET;
    }

    public String getWARN_NOTE() {
        return WARN_NOTE;
    }

    public void setWARN_NOTE(String WARN_NOTE) {
        this.WARN_NOTE = WARN_NOTE;
    }

    public String getSQ_GATE_OPEN_HOLES() {
        return SQ_GATE_OPEN_HOLES;
    }

    public void setSQ_GATE_OPEN_HOLES(String SQ_GATE_OPEN_HOLES) {
        this.SQ_GATE_OPEN_HOLES = SQ_GATE_OPEN_HOLES;
    }

    public String getMONITOR_TYPE() {
        return MONITOR_TYPE;
    }

    public void setMONITOR_TYPE(String MONITOR_TYPE) {
        this.MONITOR_TYPE = MONITOR_TYPE;
    }

    public String getWARN_COLOR() {
        return WARN_COLOR;
    }

    public void setWARN_COLOR(String WARN_COLOR) {
        this.WARN_COLOR = WARN_COLOR;
    }

    public String getYESTERDAY_AVG_FLOW() {
        return YESTERDAY_AVG_FLOW;
    }

    public void setYESTERDAY_AVG_FLOW(String YESTERDAY_AVG_FLOW) {
        this.YESTERDAY_AVG_FLOW = YESTERDAY_AVG_FLOW;
    }

    /**
     * Like the field, the accessor ends in an underscore, and a name-based mapper sees the
     * property as ROWNUM_. Removing the underscore from only one of the getter and setter leaves
     * them under different property names.
     */
    public String getROWNUM_() {
        return ROWNUM_;
    }

    public void setROWNUM_(String ROWNUM_) {
        this.ROWNUM_ = ROWNUM_;
    }

    public String getMONITOR_NAME() {
        return MONITOR_NAME;
    }

    public void setMONITOR_NAME(String MONITOR_NAME) {
        this.MONITOR_NAME = MONITOR_NAME;
    }

    public String getPICTURE_PATH() {
        return PICTURE_PATH;
    }

    public void setPICTURE_PATH(String PICTURE_PATH) {
        this.PICTURE_PATH = PICTURE_PATH;
    }

    public String getAVG_CAPACITY() {
        return AVG_CAPACITY;
    }

    public void setAVG_CAPACITY(String AVG_CAPACITY) {
        this.AVG_CAPACITY = AVG_CAPACITY;
    }

    public String getMONITOR_WAY_NAME() {
        return MONITOR_WAY_NAME;
    }

    public void setMONITOR_WAY_NAME(String MONITOR_WAY_NAME) {
        this.MONITOR_WAY_NAME = MONITOR_WAY_NAME;
    }

    public String getSQ_TOTAL_FLOW() {
        return SQ_TOTAL_FLOW;
    }

    public void setSQ_TOTAL_FLOW(String SQ_TOTAL_FLOW) {
        this.SQ_TOTAL_FLOW = SQ_TOTAL_FLOW;
    }

    public String getMONITOR_TYPE_NAME() {
        return MONITOR_TYPE_NAME;
    }

    public void setMONITOR_TYPE_NAME(String MONITOR_TYPE_NAME) {
        this.MONITOR_TYPE_NAME = MONITOR_TYPE_NAME;
    }

    /**
     * Returns the raw text; a caller that needs a number must parse it, e.g. Double.parseDouble,
     * and be ready for a NumberFormatException on an empty or non-numeric value and a
     * NullPointerException on null.
     */
    public String getSQ_MONITOR_FLOW() {
        return SQ_MONITOR_FLOW;
    }

    public void setSQ_MONITOR_FLOW(String SQ_MONITOR_FLOW) {
        this.SQ_MONITOR_FLOW = SQ_MONITOR_FLOW;
    }

    public String getAVG_WATER_DEEP() {
        return AVG_WATER_DEEP;
    }

    public void setAVG_WATER_DEEP(String AVG_WATER_DEEP) {
        this.AVG_WATER_DEEP = AVG_WATER_DEEP;
    }

    public String getSQ_P_TOTAL_FLOW() {
        return SQ_P_TOTAL_FLOW;
    }

    public void setSQ_P_TOTAL_FLOW(String SQ_P_TOTAL_FLOW) {
        this.SQ_P_TOTAL_FLOW = SQ_P_TOTAL_FLOW;
    }

    public String getAVG_WATER_LEVEL() {
        return AVG_WATER_LEVEL;
    }

    public void setAVG_WATER_LEVEL(String AVG_WATER_LEVEL) {
        this.AVG_WATER_LEVEL = AVG_WATER_LEVEL;
    }

    public String getBUILD_ID_NAME() {
        return BUILD_ID_NAME;
    }

    public void setBUILD_ID_NAME(String BUILD_ID_NAME) {
        this.BUILD_ID_NAME = BUILD_ID_NAME;
    }

    public String getSQ_MONITOR_FLOW_RATE() {
        return SQ_MONITOR_FLOW_RATE;
    }

    public void setSQ_MONITOR_FLOW_RATE(String SQ_MONITOR_FLOW_RATE) {
        this.SQ_MONITOR_FLOW_RATE = SQ_MONITOR_FLOW_RATE;
    }

    public String getIS_WATER_LEVEL() {
        return IS_WATER_LEVEL;
    }

    public void setIS_WATER_LEVEL(String IS_WATER_LEVEL) {
        this.IS_WATER_LEVEL = IS_WATER_LEVEL;
    }

    public String getSQ_N_TOTAL_FLOW() {
        return SQ_N_TOTAL_FLOW;
    }

    public void setSQ_N_TOTAL_FLOW(String SQ_N_TOTAL_FLOW) {
        this.SQ_N_TOTAL_FLOW = SQ_N_TOTAL_FLOW;
    }

    public String getBUILD_ID() {
        return BUILD_ID;
    }

    public void setBUILD_ID(String BUILD_ID) {
        this.BUILD_ID = BUILD_ID;
    }

    public String getMONITOR_DATA() {
        return MONITOR_DATA;
    }

    public void setMONITOR_DATA(String MONITOR_DATA) {
        this.MONITOR_DATA = MONITOR_DATA;
    }

    public String getMEASURE_TYPE() {
        return MEASURE_TYPE;
    }

    public void setMEASURE_TYPE(String MEASURE_TYPE) {
        this.MEASURE_TYPE = MEASURE_TYPE;
    }

    public String getBASIN_NAME() {
        return BASIN_NAME;
    }

    public void setBASIN_NAME(String BASIN_NAME) {
        this.BASIN_NAME = BASIN_NAME;
    }

    /**
     * Like IS_WATER_LEVEL, this value is a String, so any meaning as a yes or no has to be worked
     * out by the caller.
     */
    public String getSQ_IS_SURPASS() {
        return SQ_IS_SURPASS;
    }

    public void setSQ_IS_SURPASS(String SQ_IS_SURPASS) {
        this.SQ_IS_SURPASS = SQ_IS_SURPASS;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getMONITOR_TIME() {
        return MONITOR_TIME;
    }

    public void setMONITOR_TIME(String MONITOR_TIME) {
        this.MONITOR_TIME = MONITOR_TIME;
    }

    public String getLOCATION_ID_NAME() {
        return LOCATION_ID_NAME;
    }

    public void setLOCATION_ID_NAME(String LOCATION_ID_NAME) {
        this.LOCATION_ID_NAME = LOCATION_ID_NAME;
    }

    /**
     * First accessor pair for the fields declared after toString; they work the same way as the
     * pairs above, returning and replacing the stored reference with no checks.
     */
    public String getSQ_WATER_LEVEL() {
        return SQ_WATER_LEVEL;
    }

    public void setSQ_WATER_LEVEL(String SQ_WATER_LEVEL) {
        this.SQ_WATER_LEVEL = SQ_WATER_LEVEL;
    }

    public String getMEASURE_TYPE_NAME() {
        return MEASURE_TYPE_NAME;
    }

    public void setMEASURE_TYPE_NAME(String MEASURE_TYPE_NAME) {
        this.MEASURE_TYPE_NAME = MEASURE_TYPE_NAME;
    }

    public String getSQ_DOWN_LEVEL() {
        return SQ_DOWN_LEVEL;
    }

    public void setSQ_DOWN_LEVEL(String SQ_DOWN_LEVEL) {
        this.SQ_DOWN_LEVEL = SQ_DOWN_LEVEL;
    }

    public String getYQ_REMARK() {
        return YQ_REMARK;
    }

    public void setYQ_REMARK(String YQ_REMARK) {
        this.YQ_REMARK = YQ_REMARK;
    }

    public String getLOCATION_TYPE() {
        return LOCATION_TYPE;
    }

    public void setLOCATION_TYPE(String LOCATION_TYPE) {
        this.LOCATION_TYPE = LOCATION_TYPE;
    }

    public String getSQ_VOLTAGE() {
        return SQ_VOLTAGE;
    }

    public void setSQ_VOLTAGE(String SQ_VOLTAGE) {
        this.SQ_VOLTAGE = SQ_VOLTAGE;
    }

    public String getSQ_CAPACITY() {
        return SQ_CAPACITY;
    }

    public void setSQ_CAPACITY(String SQ_CAPACITY) {
        this.SQ_CAPACITY = SQ_CAPACITY;
    }

    /**
     * The value is returned as stored, with no normalization of case or whitespace, so " A1" and
     * "A1" are different values to any code that compares them.
     */
    public String getSELF_CODE() {
        return SELF_CODE;
    }

    public void setSELF_CODE(String SELF_CODE) {
        this.SELF_CODE = SELF_CODE;
    }

    public String getBASIN() {
        return BASIN;
    }

    public void setBASIN(String BASIN) {
        this.BASIN = BASIN;
    }

    /**
     * This time value is kept apart from MONITOR_TIME and SQ_MONITOR_TIME, and the class never
     * reconciles the three; each can be set, left null or differ independently.
     */
    public String getYQ_MONITOR_TIME() {
        return YQ_MONITOR_TIME;
    }

    public void setYQ_MONITOR_TIME(String YQ_MONITOR_TIME) {
        this.YQ_MONITOR_TIME = YQ_MONITOR_TIME;
    }

    public String getWARN_STATE() {
        return WARN_STATE;
    }

    /**
     * Accepts any text, including a value that doesn't match WARN_TYPE or WARNING_ID; the class
     * keeps no rule linking the warning fields to one another.
     */
    public void setWARN_STATE(String WARN_STATE) {
        this.WARN_STATE = WARN_STATE;
    }

    public String getSQ_GATE_HEIGHT() {
        return SQ_GATE_HEIGHT;
    }

    public void setSQ_GATE_HEIGHT(String SQ_GATE_HEIGHT) {
        this.SQ_GATE_HEIGHT = SQ_GATE_HEIGHT;
    }

    public String getAVG_FLOW() {
        return AVG_FLOW;
    }

    public void setAVG_FLOW(String AVG_FLOW) {
        this.AVG_FLOW = AVG_FLOW;
    }

    public String getYEAR_WATER_DAILY() {
        return YEAR_WATER_DAILY;
    }

    public void setYEAR_WATER_DAILY(String YEAR_WATER_DAILY) {
        this.YEAR_WATER_DAILY = YEAR_WATER_DAILY;
    }

    public String getWARNING_ID() {
        return WARNING_ID;
    }

    public void setWARNING_ID(String WARNING_ID) {
        this.WARNING_ID = WARNING_ID;
    }

    public String getMONITOR_WAY() {
        return MONITOR_WAY;
    }

    public void setMONITOR_WAY(String MONITOR_WAY) {
        this.MONITOR_WAY = MONITOR_WAY;
    }

    public String getLOCATION_ID() {
        return LOCATION_ID;
    }

    public void setLOCATION_ID(String LOCATION_ID) {
        this.LOCATION_ID = LOCATION_ID;
    }

    public String getSQ_MONITOR_TIME() {
        return SQ_MONITOR_TIME;
    }

    public void setSQ_MONITOR_TIME(String SQ_MONITOR_TIME) {
        this.SQ_MONITOR_TIME = SQ_MONITOR_TIME;
    }

    public String getSQ_DOWN_WATER() {
        return SQ_DOWN_WATER;
    }

    /**
     * Stored unchanged, and nothing relates it to SQ_DOWN_LEVEL; setting one doesn't update or
     * clear the other.
     */
    public void setSQ_DOWN_WATER(String SQ_DOWN_WATER) {
        this.SQ_DOWN_WATER = SQ_DOWN_WATER;
    }

    public String getSQ_REMARK() {
        return SQ_REMARK;
    }

    public void setSQ_REMARK(String SQ_REMARK) {
        this.SQ_REMARK = SQ_REMARK;
    }

    public String getWARN_TYPE() {
        return WARN_TYPE;
    }

    /**
     * Last accessor pair. A new field needs its own getter and setter along these lines and its
     * own entry in toString, because nothing generates any of them.
     */
    public void setWARN_TYPE(String WARN_TYPE) {
        this.WARN_TYPE = WARN_TYPE;
    }
}
