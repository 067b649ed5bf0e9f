/*
 * Intercepts link loads in a news-detail web view and separates tagged free links from links that
 * need a charge confirmation. A link carrying the free tag is loaded with the tag and everything
 * before it removed. An untagged link, when the session carrier type is non-zero and the owner is
 * not in title mode, first raises a confirmation whose OK listener gets the view and URL. The
 * owner's titleMode flag is cleared on every path that shows no dialog.
 */
package com.drateto.function;

import android.app.Dialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drateto.loginflow.SessionState;
import com.drateto.widget.text.DialogUtils;

class FreeUrlWebViewClient extends WebViewClient
{
    final NewsDetailFragment owner;

    FreeUrlWebViewClient(NewsDetailFragment fragment)
    {
        super();
        owner = fragment;
    }

    /**
     * True only when the URL is longer than the five-character tag and contains it, so a bare tag
     * or a shorter URL never counts.
     */
    private boolean containsFreeTag(String urlString)
    {
        return 5 < urlString.length() && 0 <= urlString.indexOf("free;");
    }

    /**
     * Keeps only the text after the first tag: for abcfree;xyz the tag starts at 3, the kept text
     * starts at 8, and the result is xyz. A URL without the tag comes back unchanged.
     */
    final String stripFreeTag(String urlString)
    {
        if (true == containsFreeTag(urlString))
        {
            int tagIndex  = urlString.indexOf("free;");
            int realStart = tagIndex + "free;".length();
            int realEnd   = urlString.length();

            urlString = urlString.substring(realStart, realEnd);
        }
        return urlString;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        boolean consumed = false;

        // Links without the "free;" tag are charged and need confirmation first
        boolean chargeNeeded = 5 < url.length()
                            && 0>url.indexOf("free;")
                            && 0!=SessionState.getCarrierType()
                            && false==owner.titleMode;

        // Returning true stops the WebView from loading the URL while the dialog is pending.
        if (true == chargeNeeded)
        {
            Dialog confirmDialog = DialogUtils.createDialogWithIntFields(owner.activity,
                                                                         android.R.drawable.ic_dialog_alert,
                                                                         owner.props.getProperty("MSG_NOTIFICATION"),
                                                                         owner.props.getProperty("TO_SAY_CHARGE"),
                                                                         owner.props.getProperty("OK"),
                                                                         new FreeChargeConfirmListener(FreeUrlWebViewClient.this, view, url),
                                                                         owner.props.getProperty("CANCEL"),
                                                                         new DismissDialogListener5(FreeUrlWebViewClient.this));

            confirmDialog.show();
            consumed = true;
        }
        else
        {
            if (true == containsFreeTag(url))
            {
                view.loadUrl(stripFreeTag(url));
                consumed = true;
            }
            owner.titleMode = false;
        }

        return consumed;
    }
}
