/*
 * Fragment that hosts a ChannelWebView for one channel page. onCreate parses the arguments, where
 * "code" holds the channel plus optional '@'-separated flags that control the action bar and
 * whether user group data goes to the page. onCreateView sets up or hides the action bar, and
 * builds the layout and web view only when rootView is null. onDestroyView drops those references
 * so the next onCreateView rebuilds them, and subclasses can hook afterCreateView.
 */
package com.drateto.trade.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.securities.widget.DratetoWebViewExt;
import com.drateto.trade.TradeDrawables;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.account.AccountFragment;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;

public class StockWebFragment extends AccountFragment {

	public String code;
	protected Button backButton;
	protected View rootView;
	public boolean useUserGroup;
	protected boolean showActionBar;
	protected String title;
	protected DratetoWebViewExt webView;
	private STKItem stkItem;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Missing keys default to empty strings, and stkitem may be null.
		String codeArgument = arguments.getString("code", "");
		title = arguments.getString("name", "");
		stkItem = (STKItem) arguments.getParcelable("stkitem");

		// These defaults apply when code has no flags: the action bar is shown and the user group
		// is passed.
		code = "";
		showActionBar = true;
		useUserGroup = true;

		// "code" holds the channel followed by optional flags, separated by '@'
		if (!TextUtils.isEmpty(codeArgument)) {
			// A non-empty second part sets showActionBar and a non-empty third part sets
			// useUserGroup, each by a case-insensitive comparison; empty or missing parts keep the
			// defaults, so "CH@@x" changes only useUserGroup.
			String[] parts = codeArgument.split("@");
			code = parts[0];

			if (parts.length > 1 && !TextUtils.isEmpty(parts[1]))
				showActionBar = parts[1].equalsIgnoreCase("");

			if (parts.length > 2 && !TextUtils.isEmpty(parts[2]))
				useUserGroup = parts[2].equalsIgnoreCase("");

		}
	}

	/**
	 * Hook for subclasses that runs at the end of every onCreateView, after rootView exists.
	 */
	protected void afterCreateView() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The action bar is set up or hidden on every onCreateView, even when rootView is reused.
		if (showActionBar)
			setupActionBar(inflater, container);
		else
			getSupportActionBar().hide();
		// rootView lives until onDestroyView, so the layout, web view and first load are created
		// once per view lifecycle.
		if (rootView == null) {
			rootView = inflater
					.inflate(TradeLayouts.drateto_channel_webview, null);
			ViewGroup contentView = (ViewGroup) rootView
					.findViewById(TradeViewIds.content);
			// The fragment is passed twice: as the source of code and useUserGroup, and as the
			// AccountFragment whose activity the base view uses.
			webView = new ChannelWebView(this, this, true);

			// The optional "Features" argument is applied before load(true), so the first page
			// load already uses it.
			String webviewProp = arguments.getString("Features", "");
			if (!TextUtils.isEmpty(webviewProp))
				webView.setWvprops(webviewProp);

			webView.load(true);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			// Weight 1 lets the web view take the remaining space of the content view.
			params.weight = 1.0f;
			contentView.addView(webView, params);

		}
		pageView.setEnabled(false);
		afterCreateView();
		return rootView;
	}

	protected View setupActionBar(LayoutInflater inflater, ViewGroup container) {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.show();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setBackgroundDrawable(null);
		actionBar.setDisplayShowTitleEnabled(false);

		View actionbarLayout = inflater.inflate(
				TradeLayouts.trade_actionbar_normal,
				container, false);

		// Buttons and title are found by tag, so the layout must keep the "BtnLeft", "BtnRight"
		// and "Text" tags; a missing tag returns null and fails on the next call.
		backButton = (Button) actionbarLayout.findViewWithTag("BtnLeft");
		backButton.setText(messageProperties.getProperty("BACK", ""));

		if (AppState.showMode == 0) {
			backButton.setBackgroundResource(TradeDrawables.phn_btn_selector_transparent);
		}

		// Back pops the fragment back stack rather than calling the activity's back handling.
		backButton.setOnClickListener(new BackClickListener(this));

		Button rightBtn = (Button) actionbarLayout
				.findViewWithTag("BtnRight");
		// INVISIBLE rather than GONE, so the empty right button still takes up its place in the
		// layout.
		rightBtn.setVisibility(View.INVISIBLE);

		TextView titleView = (TextView) actionbarLayout
				.findViewWithTag("Text");
		titleView.setTextColor(Color.WHITE);
		titleView.setText(title);
		actionBar.setCustomView(actionbarLayout);
		return actionbarLayout;

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing these makes the next onCreateView inflate a new layout and web view instead of
		// reusing the old ones.
		backButton = null;
		rootView = null;
		webView = null;
	}

}
