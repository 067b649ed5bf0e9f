/*
 * Intercepts every link the web view follows and chooses how to handle it. A tel: link opens the
 * dialer. An http link containing "etf" in any case that also has a $STOCK( ) marker becomes a
 * StockDetail event for that symbol. Anything else loads in the same web view. Returning true
 * means the web view never navigates on its own.
 */
package com.syterio;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

class TradeWebViewClient extends WebViewClient {
    final WebViewFragment fragment;

    TradeWebViewClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("tel:")) {   //  網址以電話號碼(tel:)開頭時，開啟撥號器(ACTION_DIAL)
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            fragment.activity.startActivity(intent);
        } else if (url.startsWith("http") && url.toLowerCase().contains("etf")) {
            int idx = url.indexOf("$STOCK");
            if (idx != -1) {
                // Takes everything from $STOCK onward and strips the wrapper, so a link ending in
                // $STOCK(0050) gives the symbol 0050.
                String symbol = url.substring(idx).replace("$STOCK(", "").replace(")", "");
                STKItem item = new STKItem();
                item.code = symbol;
                Bundle eventData = new Bundle();
                eventData.putString("FunctionType", "EventManager");
                eventData.putString("FunctionEvent", "StockDetail");

                Bundle config = new Bundle();
                ArrayList<STKItem> items = new ArrayList<STKItem>();
                items.add(item);
                // The detail page gets a one-item list with position 0, so it opens on that stock.
                config.putParcelableArrayList("ItemSet", items);
                config.putInt("ItemPosition", 0);

                eventData.putBundle("Config", config);
                ((FragmentPageView) fragment.activity).restoreState(eventData);
            } else {
                view.loadUrl(url);
            }
        } else {
            view.loadUrl(url);
        }
        return true;
    }

}
