/*
 * A WebView set up at construction for zoom, JavaScript, DOM storage, no caching and accepted
 * cookies, with helpers that clear cookies for one URL or for all of them. handleUrl routes links.
 * Store links and .apk or .pdf files go to an external app. $SO(...) and STOCK(...) links become
 * forward calls on the ForwardDispatcher. $URL(...) links go to handleRedirect, and anything else
 * returns false. handleRedirect starts an external view, loads the page here or reports to the
 * dispatcher, and posts an error message to the handler when that fails.
 */
package com.drateto.securities.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.drateto.securities.model.ForwardDispatcher;
import com.drateto.securities.model.ForwardId;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.utility.SecurityUtil;

import java.io.File;

public class DratetoWebView extends WebView {

    /*
    * Notify
    */
    private Handler handler = new WebMessageHandler(this);

    private ForwardDispatcher forwardAssistance;

    /**
     * Read when the view is created; here it supplies only the error text in handleRedirect.
     */
    private ACCInfo accInfo = ACCInfo.getInstance();

    /**
     * Set in init after configureSettings; openInBrowser, dial and handleRedirect start activities
     * through it.
     */
    Context context;

    DownloadProgressDialog callback;

    File file;

    volatile boolean loaded;

    @Override
    public void onResume() {
        super.onResume();
        // Below Lollipop, cookies are kept through CookieSyncManager, whose instance is created in
        // configureSettings; getInstance fails unless createInstance was called earlier.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            /*
            * enable cookie.
            */
            CookieSyncManager.getInstance().startSync();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().stopSync();
        }
    }

    public DratetoWebView(Context context) {
        this(context, null);
    }

    public DratetoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DratetoWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    /**
     * Runs from the two- and three-argument constructors; the one-argument constructor reaches it
     * through the two-argument one.
     */
    private void init(Context context) {
        this.configureSettings();

        this.context = context;
    }

    @SuppressWarnings("deprecation")
    public void configureSettings() {

        setFocusableInTouchMode(true);
        requestFocus(View.FOCUS_DOWN);

        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAppCacheEnabled(false);
        // With the app cache off and LOAD_NO_CACHE, every load goes to the network.
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        getSettings().setDomStorageEnabled(true);
        getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);

        // setTextZoom exists only from Ice Cream Sandwich on, so older versions use the TextSize
        // setting; both keep normal size.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        } else {
            getSettings().setTextZoom(100);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        // From Lollipop on, third-party cookies are accepted for this view and HTTP content on
        // HTTPS pages is blocked; earlier versions create the sync manager before accepting
        // cookies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(this, true);
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        } else {
            CookieSyncManager.createInstance(getContext());
            cookieManager.setAcceptCookie(true);
        }

        // Cache and history are wiped on every configureSettings call, including the one made
        // during construction.
        clearCache(true);
        clearHistory();
    }

    public void clearCookies(Context context) {
        clearCookiesFor(context, null);
    }

    public void clearCookiesFor(Context context, String url) {
        // A null or empty URL clears every cookie instead.
        if (TextUtils.isEmpty(url)) {
            clearAllCookies(context);
        } else {
            CookieManager cookieManager = CookieManager.getInstance();
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);

            String cookiesString = cookieManager.getCookie(url);
            // Only URLs that have cookies now are touched; the change is then flushed on Lollipop
            // and later, or synced on earlier versions.
            if (!TextUtils.isEmpty(cookiesString)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    cookieSyncManager.startSync();
                }
                cookieManager.setCookie(url, null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CookieManager.getInstance().flush();
                } else {
                    cookieSyncManager.stopSync();
                    cookieSyncManager.sync();
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void clearAllCookies(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager syncManager = CookieSyncManager.createInstance(context);
            syncManager.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            syncManager.stopSync();
            syncManager.sync();
        }
    }

    public void setForwardAssistance(ForwardDispatcher forwardAssistance) {
        this.forwardAssistance = forwardAssistance;
    }

    public boolean handleUrl(String url) {

        boolean intercept = true;

        // The checks run in order and the first match wins; when getCustomDownloadFileType is
        // non-empty, that branch always ends the chain, so $SO, STOCK( and $URL links are not
        // reached.
        if (url.startsWith("market://")) {
            openInBrowser(url);
        } else if (url.contains(".apk") ||
                       url.contains(".pdf")) {
            openInBrowser(url);
        } else if (!TextUtils.isEmpty(getCustomDownloadFileType())) {

            // Comma-separated fragments such as ".doc,.xls"; a URL containing any of them opens
            // outside the app, and otherwise the WebView keeps the link.
            String[] varieties = getCustomDownloadFileType().split(",");

            boolean websiteFound = false;

            for (String variety : varieties) {
                if (url.contains(variety)) {
                    websiteFound = true;
                    break;
                }
            }
            if (websiteFound) {
                openInBrowser(url);
            } else {
                intercept = false;
            }
        } else if (url.contains("$SO")) {

            String valuesInBrackets =
                url.substring(url.indexOf("(") + 1, url.lastIndexOf(")"));

            String stockOrderParams[] = valuesInBrackets.split(",");

            forward(ForwardId.StockOrder, stockOrderParams);
        } else if (url.contains("STOCK(")) {
            String symbol = url.substring(url.lastIndexOf("(") + 1).replace(")", "");
            if (!TextUtils.isEmpty(symbol)) {
                forward(ForwardId.StockQuotation, symbol);
            }
        } else if (url.contains("$URL")) {

            String valuesInBrackets =
                url.substring(url.indexOf("(") + 1, url.lastIndexOf(")"));

            // Parsed like $SO; handleRedirect reads four values from the result.
            String params[] = valuesInBrackets.split(",");

            handleRedirect(params);
        } else {
            intercept = false;
        }

        return intercept;
    }

    public void forward(ForwardId id, Object parameter) {
        // With no dispatcher set, forwards are dropped.
        if (forwardAssistance != null) {
            forwardAssistance.onForward(id, parameter);
        }
    }

    /**
     * Hook for subclasses; the empty default turns off the custom download branch of handleUrl.
     */
    public String getCustomDownloadFileType() {
        return "";
    }

    protected void openInBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the start succeed even when context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    protected void dial(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(normalizePhone(phoneNumber)));
        context.startActivity(intent);
    }

    private String normalizePhone(String source) {

        if (TextUtils.isEmpty(source)) return "";

        source = source.trim();

        StringBuilder sb = new StringBuilder();

        int len = source.length();

        for (int i=0; i<len; i++) {
            char c = source.charAt(i);

            if (c == ' ' || c == '\u00eb') continue;

            sb.append(c);
        }

        return sb.toString();
    }

    public void handleRedirect(String[] params) {

        int targetType = 0;

        // Any first value other than "N" sets targetType 1, which sends actions 2 and 3 to the
        // dispatcher instead of loading here.
        if (!params[0].equals("N")) {
            targetType = 1;
        }

        // The action code arrives encoded and must decode to an integer, or parseInt throws before
        // any case runs.
        String decodeType = SecurityUtil.decode(params[1]);

        int action = Integer.parseInt(decodeType);

        String rdtitle = params[2];
        String rdurl = params[3];

        // Actions 0 and 1 open rdurl outside the app, and 1 also calls onForwardStart after the
        // start; 2 and 3 act the same. Any failure posts message 5 with the ERROR_REDIRECT_WEBPAGE
        // text.
        switch (action) {
        case 0:
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(rdurl));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendMessage(handler.obtainMessage(5,
                    accInfo.getMessage("ERROR_REDIRECT_WEBPAGE")));
            }
            break;
        case 1:
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(rdurl));
                context.startActivity(intent);
                if (forwardAssistance != null) {
                    forwardAssistance.onForwardStart();
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendMessage(handler.obtainMessage(5,
                    accInfo.getMessage("ERROR_REDIRECT_WEBPAGE")));
            }
            break;
        case 2:
            try {
                if (targetType == 0) {
                    loadUrl(rdurl);
                } else {
                    if (forwardAssistance != null) {
                        forwardAssistance.onForwardResult(params);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendMessage(handler.obtainMessage(5,
                    accInfo.getMessage("ERROR_REDIRECT_WEBPAGE")));
            }
            break;
        case 3:
            try {
                if (targetType == 0) {
                    loadUrl(rdurl);
                } else {
                    if (forwardAssistance != null) {
                        forwardAssistance.onForwardResult(params);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendMessage(handler.obtainMessage(5,
                    accInfo.getMessage("ERROR_REDIRECT_WEBPAGE")));
            }
        default:
            break;
        }
    }
}
