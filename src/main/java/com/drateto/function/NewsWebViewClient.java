/*
 * Intercepts link taps in the news web view. A link containing "free;" is loaded from the text
 * after that marker. A link without the marker opens a confirmation dialog when the carrier type
 * is non-zero and no confirmation is pending; ChargeConfirmListener then loads it.
 */
package com.drateto.function;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drateto.loginflow.SessionState;
import com.drateto.widget.text.DialogUtils;

class NewsWebViewClient extends WebViewClient {
    final NewsFragment fragment;

    NewsWebViewClient(NewsFragment newsFragment) {
        fragment = newsFragment;
    }

    private boolean isChargeUrl(String s) {
        return s.length() > 5 && s.indexOf("free;") > -1;
    }

    /**
     * For "abcfree;page" this returns "page"; strings without the marker, or of 5 characters or
     * fewer, come back unchanged.
     */
    final String stripFreeMarker(String s) {
        return true != isChargeUrl(s) ? s : s
                .substring(s.indexOf("free;") + 5);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView webView,
            final String url) {
        boolean flag = false;

        // Links without the "free;" marker must be confirmed by the user first
        boolean needsConfirm = (url.length() > 5 && url
                .indexOf("free;") < 0)
                && SessionState.getCarrierType()
                != 0
                && !fragment.chargeConfirmed;
        // Returning true stops the web view from loading the link itself while the dialog is open.
        if (1 == ((needsConfirm) ? 1 : 0)) {
            DialogUtils.createDialogWithIntFields(fragment.activity, android.R.drawable.ic_dialog_alert,
                    fragment.props.getProperty("MSG_NOTIFICATION"),
                    fragment.props.getProperty("TO_SAY_CHARGE"),
                    fragment.props.getProperty("OK"),
                    new ChargeConfirmListener(this, webView, url),
                    fragment.props.getProperty("CANCEL"),
                    new ChargeCancelListener(this)).show();
            flag = true;
        } else {
            if (true == isChargeUrl(url)) {
                webView.loadUrl(stripFreeMarker(url));
                flag = true;
            }
            // The flag is cleared on every link that reaches this branch, so one confirmation lets
            // one link through.
            fragment.chargeConfirmed = false;
        }
        return flag;
    }
}
