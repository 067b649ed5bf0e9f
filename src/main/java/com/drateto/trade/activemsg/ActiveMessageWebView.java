/*
 * Hosts the bill report page in the active-message dialog and relays the page's script callbacks
 * to the ActiveMessageManager singleton. The page address has a remote default and can be swapped
 * for a local file before loading. configureSettings fixes script, cache and cookie behaviour.
 */
package com.drateto.trade.activemsg;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;

import com.drateto.securities.widget.ActiveMessageCallback;
import com.drateto.trade.view.TradeWebView;

public class ActiveMessageWebView extends TradeWebView implements ActiveMessageCallback {
    private String billReportUrl = "https://trade-api.example/stockapi/billreport.asp";

    ActiveMessageWebView(Activity activity) {
        super(activity);
        // Registering on the inherited bridge routes page calls into onSignerSelected and
        // onDialogShown.
        jsBridge.setIActiveMessageCallback(this);
    }

    @Override
    public String getChannel() {
        return null;
    }

    @Override
    public void load(boolean checkForPush) {
        // Loads whatever billReportUrl holds at call time, so setActiveMessageUrl only matters if
        // it is called before this.
        loadUrl(billReportUrl);
    }

    @Override
    public String getWebClubUrl() {
        return billReportUrl;
    }

    @Override
    public void configureSettings() {
        setFocusableInTouchMode(true);
        requestFocus(View.FOCUS_DOWN);
        getSettings().setSupportZoom(false);
        getSettings().setBuiltInZoomControls(false);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAppCacheEnabled(false);
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        getSettings().setDomStorageEnabled(true);
        getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);

        CookieManager cookieManager = CookieManager.getInstance();
        // From Lollipop on, third-party cookies are allowed per web view; older releases create a
        // CookieSyncManager before cookies are accepted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(this, true);
        }else{
            CookieSyncManager.createInstance(getContext());
            cookieManager.setAcceptCookie(true);
        }
        clearCache(true);
        clearHistory();
    }

    @Override
    protected void onUrl(String url) {
        // Reacts once: the first URL containing the current page address sets needsReload and
        // commits the filter, and while the flag stays set later URLs are ignored.
        if (!needsReload) {
            if(url.contains(billReportUrl)){
                needsReload = true;
                commitFilter();
            }
        }
    }

    public String getActiveMessageUrl() {
        return billReportUrl;
    }

    public void setActiveMessageUrl(String url) {
        this.billReportUrl = url;
    }

    @Override
    public void onSignerSelected(String group,String marginMountCall, String dueBillDate, String marginCall, String minusCall, String isMockup) {
        // Only the exact string "1" shows or updates the icon with the four values; any other
        // value, null included, removes it.
        if ("1".equals(isMockup)) {
            ActiveMessageManager.getInstance().showFloatingMessage(marginMountCall, dueBillDate, marginCall, minusCall);
        } else {
            ActiveMessageManager.getInstance().removeFloatingIcon();
        }
    }

    @Override
    public void onDialogShown(String isDisplay, String isMockup) {
        if("1".equals(isDisplay)){
            ActiveMessageManager.getInstance().showDialog();
        }else{
            ActiveMessageManager.getInstance().dismissDialog();
        }
    }

}
