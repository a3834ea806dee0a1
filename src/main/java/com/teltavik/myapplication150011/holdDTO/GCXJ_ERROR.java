/*
 * Holds one problem found during a canal inspection: where it lies along the canal and on the map,
 * plus a pair of text fields for each of four problem categories. Getters and setters only store
 * and return the references, with no checks. No equals or hashCode is defined, so two records with
 * identical values still compare unequal. It also relies on a JVM-derived serialVersionUID, so any
 * field change stops earlier serialized instances from being read back.
 */
package com.teltavik.myapplication150011.holdDTO;

import java.io.Serializable;

/**
 * 渠道巡检实体类（巡检中）
 */
@SuppressWarnings("serial")
public class GCXJ_ERROR  implements Serializable {
	
	 private String ID;  //主键Id
	 /**
	  * DATAID is stored as given; this class never checks that it matches an existing record's ID.
	  */
	 private String  DATAID ;  //来源主表Id
	 private String   CKE_DATE ;  //巡检时间
	 private String   BEGIN_PEG ;  //起始桩号
	 private String   END_PEG;  //终止桩号
	 /**
	  * Coordinates are plain text, so a value like "36.65" is not range-checked and must be parsed
	  * before any distance or map use.
	  */
	 private String   LONGITUDE;  //问题经度
	 private String   LATITUDE;  //问题纬度
	 /**
	  * Each category uses a matching PLM_SIDE and OPINION pair, and filling one half leaves the
	  * other null until it is set separately.
	  */
	 private String DF_PLM_SIDE ;  //沟渠问题 堤防 左侧排迷渗点
	 private String DF_OPINION ;  //沟渠问题 堤防意见和建议
	 private String   AQSC_PLM_SIDE ;  //沟渠问题安全生产 左侧排迷渗点
	 private String   AQSC_OPINION ;  //沟渠问题 安全生产意见和建议
	 private String  SZZF_PLM_SIDE ;  //沟渠问题水政执法 左侧排迷渗点
	 private String  SZZF_OPINION ;  //沟渠问题水政执法 意见和建议
	 private String JZWHQD_PLM_SIDE ;  //沟渠问题建筑物和渠道  左侧排迷渗点
	 private String   JZWHQD_OPINION ;  //沟渠问题建筑物和渠道 意见和建议
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getDATAID() {
		return DATAID;
	}
	public void setDATAID(String dATAID) {
		DATAID = dATAID;
	}
	public String getCKE_DATE() {
		return CKE_DATE;
	}
	public void setCKE_DATE(String cKE_DATE) {
		CKE_DATE = cKE_DATE;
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
	public String getLONGITUDE() {
		return LONGITUDE;
	}
	public void setLONGITUDE(String lONGITUDE) {
		LONGITUDE = lONGITUDE;
	}
	public String getLATITUDE() {
		return LATITUDE;
	}
	public void setLATITUDE(String lATITUDE) {
		LATITUDE = lATITUDE;
	}
	public String getDF_PLM_SIDE() {
		return DF_PLM_SIDE;
	}
	public void setDF_PLM_SIDE(String dF_PLM_SIDE) {
		DF_PLM_SIDE = dF_PLM_SIDE;
	}
	public String getDF_OPINION() {
		return DF_OPINION;
	}
	public void setDF_OPINION(String dF_OPINION) {
		DF_OPINION = dF_OPINION;
	}
	public String getAQSC_PLM_SIDE() {
		return AQSC_PLM_SIDE;
	}
	public void setAQSC_PLM_SIDE(String aQSC_PLM_SIDE) {
		AQSC_PLM_SIDE = aQSC_PLM_SIDE;
	}
	public String getAQSC_OPINION() {
		return AQSC_OPINION;
	}
	public void setAQSC_OPINION(String aQSC_OPINION) {
		AQSC_OPINION = aQSC_OPINION;
	}
	public String getSZZF_PLM_SIDE() {
		return SZZF_PLM_SIDE;
	}
	public void setSZZF_PLM_SIDE(String sZZF_PLM_SIDE) {
		SZZF_PLM_SIDE = sZZF_PLM_SIDE;
	}
	public String getSZZF_OPINION() {
		return SZZF_OPINION;
	}
	public void setSZZF_OPINION(String sZZF_OPINION) {
		SZZF_OPINION = sZZF_OPINION;
	}
	public String getJZWHQD_PLM_SIDE() {
		return JZWHQD_PLM_SIDE;
	}
	public void setJZWHQD_PLM_SIDE(String jZWHQD_PLM_SIDE) {
		JZWHQD_PLM_SIDE = jZWHQD_PLM_SIDE;
	}
	public String getJZWHQD_OPINION() {
		return JZWHQD_OPINION;
	}
	public void setJZWHQD_OPINION(String jZWHQD_OPINION) {
		JZWHQD_OPINION = jZWHQD_OPINION;
	}
	
	
}
