/*
 * Holds one candidate's details as plain strings, read and written only through getter and setter
 * pairs that do no checking or conversion. Every field starts as an empty string except ID_NO_SEQ,
 * which starts at "0", and FN_TYPE, which starts at "Y", so a fresh instance returns no null until
 * a setter stores one.
 */
package com.drateto.securities.vote.object;

public class CandidateItem {
	
	@SuppressWarnings("unused")
	private String CANDIDATE_TYPE="";				//候選人種類
	@SuppressWarnings("unused")
	private String CANDIDATE_TYPE_DESC="";			//候選人種類說明
	@SuppressWarnings("unused")
	private String ACCOUNT_NO="";					//股東帳號
	@SuppressWarnings("unused")
	private String IDENTITY_TYPE="";				//身份別 
	@SuppressWarnings("unused")
	private String IDENTITY_TYPE_DESC="";			//身份別說明
	@SuppressWarnings("unused")
	private String NAME="";							//姓名
	@SuppressWarnings("unused")
	private String ID_NO="";						//證照統一編號
	@SuppressWarnings("unused")
	private String ID_NO_SEQ="0";					//身分證換補發序號
	@SuppressWarnings("unused")
	private String ID_NO_MASK="";					//證照統一編號遮罩
	@SuppressWarnings("unused")
	private String AGENCY_NAME="";					//機構名稱
	@SuppressWarnings("unused")
	private String WEIGHTED_VOTES="";				//加權票數
	@SuppressWarnings("unused")
	private String FN_TYPE="Y";

	
	/**
	 * Each setter stores its argument as given, so passing null replaces the default and the
	 * matching getter then returns null.
	 */
	public void setCANDIDATE_TYPE(String CANDIDATE_TYPE) {
		this.CANDIDATE_TYPE = CANDIDATE_TYPE;
	}
	public void setCANDIDATE_TYPE_DESC(String CANDIDATE_TYPE_DESC) {
		this.CANDIDATE_TYPE_DESC = CANDIDATE_TYPE_DESC;
	}
	public void setACCOUNT_NO(String ACCOUNT_NO) {
		this.ACCOUNT_NO = ACCOUNT_NO;
	}
	public void setNAME(String NAME) {
		this.NAME = NAME;
	}
	public void setID_NO(String ID_NO) {
		this.ID_NO = ID_NO;
	}
	public void setID_NO_SEQ(String ID_NO_SEQ) {
		this.ID_NO_SEQ = ID_NO_SEQ;
	}
	public void setID_NO_MASK(String ID_NO_MASK) {
		this.ID_NO_MASK = ID_NO_MASK;
	}
	public void setAGENCY_NAME(String AGENCY_NAME) {
		this.AGENCY_NAME = AGENCY_NAME;
	}
	public void setWEIGHTED_VOTES(String WEIGHTED_VOTES) {
		this.WEIGHTED_VOTES = WEIGHTED_VOTES;
	}
	public void setIDENTITY_TYPE(String IDENTITY_TYPE) {
		this.IDENTITY_TYPE = IDENTITY_TYPE;
	}
	public void setIDENTITY_TYPE_DESC(String IDENTITY_TYPE_DESC) {
		this.IDENTITY_TYPE_DESC = IDENTITY_TYPE_DESC;
	}
	public String getCANDIDATE_TYPE() {
		return CANDIDATE_TYPE;
	}
	public String getCANDIDATE_TYPE_DESC() {
		return CANDIDATE_TYPE_DESC;
	}
	public String getACCOUNT_NO() {
		return ACCOUNT_NO;
	}
	public String getNAME() {
		return NAME;
	}
	public String getID_NO() {
		return ID_NO;
	}
	public String getID_NO_SEQ() {
		return ID_NO_SEQ;
	}
	public String getID_NO_MASK() {
		return ID_NO_MASK;
	}
	public String getAGENCY_NAME() {
		return AGENCY_NAME;
	}
	public String getWEIGHTED_VOTES() {
		return WEIGHTED_VOTES;
	}
	public String getIDENTITY_TYPE() {
		return IDENTITY_TYPE;
	}
	public String getIDENTITY_TYPE_DESC() {
		return IDENTITY_TYPE_DESC;
	}
	public String getFN_TYPE() {
		return FN_TYPE;
	}
	public void setFN_TYPE(String fN_TYPE) {
		FN_TYPE = fN_TYPE;
	}
	
	
}
