/*
 * Runs FundFragment's UI work posted to uiHandler. Code 0 re-applies the tab state, which also
 * re-sends the fund request. Code 1 redraws the selected tab's list after new data. Code 2 hides
 * or shows the root view on window touches.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.function.util.AppHelper;

class FundMessageCallback implements Handler.Callback {
	final FundFragment fragment;

	FundMessageCallback(FundFragment f) {this.fragment = f;}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				fragment.updateTabState();
				break;
			case 1:
				// refresh the list of the selected tab
				if (fragment.selectedTab == 0) {
					fragment.analysisAdapter.notifyDataSetChanged();
				} else if (fragment.selectedTab == 1) {
					fragment.moneyAdapter.notifyDataSetChanged();
				} else if (fragment.selectedTab == 2) {
					fragment.typeAdapter.notifyDataSetChanged();
				}
				break;
			case 2:
				// The view only changes when the config's "PAGE " value differs from AppHelper's
				// frame type. Then "TOUCH_DOWN " hides it, and any other touch value shows it.
				if (fragment.config.getInt("PAGE ") != AppHelper.getFrameType(fragment.config)) {
					if (msg.getData().getString("TOUCH ").equals("TOUCH_DOWN ")) {
						fragment.rootView.setVisibility(View.GONE);
					} else {
						fragment.rootView.setVisibility(View.VISIBLE);
					}
				}
				break;
			default:
				// Returning false for an unknown code lets the Handler's own handleMessage process
				// it.
				return false;
		}
		return true;
	}
}
