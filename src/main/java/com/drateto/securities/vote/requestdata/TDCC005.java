package com.drateto.securities.vote.requestdata;

/**
 * 議案明細要求資料 (TDCC005): the stock, the meeting date and the shareholder account.
 */
public class TDCC005 {

	private String STOCK_ID = "";						//股票代號
	private String MEETING_DATE = "";					//股東會日期
	private String ACCOUNT_NO = "";						//股東帳號

	public TDCC005() {
	}

	public void setSTOCK_ID(String sTOCK_ID) {
		this.STOCK_ID = sTOCK_ID;
	}
	public void setMEETING_DATE(String mEETING_DATE) {
		this.MEETING_DATE = mEETING_DATE;
	}
	public void setACCOUNT_NO(String aCCOUNT_NO) {
		this.ACCOUNT_NO = aCCOUNT_NO;
	}
}
