/*
 * Intercepts link clicks in the info web view and turns them into app actions instead of
 * navigation. tel: links open the dialer, and any other URL is read as a comma-separated command
 * taken from after the last slash. The first field picks a stock detail, a finance list or an
 * options screen, each reached through the host or sendManagerEvent, and unknown commands are
 * swallowed.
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

class InfoUrlClient extends WebViewClient {
    final FunctionInfoFragment fragment;
    private boolean handled = false;


    InfoUrlClient(FunctionInfoFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean result = false;
        if (!handled) {
            handled = true;
            // Any URL containing tel: dials the trimmed text after it, e.g. "x/tel:123 " dials
            // 123; returning true keeps the web view from loading the URL.
            if (url.indexOf("tel:") > -1) {
                handled = false;
                String tel = url.substring(url.indexOf("tel:") + 4).trim();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                fragment.activity.startActivity(intent);
                result = true;
            } else {
                handled = false;
                // E.g. ".../02,ABC" gives ["02", "ABC"]; every command except the fallback reads
                // split[1], and 07 and 08 also read split[2].
                int lastSharp = url.lastIndexOf("/");
                String param = url.substring(lastSharp + 1);
                String[] split = param.split(",");

                // Builds a one-item stock list with code split[1] at position 0 and hands it to
                // host.restoreState as a StockDetail event.
                if (split[0].equals("02")) {// stock
                    fragment.host.refreshContent();
                    Bundle arg = new Bundle();

                    arg.putString("FunctionType", "EventManager");
                    arg.putString("FunctionEvent", "StockDetail");

                    Bundle config = new Bundle();
                    ArrayList<STKItem> stkItems = new ArrayList();
                    STKItem stkItem = new STKItem();
                    stkItem.code = split[1];
                    stkItems.add(stkItem);
                    config.putParcelableArrayList("ItemSet", stkItems);
                    config.putInt("ItemPosition", 0);
                    arg.putBundle("Config", config);

                    fragment.host.restoreState(arg);
                    result = true;
                } else if (split[0].equals("01")) {// list
                    fragment.host.refreshContent();
                    Bundle args = new Bundle();
                    // The first four characters of split[1] are the market type and the rest,
                    // URL-decoded, is the list name, e.g. "ABCDName" gives ABCD and Name; the
                    // field needs at least four characters.
                    String type = split[1].substring(0, 4);
                    String tag = split[1].substring(4);
                    args.putString("MarketType", type);
                    args.putString("FunctionName", URLDecoder.decode(tag));
                    fragment.sendManagerEvent("FinanceListManager", args);
                    fragment.host.clearData();
                    result = true;
                } else if (split[0].equals("07")) {
                    fragment.host.refreshContent();
                    Bundle args = new Bundle();
                    args.putString("MarketType", split[1]);
                    args.putString("FunctionName", URLDecoder.decode(split[2]));
                    fragment.sendManagerEvent("FinanceListManager", args);
                    fragment.host.clearData();
                    result = true;
                } else if (split[0].equals("08")) {// options
                    fragment.host.refreshContent();
                    Bundle args = new Bundle();
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(split[1]);
                    args.putStringArrayList("functionIDs", strings);
                    strings = new ArrayList<>();
                    strings.add(URLDecoder.decode(split[2]));
                    args.putStringArrayList("functionNames", strings);
                    fragment.sendManagerEvent("OptionTFrame", args);
                    fragment.host.clearData();
                    result = true;
                } else {
                    // Unrecognised commands still return true, so such URLs are never loaded in
                    // the web view.
                    result = true;
                }
            }
        }

        return result;
    }
}
