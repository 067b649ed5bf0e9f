/*
 * Holds the filters of a vote-record query as four strings that start empty. The class has setters
 * only, and toString shows the values.
 */
package com.drateto.securities.vote.requestdata;

/**
 * 投票紀錄查詢要求資料。
 */
public class TDCC007 {

	private String ID_NO= "";						//證號
	private String DATE_START= "";					//投票起始日
	private String DATE_END= "";					//投票結束日
	private String PAGE_INDEX= "";					//查詢資料的頁數

	
	public void setID_NO(String iD_NO) {
		this.ID_NO = iD_NO;
	}
	public void setDATE_START(String dATE_START) {
		this.DATE_START = dATE_START;
	}
	public void setDATE_END(String dATE_END) {
		this.DATE_END = dATE_END;
	}
	public void setPAGE_INDEX(String pAGE_INDEX) {
		this.PAGE_INDEX = pAGE_INDEX;
	}
	@Override
	public String toString() {
		StringBuffer str = new StringBuffer();
		str.append("VoteQueryData [ID_NO=");
		str.append(ID_NO);
		str.append(", DATE_START=");
		str.append(DATE_START);
		str.append(", DATE_END=");
		str.append(DATE_END);
		str.append(", PAGE_INDEX=");
		str.append(PAGE_INDEX);
		str.append("]");
		return str.toString();
	}

}
