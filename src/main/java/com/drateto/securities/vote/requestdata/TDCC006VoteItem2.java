package com.drateto.securities.vote.requestdata;

/**
 * 送出表決項目內容(董監事)
 */
public class TDCC006VoteItem2 {
	/**
	 * All seven fields start as empty strings, so any field left unset stays "" rather than null.
	 */
	private String TYPE="";                    	 		//決策類別
	private String ACCOUNT_NO="";                		//股東帳號
	private String NAME="";                         	//董事或監察人名稱 
	private String IDENTIFIER_NO="";             		//董事或監察人證件號碼            
	private String IDENTITYTYPE_CODE="";         		//身分類別代碼       
	private String CORPORATE_REPRESENTATIVE="";  		//法人代表人名稱    		
	private String WEIGHTED_VOTES="";            		//加權票數 
	 
	 /**
	 * @param type TYPE
	 */
	public void setTYPE(String type) {
		// Each setter stores the argument as given; passing null replaces the "" default with
		// null.
		this.TYPE=type;
	}
	 /**
	 * @param accountNo ACCOUNT_NO
	 */
	public void setACCOUNT_NO(String accountNo) {
		this.ACCOUNT_NO=accountNo;
	}
	 /**
	 * @param name NAME
	 */
	public void setNAME(String name) {
		this.NAME=name;
	}
	 /**
	 * @param identifierNo IDENTIFIER_NO
	 */
	public void setIDENTIFIER_NO(String identifierNo) {
		this.IDENTIFIER_NO=identifierNo;
	}
	 /**
	 * @param identityTypecode IDENTITYTYPE_CODE
	 */
	public void setIDENTITYTYPE_CODE(String identityTypecode) {
		this.IDENTITYTYPE_CODE=identityTypecode;
	}
	 /**
	 * @param corporateRepresentative CORPORATE_REPRESENTATIVE
	 */
	public void setCORPORATE_REPRESENTATIVE(String corporateRepresentative) {
		this.CORPORATE_REPRESENTATIVE=corporateRepresentative;
	}
	 /**
	 * @param weightedVotes WEIGHTED_VOTES
	 */
	public void setWEIGHTED_VOTES(String weightedVotes) {
		this.WEIGHTED_VOTES=weightedVotes;
	}
}
