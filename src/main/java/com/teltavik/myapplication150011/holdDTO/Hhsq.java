package com.teltavik.myapplication150011.holdDTO;

/**
 * Each site has a _WATER and a _FLOW field sharing one suffix, and the comment above each _WATER
 * field names the site for both. The class is not Serializable.
 */
public class Hhsq {
	//引黄灌区
	private String HUANGHEXLD_WATER;
	
	/**
	 * This is the flow for the same site as HUANGHEXLD_WATER, and the pattern repeats for the five
	 * later pairs.
	 */
	private String HUANGHEXLD_FLOW;
	
	//引黄河孖庄扬水站
	private String HUANGHEHYK_WATER;
	
	private String HUANGHEHYK_FLOW;
	
	//廿里铺扬水枢纽
	private String HUANGHEGC_WATER;
	
	private String HUANGHEGC_FLOW;
	
	//前三义塔扬水站
	private String HUANGHESK_WATER;
	
	private String HUANGHESK_FLOW;
	
	//后三义塔扬水站
	private String HUANGHEAS_WATER;
	
	private String HUANGHEAS_FLOW;
	
	//卧虎山扬水枢纽
	private String HUANGHELK_WATER;
	
	private String HUANGHELK_FLOW;
	
	//监测时间
	private String MONITORDATES;

	/**
	 * @return the mONITORDATES
	 */
	public String getMONITORDATES() {
		// One monitoring time covers all twelve readings. There is no separate time per site.
		return MONITORDATES;
	}

	/**
	 * @param mONITORDATES the mONITORDATES to set
	 */
	public void setMONITORDATES(String mONITORDATES) {
		MONITORDATES = mONITORDATES;
	}

	/**
	 * @return the hUANGHEXLD_WATER
	 */
	public String getHUANGHEXLD_WATER() {
		// Readings are kept as strings with no parsing, so sums or comparisons across sites need
		// the caller to convert each value first. A getter returns null for a reading never set.
		return HUANGHEXLD_WATER;
	}

	/**
	 * @param hUANGHEXLD_WATER the hUANGHEXLD_WATER to set
	 */
	public void setHUANGHEXLD_WATER(String hUANGHEXLD_WATER) {
		HUANGHEXLD_WATER = hUANGHEXLD_WATER;
	}

	/**
	 * @return the hUANGHEXLD_FLOW
	 */
	public String getHUANGHEXLD_FLOW() {
		return HUANGHEXLD_FLOW;
	}

	/**
	 * @param hUANGHEXLD_FLOW the hUANGHEXLD_FLOW to set
	 */
	public void setHUANGHEXLD_FLOW(String hUANGHEXLD_FLOW) {
		HUANGHEXLD_FLOW = hUANGHEXLD_FLOW;
	}

	/**
	 * @return the hUANGHEHYK_WATER
	 */
	public String getHUANGHEHYK_WATER() {
		return HUANGHEHYK_WATER;
	}

	/**
	 * @param hUANGHEHYK_WATER the hUANGHEHYK_WATER to set
	 */
	public void setHUANGHEHYK_WATER(String hUANGHEHYK_WATER) {
		HUANGHEHYK_WATER = hUANGHEHYK_WATER;
	}

	/**
	 * @return the hUANGHEHYK_FLOW
	 */
	public String getHUANGHEHYK_FLOW() {
		return HUANGHEHYK_FLOW;
	}

	/**
	 * @param hUANGHEHYK_FLOW the hUANGHEHYK_FLOW to set
	 */
	public void setHUANGHEHYK_FLOW(String hUANGHEHYK_FLOW) {
		HUANGHEHYK_FLOW = hUANGHEHYK_FLOW;
	}

	/**
	 * @return the hUANGHEGC_WATER
	 */
	public String getHUANGHEGC_WATER() {
		return HUANGHEGC_WATER;
	}

	/**
	 * @param hUANGHEGC_WATER the hUANGHEGC_WATER to set
	 */
	public void setHUANGHEGC_WATER(String hUANGHEGC_WATER) {
		HUANGHEGC_WATER = hUANGHEGC_WATER;
	}

	/**
	 * @return the hUANGHEGC_FLOW
	 */
	public String getHUANGHEGC_FLOW() {
		return HUANGHEGC_FLOW;
	}

	/**
	 * @param hUANGHEGC_FLOW the hUANGHEGC_FLOW to set
	 */
	public void setHUANGHEGC_FLOW(String hUANGHEGC_FLOW) {
		HUANGHEGC_FLOW = hUANGHEGC_FLOW;
	}

	/**
	 * @return the hUANGHESK_WATER
	 */
	public String getHUANGHESK_WATER() {
		return HUANGHESK_WATER;
	}

	/**
	 * @param hUANGHESK_WATER the hUANGHESK_WATER to set
	 */
	public void setHUANGHESK_WATER(String hUANGHESK_WATER) {
		HUANGHESK_WATER = hUANGHESK_WATER;
	}

	/**
	 * @return the hUANGHESK_FLOW
	 */
	public String getHUANGHESK_FLOW() {
		return HUANGHESK_FLOW;
	}

	/**
	 * @param hUANGHESK_FLOW the hUANGHESK_FLOW to set
	 */
	public void setHUANGHESK_FLOW(String hUANGHESK_FLOW) {
		HUANGHESK_FLOW = hUANGHESK_FLOW;
	}

	/**
	 * @return the hUANGHEAS_WATER
	 */
	public String getHUANGHEAS_WATER() {
		return HUANGHEAS_WATER;
	}

	/**
	 * @param hUANGHEAS_WATER the hUANGHEAS_WATER to set
	 */
	public void setHUANGHEAS_WATER(String hUANGHEAS_WATER) {
		HUANGHEAS_WATER = hUANGHEAS_WATER;
	}

	/**
	 * @return the hUANGHEAS_FLOW
	 */
	public String getHUANGHEAS_FLOW() {
		return HUANGHEAS_FLOW;
	}

	/**
	 * @param hUANGHEAS_FLOW the hUANGHEAS_FLOW to set
	 */
	public void setHUANGHEAS_FLOW(String hUANGHEAS_FLOW) {
		HUANGHEAS_FLOW = hUANGHEAS_FLOW;
	}

	/**
	 * @return the hUANGHELK_WATER
	 */
	public String getHUANGHELK_WATER() {
		return HUANGHELK_WATER;
	}

	/**
	 * @param hUANGHELK_WATER the hUANGHELK_WATER to set
	 */
	public void setHUANGHELK_WATER(String hUANGHELK_WATER) {
		HUANGHELK_WATER = hUANGHELK_WATER;
	}

	/**
	 * @return the hUANGHELK_FLOW
	 */
	public String getHUANGHELK_FLOW() {
		return HUANGHELK_FLOW;
	}

	/**
	 * @param hUANGHELK_FLOW the hUANGHELK_FLOW to set
	 */
	public void setHUANGHELK_FLOW(String hUANGHELK_FLOW) {
		HUANGHELK_FLOW = hUANGHELK_FLOW;
	}
	
	

}
