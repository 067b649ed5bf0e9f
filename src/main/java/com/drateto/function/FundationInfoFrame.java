/*
 * Shows a web page full screen with the action bar hidden. Its URL is built from a configured base
 * plus values taken from global app and device state. onAttach must run before onCreateView,
 * because buildUrl reads the fields onAttach fills. buildUrl must run before initWebView, which
 * loads the result. ProgressChromeClient and PageFinishedClient toggle the progress bar as the
 * page loads, and JsBridge, exposed as "external", runs page commands through this fragment's
 * handler.
 */
package com.drateto.function;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.DratetoWebView;

public class FundationInfoFrame extends BaseFragment{

    private final String tag = "FundationInfoFrame";

    /**
     * Starts as the FUNDATION_URL2 config value, or empty if that key is absent, and buildUrl
     * replaces it with the full URL.
     */
    private String baseUrl;
    private String urlSuffix;
    private String userId;
    private String clientId;
    private String appVersion;
    private final boolean cacheEnabled = false;

    private DratetoWebView webView;

    private View rootView = null;
    ProgressBar progressBar;
    /**
     * Bound to the looper of the thread that constructs the fragment; JsBridge posts page commands
     * here instead of running them on the JavaScript binding thread.
     */
    Handler handler = new Handler();

    public FundationInfoFrame() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        urlSuffix = AppState.prodId;
        userId = AppState.uniqueId;
        appVersion = AppState.getGKey();
        clientId = DeviceInfo.hid;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Brings back the action bar that onCreateView and onActivityCreated hid.
        getActionBar().show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        props = ConfigLoader.loadMessageProperties((Context) activity);
        configProps = ConfigLoader.loadConfigProperties((Context) activity);
        baseUrl = configProps.getProperty("FUNDATION_URL2", "");
        host.setEnabled(true);

        getActionBar().hide();
        rootView = inflater.inflate(LayoutIds.fragment_framelayout_webview, container, false);
        rootView.setBackgroundColor(Color.BLACK);

        progressBar = (ProgressBar) rootView.findViewById(ViewIds.phone_progress);
        // Starts hidden; the web clients show it while a page loads and hide it again when loading
        // finishes.
        progressBar.setVisibility(View.INVISIBLE);

        buildUrl();
        initWebView();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getActionBar().hide();
    }

    /**
     * Appends to baseUrl in place, so each call depends on onCreateView having just reloaded
     * baseUrl from config. Example: base B and product P give B P&ver=…&uid=…&hid=….
     */
    public void buildUrl() {

        baseUrl = baseUrl + urlSuffix + "&ver=" + appVersion + "&uid=" + userId + "&hid=" + clientId;

    }

    public void initWebView() {

        webView = (DratetoWebView) rootView.findViewById(ViewIds.androidcht_ui_webview_framelayout_webview);

        // Only "Y", in any case, turns the web view background black; a missing key defaults to
        // "N".
        if (configProps.getProperty("FUNDATION_NEW_VERSION2", "N").equalsIgnoreCase("Y"))
            webView.setBackgroundColor(Color.BLACK);
        webView.getSettings().setBuiltInZoomControls(false);
        // Wide viewport and overview mode are set only on API levels above 8.
        if (Build.VERSION.SDK_INT > 8) {
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
        }
        webView.setScrollContainer(false);
        webView.setWebChromeClient(new ProgressChromeClient(this));
        webView.setWebViewClient(new PageFinishedClient(this));
        // Page scripts reach JsBridge.notify under the name "external".
        webView.addJavascriptInterface(new JsBridge(this), "external");
        webView.loadUrl(baseUrl);
    }
}
