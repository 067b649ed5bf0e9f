/*
 * Shows a local HTML page full screen in a web view, hiding the action bar while the view exists.
 * onAttach loads two property sets. onCreateView inflates the layout, finds the progress bar and
 * calls initWebView. That method configures the view, attaches the progress and page-finished
 * clients, exposes a bridge to page scripts and loads "apply.htm" from the app's internal files.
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

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.DratetoWebView;

import java.io.IOException;

public class UnderwritingBallotFragment extends BaseFragment {
    private DratetoWebView webView;
    private final String logTag;
    private View rootView;
    ProgressBar progressBar;
	Handler handler;

    public UnderwritingBallotFragment() {
        super();
        this.logTag = "UnderwritingBallot";
        this.rootView = null;
        // The handler is bound to the looper of the thread constructing the fragment. WebJsBridge
        // posts script commands through it, so they run there rather than on the calling thread.
        this.handler = new Handler();
    }


    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.props = ConfigLoader.loadProperties((Context)activity);
        this.configProps = ConfigLoader.loadConfigProperties((Context)activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The action bar is hidden in onCreateView and onActivityCreated, and shown again here
        // when the view goes away.
        this.getActionBar().show();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.getActionBar().hide();
        this.rootView = inflater.inflate(LayoutIds.fragment_framelayout_webview, container, false);
        this.rootView.setBackgroundColor(Color.BLACK);
        this.progressBar = (ProgressBar) this.rootView.findViewById(ViewIds.phone_progress);
        this.initWebView();
        return this.rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.getActionBar().hide();
    }

    public void initWebView() {
        this.webView = (DratetoWebView) this.rootView.findViewById(ViewIds.androidcht_ui_webview_framelayout_webview);
        this.webView.getSettings().setBuiltInZoomControls(false);
        if (Integer.parseInt(Build.VERSION.SDK) > 8) {
            this.webView.getSettings().setUseWideViewPort(true);
        }
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setBuiltInZoomControls(false);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.setScrollContainer(false);
        this.webView.setWebChromeClient(new WebProgressChromeClient(this));
        this.webView.setWebViewClient(new WebPageFinishedClient(this));
        this.webView.setFocusableInTouchMode(true);
        this.webView.requestFocus(130);
        // Page scripts reach the bridge under the name "external", for example
        // external.notify(cmd).
        this.webView.addJavascriptInterface((Object)new WebJsBridge(this), "external");
        try {
            byte[] viewData = ConfigLoader.readInternalFile(this.activity, "apply.htm");
            // The base URL is the app's files directory, so relative links in the page resolve
            // against internal files. If reading or decoding throws, the exception is dropped and
            // no page is loaded.
            this.webView.loadDataWithBaseURL("file:///data/data/" + this.activity.getPackageName() + "/files/", new String(viewData, "utf-8"), "text/html", "utf-8", null);
        } catch (IOException e) {
        } catch (Exception e) {
        }
        // Hidden right after the load is queued. WebProgressChromeClient shows it again while
        // progress stays under 100.
        this.progressBar.setVisibility(View.INVISIBLE);
    }
}
