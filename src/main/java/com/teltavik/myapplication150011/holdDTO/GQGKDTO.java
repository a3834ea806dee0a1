package com.teltavik.myapplication150011.holdDTO;

/**
 * Unlike the inspection DTOs, this class does not implement Serializable. Java serialization of an
 * instance throws NotSerializableException.
 */
public class GQGKDTO {

	private String ID;

	// 版本
	private String REGION_ID;

	// 渠道编码
	private String OBJECT_ID;

	// 文件名称
	private String FILE_NAME;

	// 文件路径
	private String FILE_PATH;

	// 备注
	private String REMARK;

	// 文件类型
	private String FILE_TYPE;

	// 文件排序
	private String FILE_ORDER;

	// 操作时间
	private String OPERATE_TIME;

	// 操作人
	private String USER_ID;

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
	 * @return the oBJECT_ID
	 */
	public String getOBJECT_ID() {
		// Here OBJECT_ID is commented as the channel code, not a record key as in GCXJ_MEDIA. The
		// same name means different things across these classes.
		return OBJECT_ID;
	}

	/**
	 * @param oBJECT_ID
	 *            the oBJECT_ID to set
	 */
	public void setOBJECT_ID(String oBJECT_ID) {
		OBJECT_ID = oBJECT_ID;
	}

	/**
	 * @return the fILE_NAME
	 */
	public String getFILE_NAME() {
		return FILE_NAME;
	}

	/**
	 * @param fILE_NAME
	 *            the fILE_NAME to set
	 */
	public void setFILE_NAME(String fILE_NAME) {
		FILE_NAME = fILE_NAME;
	}

	/**
	 * @return the fILE_PATH
	 */
	public String getFILE_PATH() {
		// FILE_PATH and FILE_NAME are stored separately, and nothing joins them or checks that
		// they agree.
		return FILE_PATH;
	}

	/**
	 * @param fILE_PATH
	 *            the fILE_PATH to set
	 */
	public void setFILE_PATH(String fILE_PATH) {
		FILE_PATH = fILE_PATH;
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
	 * @return the fILE_TYPE
	 */
	public String getFILE_TYPE() {
		return FILE_TYPE;
	}

	/**
	 * @param fILE_TYPE
	 *            the fILE_TYPE to set
	 */
	public void setFILE_TYPE(String fILE_TYPE) {
		FILE_TYPE = fILE_TYPE;
	}

	/**
	 * @return the fILE_ORDER
	 */
	public String getFILE_ORDER() {
		// FILE_ORDER is a String, so sorting by it compares text: "10" sorts before "9". Parse it
		// to a number first when order matters.
		return FILE_ORDER;
	}

	/**
	 * @param fILE_ORDER
	 *            the fILE_ORDER to set
	 */
	public void setFILE_ORDER(String fILE_ORDER) {
		FILE_ORDER = fILE_ORDER;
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
