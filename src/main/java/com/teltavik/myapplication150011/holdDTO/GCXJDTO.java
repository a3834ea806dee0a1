/*
 * Holds one canal inspection record as plain text fields, filled by setters and read back by
 * getters with no validation, conversion or side effects. Every field is a String that starts as
 * null, so dates, flow and peg numbers keep whatever format the caller supplies. The class is
 * Serializable without a declared serialVersionUID, so the JVM derives one from the class shape,
 * and adding, removing or retyping a field stops instances serialized before the change from being
 * read back.
 */
package com.teltavik.myapplication150011.holdDTO;

import java.io.Serializable;

/**
 * 渠道巡检实体类（巡检前）
 */
@SuppressWarnings("serial")
public class GCXJDTO implements Serializable {
	
	/**
	 * These four prefixed fields and PLM_SIDE are five separate values: setting one never changes
	 * another, so callers must fill each one they need. The same four prefixes reappear in
	 * GCXJ_ERROR, where each is paired with its own opinion field.
	 */
	private String DF_PLM_SIDE;//沟渠左侧排迷渗点 
	private String AQSC_PLM_SIDE;//沟渠左侧排迷渗点 
	private String SZZF_PLM_SIDE;//沟渠左侧排迷渗点 
	private String JZWHQD_PLM_SIDE;//沟渠左侧排迷渗点
	
	private String INSPECTION_CLASSIFY;//巡检分类 
	/**
	 * CANAL_FLOW is text, so a value such as "12.5" must be parsed by the caller before any
	 * arithmetic, and a non-numeric string is accepted here unchanged.
	 */
	private String CANAL_FLOW; //渠道流量
	private String REGION_ID;//区域编码
	private String ID;//主鍵ID
	private String CANAL_ID;//渠道编码
	private String CK_NAME;//巡堤人
	private String DEPT_ID;//所属部门
	private String CK_DATE;//巡堤日期
	private String WEATHER;//天气
	/**
	 * BEGIN_PEG and END_PEG are text, so nothing checks that the start comes before the end, and
	 * compared as strings "10" sorts before "9".
	 */
	private String BEGIN_PEG;//	起始桩号
	private String END_PEG;//	终止桩号
	
	private String PLM_SIDE;//沟渠左侧排迷渗点
	private String OPINION;//	意见和建议
	private String OTHER;//		其他
	private String REMARK;//	备注
	private String STATUS;//	状态
	
	/**
	 * OPERATE_TIME and USER_ID hold only what callers set; nothing in this class stamps them
	 * automatically.
	 */
	private String OPERATE_TIME;//操作时间
	private String USER_ID;//操作人
	
	
	public String getDF_PLM_SIDE() {
		return DF_PLM_SIDE;
	}
	public void setDF_PLM_SIDE(String dF_PLM_SIDE) {
		DF_PLM_SIDE = dF_PLM_SIDE;
	}
	public String getAQSC_PLM_SIDE() {
		return AQSC_PLM_SIDE;
	}
	public void setAQSC_PLM_SIDE(String aQSC_PLM_SIDE) {
		AQSC_PLM_SIDE = aQSC_PLM_SIDE;
	}
	public String getSZZF_PLM_SIDE() {
		return SZZF_PLM_SIDE;
	}
	public void setSZZF_PLM_SIDE(String sZZF_PLM_SIDE) {
		SZZF_PLM_SIDE = sZZF_PLM_SIDE;
	}
	public String getJZWHQD_PLM_SIDE() {
		return JZWHQD_PLM_SIDE;
	}
	public void setJZWHQD_PLM_SIDE(String jZWHQD_PLM_SIDE) {
		JZWHQD_PLM_SIDE = jZWHQD_PLM_SIDE;
	}
	public String getINSPECTION_CLASSIFY() {
		return INSPECTION_CLASSIFY;
	}
	public void setINSPECTION_CLASSIFY(String iNSPECTION_CLASSIFY) {
		INSPECTION_CLASSIFY = iNSPECTION_CLASSIFY;
	}
	public String getCANAL_FLOW() {
		return CANAL_FLOW;
	}
	public void setCANAL_FLOW(String cANAL_FLOW) {
		CANAL_FLOW = cANAL_FLOW;
	}
	public String getREGION_ID() {
		return REGION_ID;
	}
	public void setREGION_ID(String rEGION_ID) {
		REGION_ID = rEGION_ID;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getCANAL_ID() {
		return CANAL_ID;
	}
	public void setCANAL_ID(String cANAL_ID) {
		CANAL_ID = cANAL_ID;
	}
	public String getCK_NAME() {
		return CK_NAME;
	}
	public void setCK_NAME(String cK_NAME) {
		CK_NAME = cK_NAME;
	}
	public String getDEPT_ID() {
		return DEPT_ID;
	}
	public void setDEPT_ID(String dEPT_ID) {
		DEPT_ID = dEPT_ID;
	}
	public String getCK_DATE() {
		return CK_DATE;
	}
	public void setCK_DATE(String cK_DATE) {
		CK_DATE = cK_DATE;
	}
	public String getWEATHER() {
		return WEATHER;
	}
	public void setWEATHER(String wEATHER) {
		WEATHER = wEATHER;
	}
	public String getBEGIN_PEG() {
		return BEGIN_PEG;
	}
	public void setBEGIN_PEG(String bEGIN_PEG) {
		BEGIN_PEG = bEGIN_PEG;
	}
	public String getEND_PEG() {
		return END_PEG;
	}
	public void setEND_PEG(String eND_PEG) {
		END_PEG = eND_PEG;
	}
	
	public String getPLM_SIDE() {
		return PLM_SIDE;
	}
	public void setPLM_SIDE(String pLM_SIDE) {
		PLM_SIDE = pLM_SIDE;
	}
	public String getOPINION() {
		return OPINION;
	}
	public void setOPINION(String oPINION) {
		OPINION = oPINION;
	}
	public String getOTHER() {
		return OTHER;
	}
	public void setOTHER(String oTHER) {
		OTHER = oTHER;
	}
	public String getREMARK() {
		return REMARK;
	}
	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}
	public String getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}
	public String getOPERATE_TIME() {
		return OPERATE_TIME;
	}
	public void setOPERATE_TIME(String oPERATE_TIME) {
		OPERATE_TIME = oPERATE_TIME;
	}
	public String getUSER_ID() {
		return USER_ID;
	}
	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}

	
}
