/*
 * Holds a title and four parallel arrays sized by size.
 */
package com.drateto.securities.object;

/**
 * 與SizedRecord相關的物件
 * */
public class SizedRecord {

	public int size;

	public String title;

	public String[] codes;

	public String[] names;

	public String[] values;

	public String[] types;

	/**
	 * 依 size 初始化各陣列
	 */
	public void allocateArrays() {
		// Set size first; this replaces all four arrays with null-filled ones.
		this.codes = new String[size];
		this.names = new String[size];
		this.values = new String[size];
		this.types = new String[size];
	}

}
