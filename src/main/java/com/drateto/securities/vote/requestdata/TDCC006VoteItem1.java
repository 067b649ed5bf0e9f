/*
 * Holds one submitted voting-right entry as three strings that start empty, with setters only and
 * no getters.
 */
package com.drateto.securities.vote.requestdata;

/**
 * 送出表決權內容。
 */
public class TDCC006VoteItem1 {
	private String TYPE="";                    	 //決策類別
	private String ACCOUNT_NO="";                //股東帳號
	private String WEIGHTED_VOTES="";            //加權票數
	
	public void setTYPE(String tYPE) {
		this.TYPE = tYPE;
	}
	public void setACCOUNT_NO(String aCCOUNT_NO) {
		this.ACCOUNT_NO = aCCOUNT_NO;
	}
	public void setWEIGHTED_VOTES(String wEIGHTED_VOTES) {
		this.WEIGHTED_VOTES = wEIGHTED_VOTES;
	}
}
