package com.drateto.function;

import android.view.View;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.text.DialogUtils;

class ExitConfirmClickListener implements android.view.View.OnClickListener {

	/**
	 * Asks the user to confirm before leaving the custom list screen when there are unsaved
	 * changes. The needsRefresh flag guards each click and is cleared at once, so further taps do
	 * nothing until it is set again. With no selection flags, or no unsaved changes, it goes
	 * straight back; otherwise it loads the message properties if needed and shows a yes/no
	 * dialog.
	 */
	final AddCustomListFragment owner;

	ExitConfirmClickListener(AddCustomListFragment owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		if (!owner.needsRefresh) return;

		owner.needsRefresh = false;

		if (owner.selectedFlags == null) {
			owner.activity.onBackPressed();
			return;
		}

		if (owner.hasUnsavedChanges()) {
			if (owner.props == null) {
				// Message properties are loaded only on first need, because the dialog texts come
				// from them.
				owner.props = ConfigLoader.loadMessageProperties(owner.activity);
			}
			DialogUtils.createDialogWithIntFields(
					owner.activity,
					android.R.drawable.ic_dialog_alert,
					owner.props.getProperty("MSG_NOTIFICATION"),
					owner.props.getProperty("ADD_CUSTOM_CONFIRM_ADD_CUSTOMER"),
					owner.props.getProperty("YES"),
					new ConfirmClickListener3(this),
					owner.props.getProperty("NO"),
					new BackPressedDialogListener(this))
					.show();
		} else {
			owner.activity.onBackPressed();
		}
	}
}
