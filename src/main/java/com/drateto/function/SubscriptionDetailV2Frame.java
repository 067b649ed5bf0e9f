/*
 * Builds the action bar for a subscription detail page using the simple style. It fills the base
 * class's titleView and backView with a centered 20dp title and a text button labelled from the
 * BACK property.
 */
package com.drateto.function;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;

public class SubscriptionDetailV2Frame extends SubscriptionPrefectureDetailBase {
	private final String pageName = "SubscriptionPrefectureDetailV2";
	private final boolean cacheable = false;

	@Override
	protected void initViews(LayoutInflater inflater, ViewGroup root) {
		actionBarView = inflater.inflate(R.layout.actionbar_style_simple, root,
				false);
		titleView = actionBarView.findViewById(R.id.actionbar_title);
		((DratetoTextView) titleView).setTextSize(DimensionTextUtility.scaleDp(
				activity, 20));
		((DratetoTextView) titleView).setGravity(Gravity.CENTER);
		backView = actionBarView.findViewById(R.id.actionbar_left);
		((DratetoActionBarButton) backView).setText(props.getProperty(
				"BACK", ""));
	}
}
