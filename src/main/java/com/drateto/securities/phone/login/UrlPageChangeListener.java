/*
 * Opens, in a browser, the URL at the selected page index in a fixed array. On a mobile network it
 * first shows a data-cost warning and passes the index to UrlConfirmClickListener for the
 * confirmed path.
 */
package com.drateto.securities.phone.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.drateto.securities.widget.PageSelectionListener;

class UrlPageChangeListener implements PageSelectionListener {
    final LoginDialog2 helper;
    final String[] urls;

    UrlPageChangeListener(LoginDialog2 loginDialog2, String[] urls) {
        this.helper = loginDialog2;
        this.urls = urls;
    }

    @Override
    public void onPageSelected(int i) {
        Intent intent;
        if (true == this.helper.loginHelper.isMobileNetwork()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.helper.activity);
            builder.setTitle("資費流量警告");
            builder.setMessage("可能會產生額外的資費，確定前往?");
            builder.setPositiveButton("前往", new UrlConfirmClickListener(this, i));
            builder.setNegativeButton("取消", new UrlCancelClickListener(this));
            builder.show();
            // Returning here keeps the browser from opening until the user confirms.
            return;
        }
        intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.BROWSABLE");
        // The page index must fall within urls, and an index past the end throws
        // ArrayIndexOutOfBoundsException.
        intent.setData(Uri.parse(this.urls[i]));
        this.helper.activity.startActivity(intent);
    }
}
