/*
 * Opens the trigger-count menu when its view is tapped. It hides the keyboard, then builds a
 * themed menu dialog that lists countNames with the current selectedCountIndex marked. The dialog
 * is stored in the fragment's countDialog before it is shown, so ConditionCountItemListener can
 * dismiss it when an entry is picked.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.widget.text.DialogUtils;

class ConditionCountClickListener implements android.view.View.OnClickListener {

	final AlertNotificationFragment2 fragment;

	ConditionCountClickListener(AlertNotificationFragment2 fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		AppHelper.hideSoftKeyboard(fragment.activity, v);

		Bundle contextBundle = new Bundle();
		contextBundle.putString("title", fragment.props.getProperty("ALERT_NOTIFICATION_CONDITION_COUNT"));
		contextBundle.putString("positive", fragment.props.getProperty("ALERT_NOTIFICATION_DIALOG_BACK"));
		contextBundle.putStringArray("menu", fragment.countNames);
		contextBundle.putString("back", fragment.props.getProperty("CANCEL"));

		fragment.countDialog = DialogUtils.createMenuDialogWithTheme(
				fragment.activity,
				contextBundle,
				new ConditionCountItemListener(this),
				0,
				fragment.selectedCountIndex);
		fragment.countDialog.show();
	}
}
