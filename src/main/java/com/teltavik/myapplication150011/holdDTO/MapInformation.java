/*
 * Holds the settings of one map layer as a plain bean: five text fields and four int fields, each
 * read and written only through its own getter and setter, with no checks or conversion. A new
 * object has null text fields and zero int fields until its setters run.
 */
package com.teltavik.myapplication150011.holdDTO;

public class MapInformation {
    private String LAYER_NAME;        //图层名称
    private String LAYER_URL;         //地址连接
    private String LAYER_LOAD_TYPE;   //加载类型
    private String TYPE_INFO;         //类型信息
    /**
     * Kept as raw text, and this class never parses it, so any format the range has is fixed by
     * whoever writes and reads it.
     */
    private String EXTEND;            //范围信息
    /**
     * The three zoom values and the angle are never checked against each other or against any
     * range here, so MIN_ZOOM <= DEFAULT_ZOOM <= MAX_ZOOM holds only if callers set it that way.
     */
    private int DEFAULT_ZOOM;         //默认比例尺
    private int MAX_ZOOM;             //最大比例尺
    private int MIN_ZOOM;             //最小比例尺
    private int DEFAULT_ANGLE;        //默认角度

    public String getLAYER_NAME() {
        return LAYER_NAME;
    }

    public void setLAYER_NAME(String LAYER_NAME) {
        this.LAYER_NAME = LAYER_NAME;
    }

    public String getLAYER_URL() {
        return LAYER_URL;
    }

    public void setLAYER_URL(String LAYER_URL) {
        this.LAYER_URL = LAYER_URL;
    }

    public String getLAYER_LOAD_TYPE() {
        return LAYER_LOAD_TYPE;
    }

    public void setLAYER_LOAD_TYPE(String LAYER_LOAD_TYPE) {
        this.LAYER_LOAD_TYPE = LAYER_LOAD_TYPE;
    }

    public String getTYPE_INFO() {
        return TYPE_INFO;
    }

    public void setTYPE_INFO(String TYPE_INFO) {
        this.TYPE_INFO = TYPE_INFO;
    }

    public String getEXTEND() {
        return EXTEND;
    }

    public void setEXTEND(String EXTEND) {
        this.EXTEND = EXTEND;
    }

    public int getDEFAULT_ZOOM() {
        return DEFAULT_ZOOM;
    }

    public void setDEFAULT_ZOOM(int DEFAULT_ZOOM) {
        this.DEFAULT_ZOOM = DEFAULT_ZOOM;
    }

    public int getMAX_ZOOM() {
        return MAX_ZOOM;
    }

    public void setMAX_ZOOM(int MAX_ZOOM) {
        this.MAX_ZOOM = MAX_ZOOM;
    }

    public int getMIN_ZOOM() {
        return MIN_ZOOM;
    }

    public void setMIN_ZOOM(int MIN_ZOOM) {
        this.MIN_ZOOM = MIN_ZOOM;
    }

    public int getDEFAULT_ANGLE() {
        return DEFAULT_ANGLE;
    }

    public void setDEFAULT_ANGLE(int DEFAULT_ANGLE) {
        this.DEFAULT_ANGLE = DEFAULT_ANGLE;
    }
}
