/*
 * Shows caller-supplied HTML in a JavaScript-enabled WebView inside an AlertDialog and stores a
 * link listener for the attached clients. Each show call builds a new container, WebView and
 * dialog, replacing the dialog field. createDialog can be overridden to change how the view is
 * wrapped.
 */
package com.drateto.securities.widget;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;

@SuppressLint("SetJavaScriptEnabled")
public class WebLinkDialog {

	/**
	 * Public and mutable. The HTML is loaded with this as its base URL, so relative links in it
	 * resolve under this prefix.
	 */
	public static String baseUrl = "drateto://link/";
	Dialog dialog;
	OnLinkClickListener listener;
	private Context context;
	private String html;

	public WebLinkDialog(Context context, String html) {
		this.context = context;
		this.html = html;
	}

	/**
	 * The listener is stored before the clients are created with this dialog as owner, so they can
	 * reach it through the owner.
	 */
	public void show(OnLinkClickListener listener) {
		this.listener = listener;

		RelativeLayout container = new RelativeLayout(context);
		LayoutParams containerLayout = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		container.setLayoutParams(containerLayout);

		WebView webView = new WebView(context);
		webView.setFocusableInTouchMode(true);
		webView.requestFocus(View.FOCUS_DOWN);
		WebSettings settings = webView.getSettings();
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setJavaScriptEnabled(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebChromeClient(new WebLinkChromeClient(this));
		webView.setWebViewClient(new WebLinkViewClient(this));
		settings.setUseWideViewPort(false);
		webView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// The HTML is treated as UTF-8 text/html, and no history URL is given.
		webView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);
		container.addView(webView);

		dialog = createDialog(container);
		dialog.show();
	}

	protected Dialog createDialog(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("").setView(view);
		return builder.create();
	}
}
