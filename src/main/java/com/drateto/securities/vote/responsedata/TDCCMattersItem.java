/*
 * Plain holder for four text fields, each starting as an empty string and stored unchanged by its
 * setter, so a getter gives empty text until set.
 */
package com.drateto.securities.vote.responsedata;

public class TDCCMattersItem {
	private String DESCRIBE = "";
	private String MATTER_ID = "";
	private String VOTE_CODE = "";
	private String VOTE_DESC = "";
	
	public void setDESCRIBE(String s){
		DESCRIBE = s;
	}
	
	public void setMATTER_ID(String s){
		MATTER_ID = s;
	}
	
	public void setVOTE_CODE(String s){
		VOTE_CODE = s;
	}
	
	public void setVOTE_DESC(String s){
		VOTE_DESC = s;
	}
	
	public String getDESCRIBE(){
		return DESCRIBE;
	}
	
	public String getMATTER_ID(){
		return MATTER_ID;
	}
	
	public String getVOTE_CODE(){
		return VOTE_CODE;
	}
	
	public String getVOTE_DESC(){
		return VOTE_DESC;
	}
}
