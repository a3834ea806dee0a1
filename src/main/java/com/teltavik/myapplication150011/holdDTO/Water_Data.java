/*
 * Holds one hydrological monitoring record as plain text fields, each with its own getter and
 * setter. Nothing is parsed, checked or derived. Numeric readings, flags and timestamps therefore
 * keep whatever string they were set with, including null or empty. Values go in through the
 * setters and come out through the getters, and the calls can happen in any order.
 */
package com.teltavik.myapplication150011.holdDTO;

public class Water_Data {
    /**
     * Every reading below is a String, so the units and number format come from whoever fills the
     * record. A caller doing arithmetic must parse the value itself and handle null or non-numeric
     * text.
     */
    private String BURIAL_DEPTH;//监测点的埋设深度
    private String CAPACITY;//RTU 内存已经消息容量百分比
    private String DOWN_LEVEL;//闸下水位
    private String DOWN_WATER;//闸下流量
    private String GATE_HEIGHT;//闸门高度,涵洞开度高度
    private String GATE_OPEN_HOLES;//闸门或涵洞孔数
    private String ID;//水文信息的ID
    private String INPUT_FLOW;//上游来水流量
    /**
     * This flag is held as text, not as a boolean. A check for exceeding the limit must compare or
     * parse the string, and any value other than the expected words passes through unchanged.
     */
    private String IS_SURPASS;//是否超限,true超限,false没有
    private String MONITOR_FLOW;//告诉我监测流量或者分洪分量
    private String MONITOR_FLOW_RATE;//告诉我监测流量速率或者分洪流量百分比
    private String MONITOR_ID;//告诉我是通过什么监测分工到流域信息的
    /**
     * The monitoring and operation times are free text; no date format is enforced or converted
     * here.
     */
    private String MONITOR_TIME;//监测时间
    /**
     * The total, forward and reverse volume fields are independent. Nothing here keeps the total
     * consistent with the other two.
     */
    private String N_TOTAL_FLOW;//逆向通水总量
    private String OPERATE_TIME;//操作时间
    private String P_TOTAL_FLOW;//顺向通水总量
    private String REGION_ID;//说明监测的是什么区信息
    private String REMARK;//备注
    private String RTU_ID;
    private String TOTAL_FLOW;//总流量
    private String USER_ID;//操作人ID
    private String VOLTAGE;//电池电压
    private String WATER;//降雨量
    private String WATER_LEVEL;//水位
    /**
     * Each setter stores the given reference as is, and each getter returns it, so the record
     * changes only through these setters.
     */
    public  String getBURIAL_DEPTH(){return BURIAL_DEPTH;}
    public  void  setBURIAL_DEPTH(String burialDepth){this.BURIAL_DEPTH=burialDepth;}

    public  String  getTOTAL_FLOW(){return TOTAL_FLOW;}
    public  void setTOTAL_FLOW(String totalFlow){this.TOTAL_FLOW=totalFlow;}

    public  String getRTU_ID(){return RTU_ID;}
    public  void  setRTU_ID(String rtuId){this.RTU_ID=rtuId;}

    public  String getVOLTAGE(){ return  VOLTAGE;}
    public  void setVOLTAGE(String voltage){this.VOLTAGE=voltage;}

    public  String getCAPACITY(){return CAPACITY;}
    public  void setCAPACITY(String capacity){this.CAPACITY=capacity;}

    public  String getINPUT_FLOW(){return INPUT_FLOW;}
    public  void setINPUT_FLOW(String inputFlow){this.INPUT_FLOW=inputFlow;}

    public  String getMONITOR_FLOW_RATE(){return MONITOR_FLOW_RATE;}
    public  void  setMONITOR_FLOW_RATE(String monitorFlowRate){this.MONITOR_FLOW_RATE=monitorFlowRate;}

    public  String getN_TOTAL_FLOW(){return N_TOTAL_FLOW;}
    public  void  setN_TOTAL_FLOW(String nTotalFlow){this.N_TOTAL_FLOW=nTotalFlow;}


    public  String getDOWN_WATER(){return DOWN_WATER;}
    public  void  setDOWN_WATER(String downWater){this.DOWN_WATER=downWater;}

    public  String getGATE_HEIGHT(){return GATE_HEIGHT;}
    public  void  setGATE_HEIGHT(String gateHeight){this.GATE_HEIGHT=gateHeight;}


    public  String getDOWN_LEVEL(){return DOWN_LEVEL;}
    public  void  setDOWN_LEVEL(String downLevel){this.DOWN_LEVEL=downLevel;}

    public  String getP_TOTAL_FLOW(){return P_TOTAL_FLOW;}
    public  void  setP_TOTAL_FLOW(String pTotalFlow){this.P_TOTAL_FLOW=pTotalFlow;}

    public  String getGATE_OPEN_HOLES(){return GATE_OPEN_HOLES;}
    public  void  setGATE_OPEN_HOLES(String gateOpenHoles){this.GATE_OPEN_HOLES=gateOpenHoles;}


    public  String getIS_SURPASS(){return IS_SURPASS;}
    public  void  setIS_SURPASS(String isSurpass){this.IS_SURPASS=isSurpass;}

    /**
     * Unlike the other accessors, this pair uses camel case. Bean-style property lookup therefore
     * sees it as id, while the others keep upper-case names such as BURIAL_DEPTH.
     */
    public String getId(){return ID;}
    public void setId(String id){this.ID=id;}

    public  String getREGION_ID(){return  REGION_ID;}
    public  void setREGION_ID(String  regionId){this.REGION_ID=regionId;}

    public  String getMONITOR_ID(){return MONITOR_ID;}
    public  void setMONITOR_ID(String monitorId){this.MONITOR_ID=monitorId;}

    public  String getMONITOR_TIME(){return  MONITOR_TIME;}
    public  void setMONITOR_TIME(String monitorTime){this.MONITOR_TIME=monitorTime;}

    public  String getWATER(){return WATER;}
    public  void setWATER(String water){this.WATER=water;}

    public  String getWATER_LEVEL(){return WATER_LEVEL;}
    public  void setWATER_LEVEL(String waterLevel){this.WATER_LEVEL=waterLevel;}

    public  String getMONITOR_FLOW(){return  MONITOR_FLOW;}
    public  void  setMONITOR_FLOW(String monitorFlow){this.MONITOR_FLOW=monitorFlow;}

    public  String  getREMARK(){return  REMARK;}
    public  void  setREMARK(String remark){this.REMARK=remark;}

    public  String getOPERATE_TIME(){return  OPERATE_TIME;}
    public  void  setOPERATE_TIME(String operateTime){this.OPERATE_TIME=operateTime;}

    public  String getUSER_ID(){return USER_ID;}
    public  void  setUSER_ID(String userId){this.USER_ID=userId;}

}
