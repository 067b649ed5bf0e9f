/*
 * Carries vote result data as public fields that also have setters. toString renders all six
 * fields.
 */
package com.drateto.securities.vote.requestdata;

import java.util.Map;

public class TDCC006ResultDelData {

	/**
	 * Sets the three strings to empty and VOTE to null. DIRECTOR and SUPERVISOR have no
	 * initializer, so they also stay null until set.
	 */
	public TDCC006ResultDelData(){
		STOCK_ID="";
		MEETING_DATE = "";
		ACCOUNT_NO ="";
		VOTE = null;		
	}
	
	public String STOCK_ID;				//股票代號
	public String MEETING_DATE ;		//股東會日期
	public String ACCOUNT_NO;			//股東帳號
	
	public void setSTOCK_ID(String sTOCK_ID) {
		this.STOCK_ID = sTOCK_ID;
	}
	public void setMEETING_DATE(String mEETING_DATE) {
		this.MEETING_DATE = mEETING_DATE;
	}
	public void setACCOUNT_NO(String aCCOUNT_NO) {
		this.ACCOUNT_NO = aCCOUNT_NO;
	}
	public void setVOTE(Map<String,String> VOTE) {
		this.VOTE = VOTE;
	}
	public void setDIRECTOR(TDCC006Director dIRECTOR) {
		this.DIRECTOR = dIRECTOR;
	}
	public void setSUPERVISOR(TDCC006Supervisor sUPERVISOR) {
		this.SUPERVISOR = sUPERVISOR;
	}
	
	public TDCC006Director DIRECTOR;		//董事詳細資料

	public TDCC006Supervisor SUPERVISOR ;	//監察人詳細資料
	public Map<String,String> VOTE ;	//投票資料

	@Override
	public String toString() {
		StringBuffer str = new StringBuffer();
		str.append("VoteResultData [STOCK_ID=");
		str.append(STOCK_ID);
		str.append(", MEETING_DATE="); 
		str.append(MEETING_DATE); 
		str.append(", ACCOUNT_NO=");
		str.append(ACCOUNT_NO);
		str.append(", VOTE="); 
		str.append(VOTE);
		str.append(", DIRECTOR="); 
		str.append(DIRECTOR);
		str.append(", SUPERVISOR="); 
		str.append(SUPERVISOR);
		str.append("]");
		return str.toString();
	}

	
}
