/*
 * Builds the action bar for a subscription alert page using the simple style. It fills the base
 * class's titleView and closeButton fields with a centered 20dp title and a text button labelled
 * from the BACK property.
 */
package com.drateto.function;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;

public class SubscriptionAlertV2Frame extends BaseSubscriptionPrefectureAlert {
	private final String pageName = "SubscriptionPrefectureAlertV2";
	private final boolean cacheable = false;

	@Override
	protected void createContentView(LayoutInflater inflater, ViewGroup root) {
		actionView = inflater.inflate(R.layout.actionbar_style_simple, root,
				false);
		titleView = actionView.findViewById(R.id.actionbar_title);
		((DratetoTextView) titleView).setTextSize(DimensionTextUtility.scaleDp(
				activity, 20));
		((DratetoTextView) titleView).setGravity(Gravity.CENTER);
		closeButton = actionView.findViewById(R.id.actionbar_left);
		((DratetoActionBarButton) closeButton).setText(props.getProperty(
				"BACK", ""));
	}
}
