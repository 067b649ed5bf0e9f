/*
 * Holds two option values with their ranges and enable flags, plus a backup copy of each value.
 * swapValues exchanges the two sides in a single call.
 */
package com.drateto.trade.order;

import com.drateto.trade.widget.PopOption;

public class SwappableOptionData {
	public String title;
	public boolean primaryEnabled;
	public boolean secondaryEnabled;
	public boolean altEnabled;
	public String primary;
	public String secondary;
	public String rangeLow;
	public String rangeHigh;
	public String altLow;
	public String altHigh;
	public String hint = "";
	public PopOption.StyleType styleType;
	public String primaryBackup;
	public String secondaryBackup;
	public boolean altFlag;

	/**
	 * Sets the value and its backup together, so the backup starts equal to the value.
	 */
	public void setPrimary(String value) {
		this.primary = value;
		this.primaryBackup = value;
	}

	/**
	 * Like setPrimary, it keeps secondaryBackup equal to the new value.
	 */
	public void setSecondary(String value) {
		this.secondary = value;
		this.secondaryBackup = value;
	}

	public void setRange(String low, String high) {
		this.rangeLow = low;
		this.rangeHigh = high;
	}

	public void setAltRange(String low, String high) {
		this.altLow = low;
		this.altHigh = high;
	}

	/**
	 * Swaps primary with secondary and their backups, the main range with the alt range,
	 * primaryEnabled with altEnabled, and secondaryEnabled with altFlag; calling it twice restores
	 * the starting state.
	 */
	public void swapValues() {
		String temp = this.primary;
		this.primary = this.secondary;
		this.secondary = temp;
		temp = this.primaryBackup;
		this.primaryBackup = this.secondaryBackup;
		this.secondaryBackup = temp;
		temp = this.rangeLow;
		this.rangeLow = this.altLow;
		this.altLow = temp;
		temp = this.rangeHigh;
		this.rangeHigh = this.altHigh;
		this.altHigh = temp;
		boolean flag = this.primaryEnabled;
		this.primaryEnabled = this.altEnabled;
		this.altEnabled = flag;
		flag = this.secondaryEnabled;
		this.secondaryEnabled = this.altFlag;
		this.altFlag = flag;
	}
}
