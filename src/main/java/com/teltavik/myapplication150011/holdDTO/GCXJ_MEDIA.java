/*
 * Holds the metadata for one stored media file: the id in OBJECT_ID it is attached to, its path
 * and type, and who saved it and when. All fields are Strings set and read directly with no
 * checks, so the path is kept exactly as given and no file is ever opened or checked here.
 */
package com.teltavik.myapplication150011.holdDTO;

import java.io.Serializable;

/**
 * 渠道巡检实体类
 */
@SuppressWarnings("serial")
public class GCXJ_MEDIA  implements Serializable {
	
	private String CHECK_TYPE;//执法检查的类型 
	private String REGION_ID;//version
	private String ID;//主键ID
	/**
	 * Several media objects can carry the same OBJECT_ID; nothing here enforces uniqueness or that
	 * the id exists.
	 */
	private String OBJECT_ID;//基础信息表的主键（图片来源）
	private String MEDIA_PATH;//	图片路径
	private String MEDIA_TYPE;//	类型
	private String OPERATE_TIME;//操作时间
	private String USER_ID;//操作人
	
	
	
	
	public String getCHECK_TYPE() {
		return CHECK_TYPE;
	}
	public void setCHECK_TYPE(String cHECK_TYPE) {
		CHECK_TYPE = cHECK_TYPE;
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
	public String getOBJECT_ID() {
		return OBJECT_ID;
	}
	public void setOBJECT_ID(String oBJECT_ID) {
		OBJECT_ID = oBJECT_ID;
	}
	public String getMEDIA_PATH() {
		return MEDIA_PATH;
	}
	public void setMEDIA_PATH(String mEDIA_PATH) {
		MEDIA_PATH = mEDIA_PATH;
	}
	public String getMEDIA_TYPE() {
		return MEDIA_TYPE;
	}
	public void setMEDIA_TYPE(String mEDIA_TYPE) {
		MEDIA_TYPE = mEDIA_TYPE;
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
