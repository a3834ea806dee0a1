/*
 * Holds one channel inspection track point as string longitude and latitude, plus an id that can
 * be set but not read back; it is Serializable.
 */
package com.teltavik.myapplication150011.holdDTO;

import java.io.Serializable;

/**
 * 渠道巡检轨迹点
 */
@SuppressWarnings("serial")
public class GCXJ_LINE implements Serializable {

	private String ID;//轨迹ID
	private String LON;//经度
	private String LAT;//纬度

	public void setID(String iD) {
		ID = iD;
	}
	public String getLON() {
		return LON;
	}
	public void setLON(String lON) {
		LON = lON;
	}
	public String getLAT() {
		return LAT;
	}
	public void setLAT(String lAT) {
		LAT = lAT;
	}

}
