/*
 * Handles the back button of the column-order screen. If columns were dragged and not saved, it
 * shows a confirm dialog: yes saves and then leaves, while no and cancel leave without saving.
 * Otherwise it pops the back stack at once.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class BackClickListener14 implements View.OnClickListener {
	final RealizeCalcFragment owner;

	BackClickListener14(final RealizeCalcFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {

		if (this.owner.hasUnsavedChanges) {

			DialogUtils
					.createConfirmDialogOnCancel(
							this.owner.activity,
							this.owner.props
									.getProperty("INVESTCALCULATING_NO_SAVE_ALERT", ""),
							this.owner.props.getProperty("YES", ""),
							new SaveDialogYesListener(this),
							this.owner.props.getProperty("", ""),
							new SaveDialogNoListener(this),
							new SaveDialogCancelListener(this)).show();
		} else {
			this.owner.getFragmentManager().popBackStack();
		}

	}

}
