/*
 * Builds the action bar for the subscription page from the normal layout. The left button toggles
 * the host menu, and the right alert button is made visible.
 */
package com.drateto.function;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class SubscriptionPrefectureV3Frame extends
		BaseSubscriptionPrefectureFragment {
	private final String pageName = "SubscriptionPrefectureV3";
	private final boolean cacheable = false;

	@Override
	protected void inflateContent(LayoutInflater inflater, ViewGroup root) {
		customView = inflater.inflate(R.layout.actionbar_normal_v2, root, false);
		actionView = (Button) customView.findViewById(R.id.left);
		actionView.setBackgroundResource(R.drawable.btn_menu);
		actionView.setOnClickListener(new MenuButtonClickListener3(this));
		titleView = (TextView) customView.findViewById(R.id.text);
		alertButton = (Button) customView.findViewById(R.id.right);
		alertButton.setVisibility(View.VISIBLE);
	}
}
