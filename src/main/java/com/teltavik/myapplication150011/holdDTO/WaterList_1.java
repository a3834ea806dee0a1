/*
 * Holds one record of monitoring readings as plain text: every field is a String with one public
 * getter and one public setter, and no method parses, validates or converts a value. An instance
 * starts with every field null and is filled one setter call at a time, so any field never set
 * stays null. Fields fall into blocks: a general block first, then the deep-groundwater,
 * shallow-groundwater and weather blocks marked below. Nothing here requires a record to fill one
 * block rather than another. toString is the only method that reads every field at once.
 */
package com.teltavik.myapplication150011.holdDTO;

/**
 * equals and hashCode are not overridden, so two instances holding identical text are unequal and
 * hash apart; in a set or as a map key they are told apart by identity only.
 */
public class WaterList_1 {
    /**
     * The seven fields from here to QXID are opaque strings; nothing checks their format, length
     * or uniqueness, and an empty string is stored as given and stays distinct from null.
     */
    private String BJID;
    private String DXSID;
    private String DBSID;
    private String YQID;
    private String GDID;
    private String SQID;
    private String QXID;
    /**
     * BEGIN_TIME and every *_TIME field are Strings, not date types, so sorting or comparing them
     * is lexical and depends on the producer's text format, e.g. "9:00" sorts after "10:00"
     * because '9' > '1'.
     */
    private String BEGIN_TIME;
    private String BEGIN_TIME_MARK;
    private String RRMONITOR_TIME;
    private String WARMONITOR_TIME;
    /**
     * Numeric-looking values such as CAPACITY, the voltages, the flows and the levels are kept as
     * text, so a caller must parse them itself; Double.parseDouble throws NullPointerException on
     * null and NumberFormatException on "".
     */
    private String CAPACITY;
    private String QHUMIDITY;
    private String SVOLTAGE;
    /**
     * IS_NULL_PIPE and IS_WATER_LEVEL are Strings rather than booleans, so any text or null can be
     * stored, and the text that counts as true is left to whoever reads them.
     */
    private String IS_NULL_PIPE;
    private String STOTAL_FLOW;
    private String MONITOR_FLOW_RATE;
    private String SMONITOR_FLOW_RATE;
    private String DOWN_WATER;
    private String IS_WATER_LEVEL;
    private String WATER;
    private String P_TOTAL_FLOW;
    private String MEASURE_TYPE;
    private String SMONITOR_FLOW;
    /**
     * ID is just another String here; it plays no part in equality, hashing or toString ordering
     * beyond its place in the list.
     */
    private String ID;
    private String GATE_OPEN_HOLES;
    private String SMONITOR_TIME;
    private String GVOLTAGE;
    private String MONITOR_TIME;
    private String SP_TOTAL_FLOW;
    private String SN_TOTAL_FLOW;
    private String LOCATION_TYPE;
    private String INPUT_FLOW;
    private String GMONITOR_TIME;
    private String N_TOTAL_FLOW;
    private String TOTAL_FLOW;
    private String MONITOR_TYPE;
    private String GATE_HEIGHT;
    private String REGION_ID;
    private String DOWN_LEVEL;
    private String MONITOR_WAY;
    /**
     * WARN_COLOR has the same name and String type as the field in WaterTL.
     */
    private String WARN_COLOR;
    private String PIPE_PRESSURE;
    private String DAILY_RAIN_FALL;
    private String DAILY_RAIN_FALL_YESTERDAY;
    /**
     * The trailing underscore is part of the name and carries into getROWNUM_ and setROWNUM_, so
     * the accessor names must keep it.
     */
    private String ROWNUM_;
    private String MONITOR_NAME;
    private String MONITOR_FLOW;
    private String WATER_LEVEL;
    private String FILE_PATH;
    private String DMONITOR_TIME;            //深层地下水
    /**
     * DWATER, DWATER_LEVEL and DVOLTAGE sit with DMONITOR_TIME in the block above and are set
     * independently; nothing keeps them consistent with WATER, WATER_LEVEL or the other voltage
     * fields.
     */
    private String DWATER;
    private String DWATER_LEVEL;
    private String DVOLTAGE;

    /**
     * 浅层地下水
     */
    private String BURIAL_DEPTH;              //地下水埋深
    private String QMONITOR_TIME;

    /**
     * 气象
     */
    private String AMONITOR_TIME;           //降雨
    private String WIND_SPEED;              //风速
    private String DIRECTION;               //风向
    private String TEMPERATURE;             //温度
    private String PRESSURE;                //气压
    /**
     * ABURIAL_DEPTH, ATEMPERATURE and AHUMIDITY are separate from BURIAL_DEPTH, TEMPERATURE and
     * QHUMIDITY; each has its own accessors, so setting one never changes another.
     */
    private String ABURIAL_DEPTH;
    private String ATEMPERATURE;
    private String AHUMIDITY;

    /**
     * Accessors are not in declaration order: the seven leading fields come first, and the
     * SVOLTAGE-onward accessors follow toString. Each getter returns the stored reference, or null
     * if unset.
     */
    public String getBJID() {
        return BJID;
    }

    /**
     * Each setter overwrites without checks and accepts null or empty text; when it is called
     * twice the later value wins.
     */
    public void setBJID(String BJID) {
        this.BJID = BJID;
    }

    public String getDXSID() {
        return DXSID;
    }

    public void setDXSID(String DXSID) {
        this.DXSID = DXSID;
    }

    public String getDBSID() {
        return DBSID;
    }

    public void setDBSID(String DBSID) {
        this.DBSID = DBSID;
    }

    public String getYQID() {
        return YQID;
    }

    public void setYQID(String YQID) {
        this.YQID = YQID;
    }

    public String getGDID() {
        return GDID;
    }

    public void setGDID(String GDID) {
        this.GDID = GDID;
    }

    public String getSQID() {
        return SQID;
    }

    public void setSQID(String SQID) {
        this.SQID = SQID;
    }

    public String getQXID() {
        return QXID;
    }

    public void setQXID(String QXID) {
        this.QXID = QXID;
    }

    /**
     * CAPACITY is returned exactly as stored, with no unit, trimming or rounding.
     */
    public String getCAPACITY() {
        return CAPACITY;
    }

    public void setCAPACITY(String CAPACITY) {
        this.CAPACITY = CAPACITY;
    }

    public String getWARMONITOR_TIME() {
        return WARMONITOR_TIME;
    }

    public void setWARMONITOR_TIME(String WARMONITOR_TIME) {
        this.WARMONITOR_TIME = WARMONITOR_TIME;
    }

    public String getRRMONITOR_TIME() {
        return RRMONITOR_TIME;
    }

    public void setRRMONITOR_TIME(String RRMONITOR_TIME) {
        this.RRMONITOR_TIME = RRMONITOR_TIME;
    }

    public String getBEGIN_TIME() {
        return BEGIN_TIME;
    }

    public void setBEGIN_TIME(String BEGIN_TIME) {
        this.BEGIN_TIME = BEGIN_TIME;
    }

    public String getBEGIN_TIME_MARK() {
        return BEGIN_TIME_MARK;
    }

    public void setBEGIN_TIME_MARK(String BEGIN_TIME_MARK) {
        this.BEGIN_TIME_MARK = BEGIN_TIME_MARK;
    }

    public String getQHUMIDITY() {
        return QHUMIDITY;
    }

    public void setQHUMIDITY(String QHUMIDITY) {
        this.QHUMIDITY = QHUMIDITY;
    }

    /**
     * Nothing here derives this value from DAILY_RAIN_FALL or the reverse; the two are set
     * separately.
     */
    public String getDAILY_RAIN_FALL_YESTERDAY() {
        return DAILY_RAIN_FALL_YESTERDAY;
    }

    public void setDAILY_RAIN_FALL_YESTERDAY(String DAILY_RAIN_FALL_YESTERDAY) {
        this.DAILY_RAIN_FALL_YESTERDAY = DAILY_RAIN_FALL_YESTERDAY;
    }

    public String getDMONITOR_TIME() {
        return DMONITOR_TIME;
    }

    public void setDMONITOR_TIME(String DMONITOR_TIME) {
        this.DMONITOR_TIME = DMONITOR_TIME;
    }

    public String getDWATER() {
        return DWATER;
    }

    public void setDWATER(String DWATER) {
        this.DWATER = DWATER;
    }

    public String getDWATER_LEVEL() {
        return DWATER_LEVEL;
    }

    public void setDWATER_LEVEL(String DWATER_LEVEL) {
        this.DWATER_LEVEL = DWATER_LEVEL;
    }

    public String getDVOLTAGE() {
        return DVOLTAGE;
    }

    public void setDVOLTAGE(String DVOLTAGE) {
        this.DVOLTAGE = DVOLTAGE;
    }

    /**
     * BURIAL_DEPTH is text like the other readings, so "1.50" and "1.5" are different strings.
     */
    public String getBURIAL_DEPTH() {
        return BURIAL_DEPTH;
    }

    public void setBURIAL_DEPTH(String BURIAL_DEPTH) {
        this.BURIAL_DEPTH = BURIAL_DEPTH;
    }

    public String getQMONITOR_TIME() {
        return QMONITOR_TIME;
    }

    public void setQMONITOR_TIME(String QMONITOR_TIME) {
        this.QMONITOR_TIME = QMONITOR_TIME;
    }

    public String getAMONITOR_TIME() {
        return AMONITOR_TIME;
    }

    public void setAMONITOR_TIME(String AMONITOR_TIME) {
        this.AMONITOR_TIME = AMONITOR_TIME;
    }

    public String getWIND_SPEED() {
        return WIND_SPEED;
    }

    public void setWIND_SPEED(String WIND_SPEED) {
        this.WIND_SPEED = WIND_SPEED;
    }

    public String getDIRECTION() {
        return DIRECTION;
    }

    public void setDIRECTION(String DIRECTION) {
        this.DIRECTION = DIRECTION;
    }

    public String getTEMPERATURE() {
        return TEMPERATURE;
    }

    public void setTEMPERATURE(String TEMPERATURE) {
        this.TEMPERATURE = TEMPERATURE;
    }

    public String getPRESSURE() {
        return PRESSURE;
    }

    public void setPRESSURE(String PRESSURE) {
        this.PRESSURE = PRESSURE;
    }

    public String getABURIAL_DEPTH() {
        return ABURIAL_DEPTH;
    }

    public void setABURIAL_DEPTH(String ABURIAL_DEPTH) {
        this.ABURIAL_DEPTH = ABURIAL_DEPTH;
    }

    public String getATEMPERATURE() {
        return ATEMPERATURE;
    }

    public void setATEMPERATURE(String ATEMPERATURE) {
        this.ATEMPERATURE = ATEMPERATURE;
    }

    public String getAHUMIDITY() {
        return AHUMIDITY;
    }

    public void setAHUMIDITY(String AHUMIDITY) {
        this.AHUMIDITY = AHUMIDITY;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order as NAME='value'. A null field prints as 'null',
        // e.g. an unset BJID gives WaterList_1{BJID='null', ..., which reads the same as the
        // four-letter string "null". Quotes inside a value are not escaped. A new field is left
        // out of the output unless it is also added here.
        return "WaterList_1{" +
                "BJID='" + BJID + '\'' +
                ", DXSID='" + DXSID + '\'' +
                ", DBSID='" + DBSID + '\'' +
                ", YQID='" + YQID + '\'' +
                ", GDID='" + GDID + '\'' +
                ", SQID='" + SQID + '\'' +
                ", QXID='" + QXID + '\'' +
                ", BEGIN_TIME='" + BEGIN_TIME + '\'' +
                ", BEGIN_TIME_MARK='" + BEGIN_TIME_MARK + '\'' +
                ", RRMONITOR_TIME='" + RRMONITOR_TIME + '\'' +
                ", WARMONITOR_TIME='" + WARMONITOR_TIME + '\'' +
                ", CAPACITY='" + CAPACITY + '\'' +
                ", QHUMIDITY='" + QHUMIDITY + '\'' +
                ", SVOLTAGE='" + SVOLTAGE + '\'' +
                ", IS_NULL_PIPE='" + IS_NULL_PIPE + '\'' +
                ", STOTAL_FLOW='" + STOTAL_FLOW + '\'' +
                ", MONITOR_FLOW_RATE='" + MONITOR_FLOW_RATE + '\'' +
                ", SMONITOR_FLOW_RATE='" + SMONITOR_FLOW_RATE + '\'' +
                ", DOWN_WATER='" + DOWN_WATER + '\'' +
                ", IS_WATER_LEVEL='" + IS_WATER_LEVEL + '\'' +
                ", WATER='" + WATER + '\'' +
                ", P_TOTAL_FLOW='" + P_TOTAL_FLOW + '\'' +
                ", MEASURE_TYPE='" + MEASURE_TYPE + '\'' +
                ", SMONITOR_FLOW='" + SMONITOR_FLOW + '\'' +
                ", ID='" + ID + '\'' +
                ", GATE_OPEN_HOLES='" + GATE_OPEN_HOLES + '\'' +
                ", SMONITOR_TIME='" + SMONITOR_TIME + '\'' +
                ", GVOLTAGE='" + GVOLTAGE + '\'' +
                ", MONITOR_TIME='" + MONITOR_TIME + '\'' +
                ", SP_TOTAL_FLOW='" + SP_TOTAL_FLOW + '\'' +
                ", SN_TOTAL_FLOW='" + SN_TOTAL_FLOW + '\'' +
                ", LOCATION_TYPE='" + LOCATION_TYPE + '\'' +
                ", INPUT_FLOW='" + INPUT_FLOW + '\'' +
                ", GMONITOR_TIME='" + GMONITOR_TIME + '\'' +
                ", N_TOTAL_FLOW='" + N_TOTAL_FLOW + '\'' +
                ", TOTAL_FLOW='" + TOTAL_FLOW + '\'' +
                ", MONITOR_TYPE='" + MONITOR_TYPE + '\'' +
                ", GATE_HEIGHT='" + GATE_HEIGHT + '\'' +
                ", REGION_ID='" + REGION_ID + '\'' +
                ", DOWN_LEVEL='" + DOWN_LEVEL + '\'' +
                ", MONITOR_WAY='" + MONITOR_WAY + '\'' +
                ", WARN_COLOR='" + WARN_COLOR + '\'' +
                ", PIPE_PRESSURE='" + PIPE_PRESSURE + '\'' +
                ", DAILY_RAIN_FALL='" + DAILY_RAIN_FALL + '\'' +
                ", DAILY_RAIN_FALL_YESTERDAY='" + DAILY_RAIN_FALL_YESTERDAY + '\'' +
                ", ROWNUM_='" + ROWNUM_ + '\'' +
                ", MONITOR_NAME='" + MONITOR_NAME + '\'' +
                ", MONITOR_FLOW='" + MONITOR_FLOW + '\'' +
                ", WATER_LEVEL='" + WATER_LEVEL + '\'' +
                ", FILE_PATH='" + FILE_PATH + '\'' +
                ", DMONITOR_TIME='" + DMONITOR_TIME + '\'' +
                ", DWATER='" + DWATER + '\'' +
                ", DWATER_LEVEL='" + DWATER_LEVEL + '\'' +
                ", DVOLTAGE='" + DVOLTAGE + '\'' +
                ", BURIAL_DEPTH='" + BURIAL_DEPTH + '\'' +
                ", QMONITOR_TIME='" + QMONITOR_TIME + '\'' +
                ", AMONITOR_TIME='" + AMONITOR_TIME + '\'' +
                ", WIND_SPEED='" + WIND_SPEED + '\'' +
                ", DIRECTION='" + DIRECTION + '\'' +
                ", TEMPERATURE='" + TEMPERATURE + '\'' +
                ", PRESSURE='" + PRESSURE + '\'' +
                ", ABURIAL_DEPTH='" + ABURIAL_DEPTH + '\'' +
                ", ATEMPERATURE='" + ATEMPERATURE + '\'' +
                ", AHUMIDITY='" + AHUMIDITY + '\'' +
                '}';
    }

    /**
     * Accessors from here on follow the same plain pattern as those above toString.
     */
    public String getSVOLTAGE() {
        return SVOLTAGE;
    }

    public void setSVOLTAGE(String SVOLTAGE) {
        this.SVOLTAGE = SVOLTAGE;
    }
    public String getIS_NULL_PIPE() {
        return IS_NULL_PIPE;
    }

    public void setIS_NULL_PIPE(String IS_NULL_PIPE) {
        this.IS_NULL_PIPE = IS_NULL_PIPE;
    }


    public String getSTOTAL_FLOW() {
        return STOTAL_FLOW;
    }

    public void setSTOTAL_FLOW(String STOTAL_FLOW) {
        this.STOTAL_FLOW = STOTAL_FLOW;
    }
    public String getMONITOR_FLOW_RATE() {
        return MONITOR_FLOW_RATE;
    }

    public void setMONITOR_FLOW_RATE(String MONITOR_FLOW_RATE) {
        this.MONITOR_FLOW_RATE = MONITOR_FLOW_RATE;
    }
    public String getSMONITOR_FLOW_RATE() {
        return SMONITOR_FLOW_RATE;
    }

    public void setSMONITOR_FLOW_RATE(String SMONITOR_FLOW_RATE) {
        this.SMONITOR_FLOW_RATE = SMONITOR_FLOW_RATE;
    }
    public String getDOWN_WATER() {
        return DOWN_WATER;
    }

    public void setDOWN_WATER(String DOWN_WATER) {
        this.DOWN_WATER = DOWN_WATER;
    }
    public String getIS_WATER_LEVEL() {
        return IS_WATER_LEVEL;
    }

    public void setIS_WATER_LEVEL(String IS_WATER_LEVEL) {
        this.IS_WATER_LEVEL = IS_WATER_LEVEL;
    }
    public String getWATER() {
        return WATER;
    }

    public void setWATER(String WATER) {
        this.WATER = WATER;
    }
    public String getP_TOTAL_FLOW() {
        return P_TOTAL_FLOW;
    }

    /**
     * The parameter differs from the field only in case, so the bare P_TOTAL_FLOW on the left
     * resolves to the field; if the parameter were renamed to P_TOTAL_FLOW without adding this.,
     * the line would assign the parameter to itself.
     */
    public void setP_TOTAL_FLOW(String p_TOTAL_FLOW) {
        P_TOTAL_FLOW = p_TOTAL_FLOW;
    }
    public String getMEASURE_TYPE() {
        return MEASURE_TYPE;
    }

    public void setMEASURE_TYPE(String MEASURE_TYPE) {
        this.MEASURE_TYPE = MEASURE_TYPE;
    }
    public String getSMONITOR_FLOW() {
        return SMONITOR_FLOW;
    }

    public void setSMONITOR_FLOW(String SMONITOR_FLOW) {
        this.SMONITOR_FLOW = SMONITOR_FLOW;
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
    public String getSMONITOR_TIME() {
        return SMONITOR_TIME;
    }

    public void setSMONITOR_TIME(String SMONITOR_TIME) {
        this.SMONITOR_TIME = SMONITOR_TIME;
    }
    public String getGVOLTAGE() {
        return GVOLTAGE;
    }

    public void setGVOLTAGE(String GVOLTAGE) {
        this.GVOLTAGE = GVOLTAGE;
    }
    public String getMONITOR_TIME() {
        return MONITOR_TIME;
    }

    public void setMONITOR_TIME(String MONITOR_TIME) {
        this.MONITOR_TIME = MONITOR_TIME;
    }
    public String getSP_TOTAL_FLOW() {
        return SP_TOTAL_FLOW;
    }

    public void setSP_TOTAL_FLOW(String SP_TOTAL_FLOW) {
        this.SP_TOTAL_FLOW = SP_TOTAL_FLOW;
    }
    public String getSN_TOTAL_FLOW() {
        return SN_TOTAL_FLOW;
    }

    public void setSN_TOTAL_FLOW(String SN_TOTAL_FLOW) {
        this.SN_TOTAL_FLOW = SN_TOTAL_FLOW;
    }
    public String getLOCATION_TYPE() {
        return LOCATION_TYPE;
    }

    public void setLOCATION_TYPE(String LOCATION_TYPE) {
        this.LOCATION_TYPE = LOCATION_TYPE;
    }
    public String getINPUT_FLOW() {
        return INPUT_FLOW;
    }

    public void setINPUT_FLOW(String INPUT_FLOW) {
        this.INPUT_FLOW = INPUT_FLOW;
    }
    public String getGMONITOR_TIME() {
        return GMONITOR_TIME;
    }

    public void setGMONITOR_TIME(String GMONITOR_TIME) {
        this.GMONITOR_TIME = GMONITOR_TIME;
    }
    public String getN_TOTAL_FLOW() {
        return N_TOTAL_FLOW;
    }

    /**
     * As in setP_TOTAL_FLOW, the lowercase parameter is what lets the bare N_TOTAL_FLOW name the
     * field.
     */
    public void setN_TOTAL_FLOW(String n_TOTAL_FLOW) {
        N_TOTAL_FLOW = n_TOTAL_FLOW;
    }
    public String getTOTAL_FLOW() {
        return TOTAL_FLOW;
    }

    public void setTOTAL_FLOW(String TOTAL_FLOW) {
        this.TOTAL_FLOW = TOTAL_FLOW;
    }
    public String getMONITOR_TYPE() {
        return MONITOR_TYPE;
    }

    public void setMONITOR_TYPE(String MONITOR_TYPE) {
        this.MONITOR_TYPE = MONITOR_TYPE;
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
    public String getDOWN_LEVEL() {
        return DOWN_LEVEL;
    }

    public void setDOWN_LEVEL(String DOWN_LEVEL) {
        this.DOWN_LEVEL = DOWN_LEVEL;
    }
    public String getMONITOR_WAY() {
        return MONITOR_WAY;
    }

    public void setMONITOR_WAY(String MONITOR_WAY) {
        this.MONITOR_WAY = MONITOR_WAY;
    }
    public String getWARN_COLOR() {
        return WARN_COLOR;
    }

    public void setWARN_COLOR(String WARN_COLOR) {
        this.WARN_COLOR = WARN_COLOR;
    }
    public String getPIPE_PRESSURE() {
        return PIPE_PRESSURE;
    }

    public void setPIPE_PRESSURE(String PIPE_PRESSURE) {
        this.PIPE_PRESSURE = PIPE_PRESSURE;
    }
    public String getDAILY_RAIN_FALL() {
        return DAILY_RAIN_FALL;
    }

    public void setDAILY_RAIN_FALL(String DAILY_RAIN_FALL) {
        this.DAILY_RAIN_FALL = DAILY_RAIN_FALL;
    }
    /**
     * Returns the value as text, so "10" sorts before "9" if callers order records by it as
     * strings.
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
    public String getMONITOR_FLOW() {
        return MONITOR_FLOW;
    }

    public void setMONITOR_FLOW(String MONITOR_FLOW) {
        this.MONITOR_FLOW = MONITOR_FLOW;
    }
    public String getWATER_LEVEL() {
        return WATER_LEVEL;
    }

    public void setWATER_LEVEL(String WATER_LEVEL) {
        this.WATER_LEVEL = WATER_LEVEL;
    }
    /**
     * FILE_PATH is stored as given; nothing here opens, resolves or checks the path.
     */
    public String getFILE_PATH() {
        return FILE_PATH;
    }

    public void setFILE_PATH(String FILE_PATH) {
        this.FILE_PATH = FILE_PATH;
    }
}
