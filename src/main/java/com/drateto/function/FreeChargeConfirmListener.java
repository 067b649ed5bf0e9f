package com.drateto.function;

import android.content.DialogInterface;
import android.webkit.WebView;

class FreeChargeConfirmListener implements DialogInterface.OnClickListener
{
    final FreeUrlWebViewClient webClient;
    final WebView   view;
    final String    url;

    FreeChargeConfirmListener(FreeUrlWebViewClient client, WebView webView, String url)
    {
        webClient = client;
        view = webView;
        this.url  = url;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        // Set before loading so that the next check in shouldOverrideUrlLoading lets this link
        // through without asking again.
        webClient.owner.titleMode = true;
        view.loadUrl(webClient.stripFreeTag(url));
    }
}
