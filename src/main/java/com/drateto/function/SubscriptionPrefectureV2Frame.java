/*
 * Builds the action bar for the subscription page using the image style, and handles leaving the
 * page. The back button and the hardware back key both call loadSubscriptionData. That method pops
 * the back stack when it has entries, and otherwise sends a "Menu" event with Back set to false.
 */
package com.drateto.function;

import android.os.Bundle;
import android.support.percent.PercentLayoutHelper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;

public class SubscriptionPrefectureV2Frame extends
		BaseSubscriptionPrefectureFragment {
	private final String pageName = "SubscriptionPrefectureV2";
	private final boolean cacheable = false;

	@Override
	protected void inflateContent(LayoutInflater inflater, ViewGroup root) {
		customView = inflater.inflate(R.layout.actionbar_style_image, root,
				false);
		titleView = customView.findViewById(R.id.actionbar_title);
		((DratetoTextView) titleView).setTextSize(DimensionTextUtility.scaleDp(
				activity, 20));
		((DratetoTextView) titleView).setGravity(Gravity.CENTER);
		actionView = customView.findViewById(R.id.actionbar_left);
		// Same handler as the hardware back key, so both paths behave alike.
		actionView.setOnClickListener(new BackButtonClickListener4(this));
		((DratetoActionBarButton) actionView).setText(props.getProperty(
				"BACK", ""));
		alertButton = customView.findViewById(R.id.actionbar_right);
		// The right button's percent margins for top and bottom are zeroed, so it spans the bar's
		// full height.
		PercentLayoutHelper.PercentLayoutParams lp=(PercentLayoutHelper.PercentLayoutParams) alertButton.getLayoutParams();
		lp.getPercentLayoutInfo().topMarginPercent = 0 ;
		lp.getPercentLayoutInfo().bottomMarginPercent = 0;	
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public boolean onKey(int keyCode, KeyEvent event) {
		// Only the key-down half of BACK is consumed. Key-up and every other key go to the base
		// handler.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			loadSubscriptionData();
			return true;
		}
		return super.onKey(keyCode, event);
	}

	final void loadSubscriptionData() {
		// An empty back stack means this is the first page, so the menu opens instead of popping.
		if (getFragmentManager().getBackStackEntryCount() == 0) {
			// open Menu
			Bundle bundle = new Bundle();
			bundle.putBoolean("Back", false);
			sendManagerEvent("Menu", bundle);
		} else {
			// goto backpage
			getFragmentManager().popBackStack();
		}
	}
}
