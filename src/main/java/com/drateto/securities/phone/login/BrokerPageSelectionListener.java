/*
 * Opens a broker web page when a page is selected. The selected index builds the key
 * "<index>_phone", and the address stored under that key in encrypted preferences is opened in a
 * browser. On a mobile network a data-cost warning asks first. PageCallback receives the index for
 * the confirmed path, and the cancel button only closes the dialog.
 */
package com.drateto.securities.phone.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.securities.widget.PageSelectionListener;

class BrokerPageSelectionListener implements PageSelectionListener {
    final LoginDialog2 helper;
    final EncryptedPreferences preferences;

    BrokerPageSelectionListener(LoginDialog2 loginDialog2, EncryptedPreferences encryptedPreferences) {
        this.helper = loginDialog2;
        this.preferences = encryptedPreferences;
    }

    /*
     * @see com.drateto.securities.widget.PageSelectionListener#onPageSelected(int)
     */
    @Override
    public void onPageSelected(int i) {
        if (true == this.helper.loginHelper.isMobileNetwork()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.helper.activity);
            builder.setTitle("資費流量警告");
            builder.setMessage("可能會產生額外的資費，確定前往?");
            builder.setPositiveButton("前往", new PageCallback(this, i));
            builder.setNegativeButton("取消", new PageSelectionCancelListener(this));
            builder.show();
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.BROWSABLE");
            // Example: index 3 reads the key "3_phone". If nothing is stored under that key,
            // "about:blank" is opened.
            intent.setData(Uri.parse(this.preferences.getString(new StringBuilder(String.valueOf(String.valueOf(i))).append("_phone").toString(), "about:blank")));
            this.helper.activity.startActivity(intent);
        }
    }
}
