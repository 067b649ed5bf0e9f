/*
 * Builds a custom action bar with a back button and a centred white title for the after-market
 * info screen, then leaves the content view to BaseAfterMarketFragment. The other overrides return
 * fixed list styling: item layout, grey row and item backgrounds, a skin text colour, full-width
 * wrap-height item params and a 3dp solid black divider.
 */
package com.drateto.function;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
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

public class AfterMarketInfoFragment extends BaseAfterMarketFragment {

	private final String screenTag = "AfterMarketInfoV2";
	private final boolean compositeEnabled = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) 
	{
		// Inflated with the container only for layout params and not attached, because
		// setCustomView installs it as the action bar view below.
		View actionbarView = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);
		
		DratetoActionBarButton btnLeft = (DratetoActionBarButton) actionbarView.findViewById(ViewIds.actionbar_left);
		btnLeft.setText(props.getProperty("BACK", ""));
		btnLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AfterMarketInfoFragment.this.activity.onBackPressed();
			}
		});
		
		DratetoTextView textView = (DratetoTextView) actionbarView.findViewById(ViewIds.actionbar_title);
		textView.setTextColor(Color.WHITE);
		textView.setText(props.getProperty("MARKET_INFO_TITLE", ""));
		textView.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
		textView.setGravity(Gravity.CENTER);
		
		// Passing DISPLAY_SHOW_CUSTOM alone replaces every display option, so only the custom view
		// shows and the default title and home area are hidden.
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(actionbarView);
		
		// The action bar is set up first; the content view itself comes from the base class.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected int getItemLayoutRes() {
		return LayoutIds.item_menu_common;
	}

	@Override
	protected int getRowBackgroundColor(int position) {
		// The position is ignored, so every row gets the same grey.
		return Color.parseColor("#cecfce");
	}

	@Override
	protected int getItemTextColor() {
		return SkinUtility.getSkinColor(ThemeKeys.keyZ05);
	}

	@Override
	protected AbsListView.LayoutParams getItemLayoutParams() {
		return new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected int getItemBackgroundColor(int position) {
		return Color.LTGRAY;
	}
	
	@Override
	protected int getDividerHeight(){
		// The cast to int drops any fractional part of the scaled height.
		return (int)DimensionTextUtility.scaleDp(activity,3);
	}
	
	@Override
	protected Drawable getDivider(){
		// All three gradient stops are black, so the divider is solid black and the orientation
		// has no visible effect.
		GradientDrawable mDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
				new int[] {Color.BLACK,Color.BLACK,Color.BLACK});
		
		return mDrawable;		
	}
}
