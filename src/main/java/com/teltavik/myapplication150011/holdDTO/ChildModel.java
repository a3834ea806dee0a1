/*
 * Holds one row of three counts, a, b and c, with getters and setters; the id has only a getter
 * and stays at its default 0 within this class.
 */
package com.teltavik.myapplication150011.holdDTO;

/**
 * 子项Model，一行三个数量（a、b、c）
 */
public class ChildModel {

	private int id;
	// a数量
	private int aCount;
	// b数量
	private int bCount;
	// c数量
	private int cCount;

	public int getId() {
		return id;
	}

	public int getaCount() {
		return aCount;
	}

	public void setaCount(int aCount) {
		this.aCount = aCount;
	}

	public int getbCount() {
		return bCount;
	}

	public void setbCount(int bCount) {
		this.bCount = bCount;
	}

	public int getcCount() {
		return cCount;
	}

	public void setcCount(int cCount) {
		this.cCount = cCount;
	}

}
