/*
 * Holds the fields of a login request as strings, with setters only. TEMPLATE starts at "2" and
 * every other field starts empty.
 */
package com.drateto.securities.vote.requestdata;

/**
 * 登入要求資料。
 */
public class TDCC001 {

	private String CA_TYPE= "";						//CA類別
	private String SIGNATURE= ""; 					//簽章內容
	private String ID_NO= "";						//證號
	private String TEMPLATE= "2";					//Default 2

	public TDCC001() {		
	}

	public void setCA_TYPE(String CA_TYPE) {
		this.CA_TYPE = CA_TYPE;
	}

	public void setSIGNATURE(String SIGNATURE) {
		this.SIGNATURE = SIGNATURE;
	}

	public void setID_NO(String ID_NO) {
		this.ID_NO = ID_NO;
	}

	public void setTEMPLATE(String TEMPLATE) {
		this.TEMPLATE = TEMPLATE;
	}

}
