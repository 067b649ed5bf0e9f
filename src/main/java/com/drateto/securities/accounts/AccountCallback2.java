/*
 * Callback for a selected account type and account, plus plain and titled notices.
 */
package com.drateto.securities.accounts;

public interface AccountCallback2 {
	public void onAccountSelected(String accountType, String account);
    public void onNotice(String msg);
    public void onNoticeDetail(String title, String msg);
}
