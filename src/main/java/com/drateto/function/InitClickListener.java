/*
 * On click, opens the alert-condition popup through PopupWindowHelper, keeps the window in the
 * fragment's popupWindow field, and registers a new AlertMenuListener on AlertSettingSearchView.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.PopupWindowHelper;
import com.drateto.function.financelist.AlertSettingSearchView;

class InitClickListener implements View.OnClickListener {
	final AlertConditionSettingFragment fragment;

	InitClickListener(AlertConditionSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View view) {
		this.fragment.popupWindow = PopupWindowHelper.showPopup(this.fragment.activity, this.fragment.host, this.fragment.config, this.fragment.updateListener);
		AlertSettingSearchView.setListener(new AlertMenuListener(this));
	}
}
