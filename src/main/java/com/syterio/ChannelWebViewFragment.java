/*
 * A web fragment that either sets up its action bar or hides the support action bar. The first
 * time its view is created, it inflates the channel layout and fills the content area with a
 * ChannelWebView that starts loading at once.
 */
package com.syterio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drateto.trade.view.StockWebFragment;

public class ChannelWebViewFragment extends StockWebFragment {

	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (showActionBar) {
			setupActionBar(inflater, container);
		} else {
			getSupportActionBar().hide();
		}
		// rootView is kept between view recreations, so the web view is built and loaded only once
		// per fragment instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.drateto_channel_webview, null);
			ViewGroup vg = (ViewGroup) rootView.findViewById(R.id.content);
			webView = new ChannelWebView(this, this, true);
			webView.load(true);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// Weight 1 lets the web view take all the space left in the container.
			param.weight = 1;
			vg.addView(webView, param);
		}
		pageView.setEnabled(false);
		afterCreateView();
		return rootView;
	}
}
