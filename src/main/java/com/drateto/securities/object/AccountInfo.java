package com.drateto.securities.object;

/**
 * The account of a web account command ($SS, $FS, ...): the fields its parameters carry, the
 * parameters and order data the account pages hand back, and the message for the order page.
 */
public class AccountInfo {
    public String accountNo;
    public String branchCode;
    public String accountType;
    public String accountName;
    public String subAccount;
    public String currency;
    public String market;
    public String product;
    public String code;
    public String name;
    public String flag;
    public String tag;
    public String extraData;
    public String extra0;
    public String extra1;
    public String extra2;
    public String extra3;
    public String extra4;
    public String extra5;
    public String extra6;
    public String extra7;
    public String extra8;
    public String extra9;
    public String[] params;
    public String[] orderData;
    public String message;
}
