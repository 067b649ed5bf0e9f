/*
 * Click handler that opens a popup through PopupWindowHelper, using the fragment's activity, host,
 * config and update listener. It stores the popup on the fragment, then registers a new
 * AlertNotificationListener with AlertSettingSearchView.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.financelist.AlertSettingSearchView;
import com.drateto.function.util.PopupWindowHelper;

class TaskClickListener implements View.OnClickListener {
	final AlertConditionSettingFragment fragment;

	TaskClickListener(AlertConditionSettingFragment fragment) {

		this.fragment = fragment;
	}
	@Override
	public void onClick(View view) {

		fragment.popupWindow = PopupWindowHelper.showPopup(fragment.activity, fragment.host, fragment.config, fragment.updateListener);

		// Registered on every click, each time with a fresh listener wrapping this handler.
		AlertSettingSearchView.setListener(new AlertNotificationListener(this));
	}
}
