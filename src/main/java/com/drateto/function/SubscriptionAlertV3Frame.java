/*
 * Builds the action bar for a subscription alert page from the long-button layout. It fills
 * titleView and closeButton, gives the close button the back image, and stores the right button in
 * headerView but hides it.
 */
package com.drateto.function;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class SubscriptionAlertV3Frame extends BaseSubscriptionPrefectureAlert {
	private final String pageName = "SubscriptionPrefectureAlertV3";
	private final boolean cacheable = false;

	@Override
	protected void createContentView(LayoutInflater inflater, ViewGroup root) {
		actionView = inflater.inflate(
				R.layout.actionbar_normal_v2_long_button, root, false);
		titleView = (TextView) actionView.findViewById(R.id.text);
		closeButton = (Button) actionView.findViewById(R.id.left);
		closeButton.setBackgroundResource(R.drawable.btn_back_2);
		headerView = (Button) actionView.findViewById(R.id.right);
		headerView.setVisibility(View.GONE);
	}
}
