package com.teltavik.myapplication150011.holdDTO;

/**
 * 分组Model
 * 
 *
 */
public class GroupModel {

	// GroupName
	private String title;

	private String ID;
	// 版本号
	private String REGION_ID;
	// 部门ID
	private String DEPT_ID;
	// 泵组数量
	private String PUMP_NUM;
	// 泵组流量
	private Double PUMP_FLOW;
	// 备注
	private String REMARK;
	// 操作时间
	private String OPERATE_TIME;
	// 操作人
	private String USER_ID;

	/**
	 * This is the only constructor, so there is no no-argument one. Every field other than title
	 * starts as null.
	 */
	public GroupModel(String title) {
		super();
		// title is kept apart from the uppercase record fields and is not derived from any of
		// them.
		this.title = title;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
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
	 * @return the rEGION_ID
	 */
	public String getREGION_ID() {
		return REGION_ID;
	}

	/**
	 * @param rEGION_ID
	 *            the rEGION_ID to set
	 */
	public void setREGION_ID(String rEGION_ID) {
		REGION_ID = rEGION_ID;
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
	 * @return the pUMP_NUM
	 */
	public String getPUMP_NUM() {
		return PUMP_NUM;
	}

	/**
	 * @param pUMP_NUM
	 *            the pUMP_NUM to set
	 */
	public void setPUMP_NUM(String pUMP_NUM) {
		PUMP_NUM = pUMP_NUM;
	}

	/**
	 * @return the pUMP_FLOW
	 */
	public Double getPUMP_FLOW() {
		// PUMP_FLOW is a boxed Double and may be null, and unboxing it to double then throws
		// NullPointerException. PUMP_NUM, by contrast, is a String.
		return PUMP_FLOW;
	}

	/**
	 * @param pUMP_FLOW
	 *            the pUMP_FLOW to set
	 */
	public void setPUMP_FLOW(Double pUMP_FLOW) {
		PUMP_FLOW = pUMP_FLOW;
	}

	/**
	 * @return the rEMARK
	 */
	public String getREMARK() {
		return REMARK;
	}

	/**
	 * @param rEMARK
	 *            the rEMARK to set
	 */
	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}

	/**
	 * @return the oPERATE_TIME
	 */
	public String getOPERATE_TIME() {
		return OPERATE_TIME;
	}

	/**
	 * @param oPERATE_TIME
	 *            the oPERATE_TIME to set
	 */
	public void setOPERATE_TIME(String oPERATE_TIME) {
		OPERATE_TIME = oPERATE_TIME;
	}

	/**
	 * @return the uSER_ID
	 */
	public String getUSER_ID() {
		return USER_ID;
	}

	/**
	 * @param uSER_ID
	 *            the uSER_ID to set
	 */
	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}

}
