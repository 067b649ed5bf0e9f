/*
 * Builds the action bar for a subscription detail page from the normal layout, using the back
 * image on the left button and the layout's text view as the title.
 */
package com.drateto.function;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class SubscriptionDetailV3Frame extends SubscriptionPrefectureDetailBase {
	private final String pageName = "SubscriptionPrefectureDetailV3";
	private final boolean cacheable = false;

	@Override
	protected void initViews(LayoutInflater inflater, ViewGroup root) {
		actionBarView = inflater.inflate(R.layout.actionbar_normal_v2, root,
				false);
		backView = (Button) actionBarView.findViewById(R.id.left);
		backView.setBackgroundResource(R.drawable.btn_back_2);
		titleView = (TextView) actionBarView.findViewById(R.id.text);
		// The right button is stored in rightView and hidden, so only back and the title show.
		rightView = (Button) actionBarView.findViewById(R.id.right);
		rightView.setVisibility(View.GONE);
	}
}
