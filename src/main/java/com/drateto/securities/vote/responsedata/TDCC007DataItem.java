/*
 * Plain holder for four text fields, each starting as an empty string and replaced as-is by its
 * setter, so a getter returns empty text until set and returns null if null was passed in.
 */
package com.drateto.securities.vote.responsedata;

public class TDCC007DataItem {
	private String STOCK_ID = "";
	private String COMPANY_SHORT_NAME = "";
	private String UPDATE_TIME = "";
	private String VOTE_STATUS_DESC = "";
	
	public void setSTOCK_ID(String s){
		STOCK_ID = s;
	}
	
	public void setCOMPANY_SHORT_NAME(String s){
		COMPANY_SHORT_NAME = s;
	}
	
	public void setUPDATE_TIME(String s){
		UPDATE_TIME = s;
	}
	
	public void setVOTE_STATUS_DESC(String s){
		VOTE_STATUS_DESC = s;
	}
	
	public String getSTOCK_ID(){
		return STOCK_ID;
	}
	
	public String getCOMPANY_SHORT_NAME(){
		return COMPANY_SHORT_NAME;
	}
	
	public String getUPDATE_TIME(){
		return UPDATE_TIME;
	}
	
	public String getVOTE_STATUS_DESC(){
		return VOTE_STATUS_DESC;
	}
}
