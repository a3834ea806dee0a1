/*
 * One row of measurements for a named point: a measurement time, a code, a name and a hidden name,
 * followed by groups of readings, an entry time and a remark. All twenty fields are Strings, each
 * with a matching getter and setter, and no method computes or validates anything. The units named
 * beside some fields are therefore not applied anywhere in this class. A value comes back exactly
 * as it was last set, or null if it was never set.
 */
package com.teltavik.myapplication150011.holdDTO;

public class Regimen {
    private String MONITOR_TIME;        //测量时间
    private String NUMS;                //编码
    private String NAME;                //名称
    private String HIDENAME;            //隐藏名称
    /**
     * Each ...ZS field has a ...ZX partner holding the latest data. The class keeps the two
     * independent, so updating one does not refresh the other, and callers must set both.
     */
    private String QDZS;                //潜地下水位
    private String QDZX;                //潜地下最新数据
    private String SWZS;                //上界压力
    private String SWZX;                //上界压力最新数据
    private String SJZS;                //下界压力(测压管)
    private String SJZX;                //下界压力(测压管)最新数据
    private String ZMKQ;                //闭孔孔隙压力
    /**
     * Flow is noted as a rate in m³/s, while RYSL is noted as a volume in m³. Both are plain text,
     * so nothing stops one being mixed up with the other.
     */
    private String MONITOR_FLOW;        //监测流量（m³/s）
    /**
     * The pressure notes use different units, MPa here and KPa for BCYS and NLYS. Because the
     * values are text, no conversion happens, so scale before comparing: 0.2 MPa equals 200 KPa.
     */
    private String BRYS;                //泵入压力（MPa）
    private String BCYS;                //泵出压力（KPa）
    private String NLYS;                //泥浆压力（KPa）
    private String RPJ;                 //倾斜（°）
    private String RYSL;                //泵入水量(m³)
    /**
     * OPERATE_TIME and MONITOR_TIME are separate strings, and no ordering between them is checked.
     */
    private String OPERATE_TIME;        //录入时间
    private String NLJYSL;              //泥浆及砂浆量
    private String REMARK;              //备注

    public String getMONITOR_TIME() {
        return MONITOR_TIME;
    }

    public void setMONITOR_TIME(String MONITOR_TIME) {
        this.MONITOR_TIME = MONITOR_TIME;
    }

    public String getNUMS() {
        return NUMS;
    }

    public void setNUMS(String NUMS) {
        this.NUMS = NUMS;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getHIDENAME() {
        return HIDENAME;
    }

    public void setHIDENAME(String HIDENAME) {
        this.HIDENAME = HIDENAME;
    }

    public String getQDZS() {
        return QDZS;
    }

    public void setQDZS(String QDZS) {
        this.QDZS = QDZS;
    }

    public String getQDZX() {
        return QDZX;
    }

    public void setQDZX(String QDZX) {
        this.QDZX = QDZX;
    }

    public String getSWZS() {
        return SWZS;
    }

    public void setSWZS(String SWZS) {
        this.SWZS = SWZS;
    }

    public String getSWZX() {
        return SWZX;
    }

    public void setSWZX(String SWZX) {
        this.SWZX = SWZX;
    }

    public String getSJZS() {
        return SJZS;
    }

    public void setSJZS(String SJZS) {
        this.SJZS = SJZS;
    }

    public String getSJZX() {
        return SJZX;
    }

    public void setSJZX(String SJZX) {
        this.SJZX = SJZX;
    }

    public String getZMKQ() {
        return ZMKQ;
    }

    public void setZMKQ(String ZMKQ) {
        this.ZMKQ = ZMKQ;
    }

    public String getMONITOR_FLOW() {
        return MONITOR_FLOW;
    }

    public void setMONITOR_FLOW(String MONITOR_FLOW) {
        this.MONITOR_FLOW = MONITOR_FLOW;
    }

    public String getBRYS() {
        return BRYS;
    }

    public void setBRYS(String BRYS) {
        this.BRYS = BRYS;
    }

    public String getBCYS() {
        return BCYS;
    }

    public void setBCYS(String BCYS) {
        this.BCYS = BCYS;
    }

    public String getNLYS() {
        return NLYS;
    }

    public void setNLYS(String NLYS) {
        this.NLYS = NLYS;
    }

    public String getRPJ() {
        return RPJ;
    }

    public void setRPJ(String RPJ) {
        this.RPJ = RPJ;
    }

    public String getRYSL() {
        return RYSL;
    }

    public void setRYSL(String RYSL) {
        this.RYSL = RYSL;
    }

    public String getOPERATE_TIME() {
        return OPERATE_TIME;
    }

    public void setOPERATE_TIME(String OPERATE_TIME) {
        this.OPERATE_TIME = OPERATE_TIME;
    }

    public String getNLJYSL() {
        return NLJYSL;
    }

    public void setNLJYSL(String NLJYSL) {
        this.NLJYSL = NLJYSL;
    }

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }
}
