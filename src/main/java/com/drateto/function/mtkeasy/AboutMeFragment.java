/*
 * Builds a page whose action bar is replaced by a custom bar with a left button, a fitted title
 * and a clickable right area, and whose body is a layout of six FinanceRowLayout rows.
 * onCreateView inflates both trees, hands the bar to the host's action bar and returns only the
 * body as the fragment's view.
 */
package com.drateto.function.mtkeasy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.BaseFragment;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.FinanceRowLayout;

public class AboutMeFragment  extends BaseFragment {
	private static String TAG = AboutMeFragment.class.getSimpleName();
	private final boolean enabled = false;
	private View rootView;
	private View contentView;
	private Button leftButton;
	private TextView titleText;
	private RelativeLayout rightLayout;

	public AboutMeFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Not attached to container, since this view goes into the action bar instead of the
		// fragment body.
		rootView = inflater.inflate(
				LayoutIds.easy_homepage_actionbar_layout, container, false);		
				
		// Custom view on and home off, so the inflated bar replaces the default title area; the
		// null background clears the action bar's own drawable.
		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setBackgroundDrawable(null);
		getActionBar().setCustomView(rootView);
		
		leftButton = (Button) rootView.findViewById(ViewIds.easy_left);		

		leftButton.setOnClickListener(new AboutMeLeftClickListener(this));
		
		titleText = (TextView) rootView.findViewById(ViewIds.easy_action_center_title);
		
		// The title gets a third of the screen width and an 18dp size converted to pixels; a 1080
		// px wide screen gives 360 px.
		DimensionTextUtility.setFittedText(titleText, "我", (int) DimensionTextUtility.getScreenWidth(activity) / 3, (int) DimensionTextUtility.scaleDp(activity, 18));

		rightLayout = (RelativeLayout) rootView.findViewById(ViewIds.easy_right);

		rightLayout.setOnClickListener(new AboutMeRightClickListener(this));
		
		contentView = inflater.inflate(LayoutIds.easy_aboutme_mainlayout, container, false);
		
		((FinanceRowLayout)contentView.findViewById(ViewIds.theme_color_insidetitle)).setIsStockV2(true);		
		((FinanceRowLayout)contentView.findViewById(ViewIds.price_screen_insidetitle)).setIsStockV2(true);
		((FinanceRowLayout)contentView.findViewById(ViewIds.price_update_insidetitle)).setIsStockV2(true);
		((FinanceRowLayout)contentView.findViewById(ViewIds.cloud_sync_insidetitle)).setIsStockV2(true);
		((FinanceRowLayout)contentView.findViewById(ViewIds.setting_insidetitle)).setIsStockV2(true);
		((FinanceRowLayout)contentView.findViewById(ViewIds.other_app_insidetitle)).setIsStockV2(true);
		
		return contentView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
}
