package com.drateto.securities.accounts;

import com.drateto.securities.object.ACCInfo;

/**
 * Holder for one account entry. All fields are public and set directly.
 */
public class AccountRecord {
	public String accountNo;
	public String label;
	public byte[] bytes;
	public boolean loaded=false;
	public int status;
	public String message = "";
	public String brokerCode;
	public String accountType;
	public int mode;
	// The link code a sub-page request carries; the account screen sets it and reads it back
	public String linkCode;
	public AccountRecord(){
		accountNo = ACCInfo.getInstance().getTpProdId();
	}
	public AccountRecord(final String broker, final String account, final String no) {
		this.brokerCode = broker;
		this.accountType = account;
		this.accountNo = no;
	}
	/**
	 * Chains to the no-arg constructor, so accountNo comes from ACCInfo's getTpProdId() before
	 * broker and type are set.
	 */
	public AccountRecord(final String broker, final String account) {
		this();
		this.brokerCode = broker;
		this.accountType = account;
	}
}
