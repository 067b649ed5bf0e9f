package com.drateto.securities.accounts;

/**
 * One entry of the account-list dialog: the account group key and the name shown for it.
 */
public class AccountItem {
    public final String group;
    public final String account;

    public AccountItem(String group, String account) {
        this.group = group;
        this.account = account;
    }
}
