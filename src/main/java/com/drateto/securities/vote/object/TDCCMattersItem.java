/*
 * Holds one agenda matter and the vote chosen for it as four strings, each starting empty and
 * exposed through a setter and getter.
 */
package com.drateto.securities.vote.object;

public class TDCCMattersItem {

	private String DESCRIBE="";					//項目敘述
	private String MATTER_ID="";				//項目代號 
	private String VOTE_CODE="";				//投票代碼
	private String VOTE_DESC="";				//投票代碼說明
	
	public void setDESCRIBE(String dESCRIBE) {
		this.DESCRIBE = dESCRIBE;
	}
	public void setMATTER_ID(String mATTER_ID) {
		this.MATTER_ID = mATTER_ID;
	}
	/**
	 * Code and description are set separately. Nothing here keeps VOTE_DESC matching VOTE_CODE.
	 */
	public void setVOTE_CODE(String vOTE_CODE) {
		this.VOTE_CODE = vOTE_CODE;
	}
	public void setVOTE_DESC(String vOTE_DESC) {
		this.VOTE_DESC = vOTE_DESC;
	}
	public String getDESCRIBE() {
		return DESCRIBE;
	}
	public String getMATTER_ID() {
		return MATTER_ID;
	}
	public String getVOTE_CODE() {
		return VOTE_CODE;
	}
	public String getVOTE_DESC() {
		return VOTE_DESC;
	}
	

}
