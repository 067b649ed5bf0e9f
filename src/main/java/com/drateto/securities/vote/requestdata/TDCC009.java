package com.drateto.securities.vote.requestdata;

/**
 * 要求資料 TDCC009: the ID number of the shareholder.
 */
public class TDCC009 {

	private String ID_NO = "";						//證號

	public TDCC009() {
	}

	public void setID_NO(String ID_NO) {
		this.ID_NO = ID_NO;
	}
}
