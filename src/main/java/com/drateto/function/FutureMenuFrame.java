/*
 * Configures a futures menu list on top of BaseFutureFrame. It installs a custom action bar with a
 * back button and a centered title. It answers the base class's layout and styling hooks with
 * fixed choices: a common menu item layout, full-width wrap-content rows, skinned text, light gray
 * backgrounds, hidden arrows and a visible search area.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.graphics.Color;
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

/**
 * 期貨Menu
 */
public class FutureMenuFrame extends BaseFutureFrame {

	private final String tag = "FutureFrameV2";
	private final boolean DEBUG = false;
	
	public FutureMenuFrame() {
	}

	@Override
	protected void initViews(LayoutInflater inflater, ViewGroup container) {
		// Inflated without attaching to container, because it becomes the action bar's custom view
		// below.
		View actionBarStyleSimple = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);
		DratetoActionBarButton leftButton = (DratetoActionBarButton)actionBarStyleSimple.findViewById(ViewIds.actionbar_left);
		leftButton.setContentDescription("返回");
		leftButton.setText(props.getProperty("BACK", ""));
		// The back button pops this fragment manager's back stack through
		// BackButtonClickListener2.
		leftButton.setOnClickListener(new BackButtonClickListener2(this));
		
		// The title text size is 20 dp scaled for the current display.
		titleView = actionBarStyleSimple.findViewById(ViewIds.actionbar_title);
		((DratetoTextView)titleView).setTextSize(DimensionTextUtility.scaleDp(activity, 20));
		((DratetoTextView)titleView).setGravity(Gravity.CENTER);
		// Passing only DISPLAY_SHOW_CUSTOM clears every other display option, so the custom view
		// alone is shown.
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(actionBarStyleSimple);
	}
	
	@Override
	protected int getItemLayoutId() {
		return LayoutIds.item_menu_common_v4;
	}

	@Override
	protected AbsListView.LayoutParams getItemLayoutParams() {
		return new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
	}
	
	@Override
	protected int getTextColor() {
		return SkinUtility.getSkinColor(ThemeKeys.keyZ05);
	}

	@Override
	protected int getItemBackgroundColor(int position) {
		// The position is ignored, so every row gets the same background.
		return Color.LTGRAY;
	}

	@Override
	protected void decorateItemView(View view, int position) {
	}

	@Override
	protected int getArrowVisibility() {
		return View.GONE;
	}

	@Override
	protected int getSearchLayoutVisibility() {
		return View.VISIBLE;
	}
}
