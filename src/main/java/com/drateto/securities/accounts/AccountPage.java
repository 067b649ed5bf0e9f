/*
 * Holds one account page: the source account, a title, HTML and CSS file names, an enabled flag
 * taken from the account's NEWPAGE text, and an optional value parsed from button text.
 */
package com.drateto.securities.accounts;

import android.text.TextUtils;

import com.drateto.securities.object.AccountsObject;

public class AccountPage {

    public AccountsObject account;
    public String title;
    public String htmlFile;
    public String cssFile;
    public String value = "";
    public boolean enabled;
    public boolean hasValue;

    public AccountPage(AccountsObject account, String title) {
        this.account = account;
        this.title = title;
        this.setEnabled(account.getNEWPAGE());
        this.htmlFile = TextUtils.isEmpty(account.getCAP()) ? "" : account.getCAP();
        // An empty CSS name falls back to ACCOUNTS.css; otherwise ".css" is appended, so "BLUE"
        // becomes "BLUE.css".
        this.cssFile = TextUtils.isEmpty(account.getCSS()) ? "ACCOUNTS.css" : account.getCSS() + ".css";
    }

    public void setEnabled(String enabled) {
        // Null or empty input counts as "N", so only "Y" in any case enables the page.
        String en = TextUtils.isEmpty(enabled) ? "N" : enabled;
        this.enabled = en.equalsIgnoreCase("Y");
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public void parseValue(String buttonInfo) {
        hasValue = !TextUtils.isEmpty(buttonInfo);
        if (!TextUtils.isEmpty(buttonInfo)) {
            // Only the piece after the first "=" is kept, up to any next "=": "a=b" gives "b",
            // while "a" sets hasValue but leaves value as it was.
            String[] tmp = buttonInfo.split("=");
            if (tmp.length > 1) {
                this.value = tmp[1];
            }
        }
    }
}
