/*
 * Fragment that shows one web page under a custom action bar. onAttach reads the URL, title and
 * POST choice from the arguments. onCreateView builds the action bar and a DratetoWebView in a
 * vertical layout, then either posts the encoded postData or loads the URL. onResume installs
 * BackKeyListener, so the back key walks the web history, while the action-bar back button leaves
 * through the activity.
 */
package com.drateto.trade.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.securities.widget.DratetoWebView;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.account.AccountFragment;

import org.apache.http.util.EncodingUtils;

public class WebPageFragment extends AccountFragment {
	private String pageTitle;
	private String pageUrl;
	DratetoWebView webView;
	private TextView titleView;
	private boolean usePostMethod;
	private String postData;
	/**
	 * Charset name handed to EncodingUtils.getBytes when posting; subclasses can change it before
	 * onCreateView.
	 */
	protected String postEncoding = "base64";

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Arguments are read in onAttach, so they must be set before the fragment is attached; a
		// missing UsePostMethod gives false, meaning a plain GET load.
		pageUrl = arguments.getString("webviewrul");
		pageTitle = arguments.getString("webviewtitle");
		usePostMethod = arguments.getBoolean("UsePostMethod");
        // postData is read only for POST and defaults to an empty string when missing; otherwise
        // it stays null.
        if(usePostMethod)
            postData = arguments.getString("postData", "");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LinearLayout sublayout = new LinearLayout(activity);
		sublayout.setOrientation(LinearLayout.VERTICAL);
		sublayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		View actionbarLayout = inflater.inflate(
				TradeLayouts.trade_actionbar_normal,
				container, false);
		titleView = (TextView) actionbarLayout.findViewWithTag("Text");
		titleView.setText(pageTitle);

		Button backBtn = (Button) actionbarLayout.findViewWithTag("BtnLeft");
		backBtn.setText(messageProperties.getProperty("BACK", ""));

		backBtn.setOnClickListener(new BackButtonListener(this));

		Button rightBtn = (Button) actionbarLayout.findViewWithTag("BtnRight");
		rightBtn.setVisibility(View.INVISIBLE);

		// The action bar is switched to the custom layout on every onCreateView.
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setBackgroundDrawable(null);
		getSupportActionBar().setCustomView(actionbarLayout);

		// A new web view and a new page load are created on every onCreateView, with nothing
		// reused.
		webView = new DratetoWebView(activity);
		webView.setWebViewClient(new UrlOverrideClient(this));
		webView.setWebChromeClient(new WebChromeClient());
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        if(usePostMethod)
            webView.postUrl(pageUrl, EncodingUtils.getBytes(postData, postEncoding));
        else
	    webView.loadUrl(pageUrl);

		// A height of 0 with weight 1 lets the web view fill the vertical layout.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
		sublayout.addView(webView, params);
		return sublayout;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The root view must be focusable in touch mode to receive key events; without this,
		// BackKeyListener would never see the back key.
		getView().setFocusableInTouchMode(true);
		getView().setOnKeyListener(new BackKeyListener(this));
	}
}
