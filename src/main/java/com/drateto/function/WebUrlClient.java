/*
 * Intercepts link loads in WebPageFragment's web view. tel: links open the dialer. Other links are
 * split on commas in their last path segment: "02" opens stock detail through restoreState, "01"
 * and "07" send a FinanceListManager event, and "08" sends an OptionTFrame event. urlHandled
 * guards entry but is cleared again in both branches before the work is done.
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

class WebUrlClient extends WebViewClient {
    final WebPageFragment host;
    /**
     * This is set at entry and cleared before dispatch, so it stays true only if an exception
     * escapes between those two steps.
     */
    private boolean urlHandled = false;

    WebUrlClient(WebPageFragment host) {
        this.host = host;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled = false;
        // When the guard passes, handled becomes true even for unknown codes, so the web view does
        // not load them.
        if (!this.urlHandled) {
            this.urlHandled = true;
            handled = true;
            if (url.indexOf("tel:") > -1) {
                this.urlHandled = false;
                url = url.substring(url.indexOf("tel:") + 4).trim();
                this.host.activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + url)));
            } else {
                this.urlHandled = false;
                String[] params = url.substring(url.lastIndexOf("/") + 1).split(",");
                if (params[0].equals("02")) {
                    this.host.host.refreshContent();
                    Bundle bundle = new Bundle();
                    bundle.putString("FunctionType", "EventManager");
                    bundle.putString("FunctionEvent", "StockDetail");
                    Bundle config = new Bundle();
                    ArrayList<STKItem> items = new ArrayList();
                    STKItem stock = new STKItem();
                    // Only code is set on the STKItem here. WebPageClient also sets marketType.
                    stock.code = params[1];
                    items.add(stock);
                    config.putParcelableArrayList("ItemSet", items);
                    config.putInt("ItemPosition", 0);
                    bundle.putBundle("Config", config);
                    this.host.host.restoreState(bundle);
                } else if (params[0].equals("01")) {
                    this.host.host.refreshContent();
                    Bundle data = new Bundle();
                    // "01" packs both values into params[1]: the first four characters and the
                    // URL-decoded rest. For example, "ABCDname%20x" gives "ABCD" and "name x".
                    data.putString("MarketType", params[1].substring(0, 4));
                    data.putString("FunctionName", URLDecoder.decode(params[1].substring(4)));
                    this.host.sendManagerEvent("FinanceListManager", data);
                    this.host.host.clearData();
                } else if (params[0].equals("07")) {
                    this.host.host.refreshContent();
                    Bundle config = new Bundle();
                    config.putString("MarketType", params[1]);
                    // "07" takes the market type and the encoded name from separate fields,
                    // params[1] and params[2].
                    config.putString("FunctionName", URLDecoder.decode(params[2]));
                    this.host.sendManagerEvent("FinanceListManager", config);
                    this.host.host.clearData();
                } else if (params[0].equals("08")) {
                    this.host.host.refreshContent();
                    Bundle configs = new Bundle();
                    // "08" wraps its single id and decoded name in one-element lists under
                    // functionIDs and functionNames.
                    ArrayList<String> functionIds = new ArrayList();
                    functionIds.add(params[1]);
                    configs.putStringArrayList("functionIDs", functionIds);
                    ArrayList<String> functionNames = new ArrayList();
                    functionNames.add(URLDecoder.decode(params[2]));
                    configs.putStringArrayList("functionNames", functionNames);
                    this.host.sendManagerEvent("OptionTFrame", configs);
                    this.host.host.clearData();
                }
            }
        }
        return handled;
    }
}
