/*
 * Builds the single-column decision menu screen on BaseDecisionFragment: onCreateView installs a
 * custom action bar with a menu button and a title, then returns the base class's content view.
 * The other overrides return skin colours, a fixed 48dp item height, a transparent row colour and
 * an even/odd stripe applied per item.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

public class DecisionFrameV3Fragment extends BaseDecisionFragment {

	private final String frameName = "DecisionFrameV3";
	private final boolean enabled = false;

	public DecisionFrameV3Fragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View customActionBar = inflater.inflate(
				LayoutIds.actionbar_normal_v2,
				container, false);

		Button left = (Button) customActionBar
				.findViewById(ViewIds.left);
		left.setBackgroundResource(DrawableRes.btn_menu);
		left.setOnClickListener(new DecisionFrameV3CloseListener(this));

		TextView titleView = (TextView) customActionBar
				.findViewById(ViewIds.text);

		titleView.setText(props.getProperty("DECISION_FRAME_TITLE", ""));

		// Shows the custom view only, hides the home icon, and clears the bar's background
		// drawable so the custom view's own look shows.
		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setBackgroundDrawable(null);
		getActionBar().setCustomView(customActionBar);

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public int getColumnCount() {
		return 1;
	}

	@Override
	public int getItemLayoutRes() {
		return LayoutIds.item_menu_common_v3;
	}

	@Override
	public int getTextColor() {
		return SkinUtility.getSkinColor(ThemeKeys.keyZ06);
	}

	@Override
	public int getRowBackgroundColor(int row) {
		// Returns 0 for every row, which as an ARGB colour is fully transparent.
		return 0;
	}

	@Override
	public AbsListView.LayoutParams getItemLayoutParams() {
		// Height is 48dp converted to pixels for the current screen.
		return new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) DimensionTextUtility.scaleDp(activity, 48));
	}

	@Override
	protected void decorateItem(View itemView, int position) {

		// Even positions (0, 2, 4 ...) use the same skin colour as the root background and odd
		// positions use another, giving alternating stripes.
		if (position % 2 == 0) {
			itemView.setBackgroundColor(SkinUtility
					.getSkinColor(ThemeKeys.keyA03));
		} else {
			itemView.setBackgroundColor(SkinUtility
					.getSkinColor(ThemeKeys.keyZ10));
		}
	}

	@Override
	protected int getRootBackgroundColor() {
		return SkinUtility.getSkinColor(ThemeKeys.keyA03);
	}

}
