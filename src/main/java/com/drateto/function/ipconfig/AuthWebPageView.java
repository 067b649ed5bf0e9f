/*
 * Builds a WebView that loads the URL supplied by an AuthCallback, with JavaScript enabled and a
 * bridge object registered under HTMLOUT. PageLoadWebViewClient tracks load errors and, once an
 * error-free page from the callback's host finishes, asks that page for its HTML.
 * HtmlContentBridge receives the HTML and passes the marked section back to the callback. The
 * shared contentRequested flag limits each page finish to at most one delivery.
 */
package com.drateto.function.ipconfig;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.drateto.variable.object.FragmentPageView;

public class AuthWebPageView extends View
{
	protected Activity		activity;
	protected View			container;
	AuthCallback			callback;
	/**
	 * The page client writes this on the UI thread and the bridge reads it on the JavaScript
	 * bridge thread, so it is volatile.
	 */
	volatile boolean		contentRequested;

	public View getView()
	{
		return container;
	}

	public AuthWebPageView(Context context, FragmentPageView fragmentPageView1,
			Bundle bundle, AuthCallback authCallback)
	{
		super(context);
		// The context must be an Activity, or this cast throws ClassCastException.
		activity = (Activity) context;
		callback = authCallback;
		// callback is assigned first because createView reads its URL.
		createView();
	}

	public View createView()
	{
		container = new LinearLayout(activity);

		WebView webView = new WebView(activity);
		webView.setWebChromeClient(new ProgressChromeClient(this));
		webView.setWebViewClient(new PageLoadWebViewClient(this));

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		// The name must match the window.HTMLOUT call that PageLoadWebViewClient injects.
		webView.addJavascriptInterface(new HtmlContentBridge(this),
				"HTMLOUT");

		webView.setBackgroundColor(Color.BLACK);
		webView.loadUrl(callback.getUrl());

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.weight = 1F;
		webView.setLayoutParams(layoutParams);

		((LinearLayout) container).addView(webView);
		return container;
	}
}
