package com.teltavik.myapplication150011.holdDTO;

import java.io.Serializable;

/**
 * 指令Model
 * 
 *
 */
@SuppressWarnings("serial")
public class Command implements Serializable {

	// 单位名称
	private String UNIT_NAME;

	// 计划时间
	private String PLAN_TIME;

	// 计划流量
	private String PLAN_FLOW;

	// 当前状态
	private String GATE_STATE;

	// 接收人
	private String NAME;

	// 接收部门
	private String DEPT_ID;

	// 操作内容
	private String INSTRUCT_CONTENT;

	// 渠道
	private String CANAL_NAME;

	// 涵闸名称
	private String SLUICE_NAME;

	// 主键
	private String ID;

	// 父节点
	private String PID;

	// 水源
	private String WATER_NAME;

	// 实际流量
	private String PRACTICAL_FLOW;

	// 实际开关时间
	private String PRACTICAL_TIME;

	// 水源
	private String WATER;

	// 指令状态
	private String INSTRUCT_STATE;

	// 登录用户ID
	private String LOGIN_ID;

	// 引水单位ID
	private String BU_ID;

	/**
	 * @return the pRACTICAL_TIME
	 */
	public String getPRACTICAL_TIME() {
		// Every field in this class is a String, times and flows included, so nothing here parses
		// or checks a format. Each getter returns null until its setter has been called.
		return PRACTICAL_TIME;
	}

	/**
	 * @param pRACTICAL_TIME
	 *            the pRACTICAL_TIME to set
	 */
	public void setPRACTICAL_TIME(String pRACTICAL_TIME) {
		// PRACTICAL_TIME and PLAN_TIME are separate fields, so setting the actual time leaves the
		// planned one as it was.
		PRACTICAL_TIME = pRACTICAL_TIME;
	}

	/**
	 * @return the pRACTICAL_FLOW
	 */
	public String getPRACTICAL_FLOW() {
		return PRACTICAL_FLOW;
	}

	/**
	 * @param pRACTICAL_FLOW
	 *            the pRACTICAL_FLOW to set
	 */
	public void setPRACTICAL_FLOW(String pRACTICAL_FLOW) {
		PRACTICAL_FLOW = pRACTICAL_FLOW;
	}

	/**
	 * @return the wATER
	 */
	public String getWATER() {
		// WATER and WATER_NAME carry the same field comment but are two independent fields. Each
		// setter changes only its own field.
		return WATER;
	}

	/**
	 * @param wATER
	 *            the wATER to set
	 */
	public void setWATER(String wATER) {
		WATER = wATER;
	}

	/**
	 * @return the iNSTRUCT_STATE
	 */
	public String getINSTRUCT_STATE() {
		return INSTRUCT_STATE;
	}

	/**
	 * @param iNSTRUCT_STATE
	 *            the iNSTRUCT_STATE to set
	 */
	public void setINSTRUCT_STATE(String iNSTRUCT_STATE) {
		INSTRUCT_STATE = iNSTRUCT_STATE;
	}

	/**
	 * @return the lOGIN_ID
	 */
	public String getLOGIN_ID() {
		return LOGIN_ID;
	}

	/**
	 * @param lOGIN_ID
	 *            the lOGIN_ID to set
	 */
	public void setLOGIN_ID(String lOGIN_ID) {
		LOGIN_ID = lOGIN_ID;
	}

	/**
	 * @return the bU_ID
	 */
	public String getBU_ID() {
		return BU_ID;
	}

	/**
	 * @param bU_ID
	 *            the bU_ID to set
	 */
	public void setBU_ID(String bU_ID) {
		BU_ID = bU_ID;
	}

	/**
	 * @return the iD
	 */
	public String getID() {
		return ID;
	}

	/**
	 * @param iD
	 *            the iD to set
	 */
	public void setID(String iD) {
		ID = iD;
	}

	/**
	 * @return the pID
	 */
	public String getPID() {
		// PID holds a parent ID as a plain string. Nothing ties it to an existing Command or stops
		// it from equaling this object's own ID.
		return PID;
	}

	/**
	 * @param pID
	 *            the pID to set
	 */
	public void setPID(String pID) {
		PID = pID;
	}

	/**
	 * @return the wATER_NAME
	 */
	public String getWATER_NAME() {
		return WATER_NAME;
	}

	/**
	 * @param wATER_NAME
	 *            the wATER_NAME to set
	 */
	public void setWATER_NAME(String wATER_NAME) {
		WATER_NAME = wATER_NAME;
	}

	/**
	 * @return the uNIT_NAME
	 */
	public String getUNIT_NAME() {
		return UNIT_NAME;
	}

	/**
	 * @param uNIT_NAME
	 *            the uNIT_NAME to set
	 */
	public void setUNIT_NAME(String uNIT_NAME) {
		UNIT_NAME = uNIT_NAME;
	}

	/**
	 * @return the pLAN_TIME
	 */
	public String getPLAN_TIME() {
		return PLAN_TIME;
	}

	/**
	 * @param pLAN_TIME
	 *            the pLAN_TIME to set
	 */
	public void setPLAN_TIME(String pLAN_TIME) {
		PLAN_TIME = pLAN_TIME;
	}

	/**
	 * @return the pLAN_FLOW
	 */
	public String getPLAN_FLOW() {
		return PLAN_FLOW;
	}

	/**
	 * @param pLAN_FLOW
	 *            the pLAN_FLOW to set
	 */
	public void setPLAN_FLOW(String pLAN_FLOW) {
		PLAN_FLOW = pLAN_FLOW;
	}

	/**
	 * @return the gATE_STATE
	 */
	public String getGATE_STATE() {
		return GATE_STATE;
	}

	/**
	 * @param gATE_STATE
	 *            the gATE_STATE to set
	 */
	public void setGATE_STATE(String gATE_STATE) {
		GATE_STATE = gATE_STATE;
	}

	/**
	 * @return the nAME
	 */
	public String getNAME() {
		return NAME;
	}

	/**
	 * @param nAME
	 *            the nAME to set
	 */
	public void setNAME(String nAME) {
		NAME = nAME;
	}

	/**
	 * @return the dEPT_ID
	 */
	public String getDEPT_ID() {
		return DEPT_ID;
	}

	/**
	 * @param dEPT_ID
	 *            the dEPT_ID to set
	 */
	public void setDEPT_ID(String dEPT_ID) {
		DEPT_ID = dEPT_ID;
	}

	/**
	 * @return the iNSTRUCT_CONTENT
	 */
	public String getINSTRUCT_CONTENT() {
		return INSTRUCT_CONTENT;
	}

	/**
	 * @param iNSTRUCT_CONTENT
	 *            the iNSTRUCT_CONTENT to set
	 */
	public void setINSTRUCT_CONTENT(String iNSTRUCT_CONTENT) {
		INSTRUCT_CONTENT = iNSTRUCT_CONTENT;
	}

	/**
	 * @return the cANAL_NAME
	 */
	public String getCANAL_NAME() {
		return CANAL_NAME;
	}

	/**
	 * @param cANAL_NAME
	 *            the cANAL_NAME to set
	 */
	public void setCANAL_NAME(String cANAL_NAME) {
		CANAL_NAME = cANAL_NAME;
	}

	/**
	 * @return the sLUICE_NAME
	 */
	public String getSLUICE_NAME() {
		return SLUICE_NAME;
	}

	/**
	 * @param sLUICE_NAME
	 *            the sLUICE_NAME to set
	 */
	public void setSLUICE_NAME(String sLUICE_NAME) {
		SLUICE_NAME = sLUICE_NAME;
	}

	/**
	 * No serialVersionUID is declared, so Java serialization derives one from the class shape.
	 * Adding, removing or renaming fields makes older serialized Commands fail to read.
	 */
	@Override
	public String toString() {
		// The text starts with the literal "a [" and lists twelve fields. PRACTICAL_TIME,
		// PRACTICAL_FLOW, WATER, INSTRUCT_STATE, LOGIN_ID and BU_ID never appear in it, and unset
		// fields print as "null".
		return "a [CANAL_NAME=" + CANAL_NAME + ", DEPT_ID=" + DEPT_ID + ", GATE_STATE=" + GATE_STATE + ", ID=" + ID
				+ ", INSTRUCT_CONTENT=" + INSTRUCT_CONTENT + ", NAME=" + NAME + ", PID=" + PID + ", PLAN_FLOW="
				+ PLAN_FLOW + ", PLAN_TIME=" + PLAN_TIME + ", SLUICE_NAME=" + SLUICE_NAME + ", UNIT_NAME=" + UNIT_NAME
				+ ", WATER_NAME=" + WATER_NAME + "]";
	}
}
