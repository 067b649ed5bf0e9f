/*
 * Builds the two-column decision menu screen on BaseDecisionFragment: onCreateView installs a
 * custom action bar with a back button and a title, then lets the base class create and return the
 * content view. The remaining overrides return the column count, item layout, skin-based root and
 * text colours, a fixed row colour and wrap-content item sizing.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;

public class DecisionFrameV2Fragment extends BaseDecisionFragment {

	private final String frameName = "DecisionFrameV2";
	private final boolean enabled = false;

	public DecisionFrameV2Fragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View customActionBar = inflater.inflate(
				LayoutIds.actionbar_style_simple,
				container, false);

		DratetoActionBarButton left = (DratetoActionBarButton) customActionBar
				.findViewById(ViewIds.actionbar_left);

		// Labels come from the fragment's props and fall back to an empty string when the key is
		// missing.
		left.setText(props.getProperty("BACK", ""));
		left.setOnClickListener(new DecisionFrameV2BackListener(this));

		DratetoTextView titleView = (DratetoTextView) customActionBar
				.findViewById(ViewIds.actionbar_title);
		titleView.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
		titleView.setGravity(Gravity.CENTER);
		titleView.setText(props.getProperty("DECISION_FRAME_TITLE", ""));

		// setDisplayOptions replaces every display flag, so only the custom view stays shown and
		// the default title and home icon are hidden.
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(customActionBar);

		// The action bar is set up before the base view is created; the base class's view is what
		// this fragment returns.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	protected void decorateItem(View itemView, int position) {

	}

	@Override
	protected int getRootBackgroundColor() {
		return SkinUtility.getSkinColor(ThemeKeys.keyZ05);
	}

	@Override
	public int getItemLayoutRes() {
		return LayoutIds.item_menu_common_v4;
	}

	@Override
	public int getTextColor() {
		return SkinUtility.getSkinColor(ThemeKeys.keyZ05);
	}

	@Override
	public int getRowBackgroundColor(int row) {
		// The same opaque light grey for every row, whatever the row index.
		return 0xFFCCCCCC;
	}

	@Override
	public AbsListView.LayoutParams getItemLayoutParams() {
		// Items fill the list's width and take their content's height.
		return new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

}
