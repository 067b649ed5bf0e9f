/*
 * Handles the back key inside a web-view dialog, acting only on key release. It steps back through
 * page history, but when one step back would reach the first entry it reposts xml[3] with xml[4]
 * as UTF-8 POST data and clears history instead. The key is consumed in every case except when it
 * is not a back release or the web view has no history.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import org.apache.http.util.EncodingUtils;

class WebViewBackKeyListener implements DialogInterface.OnKeyListener {
    final AccountsV2Fragment fragment;
    final WebView wb;
    final String[] xml;

    WebViewBackKeyListener(AccountsV2Fragment accountsV2Fragment, WebView webView, String[] xml) {
        this.fragment = accountsV2Fragment;
        this.wb = webView;
        this.xml = xml;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        if (!this.wb.canGoBack()) {
            return false;
        }
        WebBackForwardList clearHistory = this.wb.copyBackForwardList();
        // Index 1 means one step back would reach the first entry; for example, history of two
        // pages viewed at the second reposts xml[3] rather than going back.
        if (clearHistory.getCurrentIndex() == 1) {
            // Back to the first page: reload it by POST with its original data
            if (this.wb.getUrl().toString().equals(this.xml[3])) {
                return true;
            }
            this.wb.postUrl(this.xml[3], EncodingUtils.getBytes(this.xml[4], "UTF-8"));
            this.wb.clearHistory();
            return true;
        } else if (clearHistory.getCurrentIndex() != 0) {
            this.wb.goBack();
            return true;
        } else {
            return true;
        }
    }
}
