/*
 * Intercepts link loads in a WebAfterViewFragment's web view. It saves the current scroll offsets
 * and sets scrollPending on the host, then opens the dialer for tel: links. For other links it
 * reads the last path segment as comma-separated parameters: "02" opens stock detail, "01" opens a
 * finance list, and any other code only calls clearData. It always returns true, so the web view
 * never loads these URLs itself.
 */
package com.drateto.function;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drateto.variable.object.STKItem;

import java.net.URLDecoder;
import java.util.ArrayList;

class WebPageClient extends WebViewClient {
    final WebAfterViewFragment host;

    WebPageClient(WebAfterViewFragment host) {
        this.host = host;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        this.host.scrollPending = true;
        this.host.scrollX = this.host.webView.getScrollX();
        this.host.scrollY = this.host.webView.getScrollY();
        if (url.indexOf("tel:") > -1) {
            // Everything after the first "tel:" is trimmed and dialed, so "tel: 123" dials "123".
            url = url.substring(url.indexOf("tel:") + 4).trim();
            this.host.activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + url)));
        } else {
            // For example ".../02,ABC" splits into ["02", "ABC"]. A segment without a comma leaves
            // params[1] absent, and the "01" and "02" branches then throw
            // ArrayIndexOutOfBoundsException.
            String[] params = url.substring(url.lastIndexOf("/") + 1).split(",");
            if (params[0].equals("02")) {
                this.host.host.refreshContent();
                Bundle bundle = new Bundle();
                bundle.putString("FunctionType", "EventManager");
                bundle.putString("FunctionEvent", "StockDetail");
                Bundle config = new Bundle();
                ArrayList<STKItem> items = new ArrayList();
                STKItem stock = new STKItem();
                // The code "02" itself becomes the item's marketType.
                stock.marketType = params[0];
                stock.code = params[1];
                items.add(stock);
                config.putParcelableArrayList("ItemSet", items);
                config.putInt("ItemPosition", 0);
                bundle.putBundle("Config", config);
                this.host.host.restoreState(bundle);
            } else if (params[0].equals("01")) {
                this.host.host.refreshContent();
                Bundle bundle = new Bundle();
                bundle.putString("FunctionType", "EventManager");
                bundle.putString("FunctionEvent", "FinanceListManager");
                Bundle config = new Bundle();
                // params[1] must have at least four characters. "ABCDname%20x" gives tmp1 "ABCD"
                // and tmp2 "name x".
                config.putString("tmp1", params[1].substring(0, 4));
                config.putString("tmp2", URLDecoder.decode(params[1].substring(4)));
                bundle.putBundle("Config", config);
                this.host.host.restoreState(bundle);
                this.host.host.clearData();
            } else {
                this.host.host.clearData();
            }
        }
        return true;
    }
}
