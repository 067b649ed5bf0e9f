/*
 * Holds the filters of an agenda query, with setters only and every field starting empty. toString
 * is the only way shown to read the values back.
 */
package com.drateto.securities.vote.requestdata;

/**
 * 查詢議案要求資料。
 */
public class TDCC002 {

	private String ID_NO= "";					//證號
	private String SECURITIES= "";				//證券公司名稱
	private String VOTE_STATUS= "";				//投票狀態
	/**
	 * The page number is kept as a string, so nothing here checks that it is numeric.
	 */
	private String PAGE_INDEX= "";				//查詢資料的頁數

	public TDCC002() {
	}

	public void setID_NO(String ID_NO) {
		this.ID_NO = ID_NO;
	}

	public void setSECURITIES(String SECURITIES) {
		this.SECURITIES = SECURITIES;
	}

	public void setVOTE_STATUS(String VOTE_STATUS) {
		this.VOTE_STATUS = VOTE_STATUS;
	}

	public void setPAGE_INDEX(String PAGE_INDEX) {
		this.PAGE_INDEX = PAGE_INDEX;
	}

	@Override
	public String toString() {
		StringBuffer str = new StringBuffer();
		str.append("MainRequestData [ID_NO=");
		str.append(ID_NO);
		str.append(", SECURITIES=");
		str.append(SECURITIES);
		str.append(", VOTE_STATUS=");
		str.append(VOTE_STATUS);
		str.append(", PAGE_INDEX=");
		str.append(PAGE_INDEX);
		str.append("]");
		return str.toString();
	}


}
