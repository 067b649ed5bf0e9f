/*
 * Handles the recovery button by asking for confirmation first. Confirm restores the default order
 * and saves it; the cancel button or cancelling the dialog only dismisses.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class RecoveryClickListener2 implements View.OnClickListener {
	final RealizeCalcFragment owner;

	RecoveryClickListener2(final RealizeCalcFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {

		DialogUtils
				.createConfirmDialogOnCancel(
						this.owner.activity,
						this.owner.props
								.getProperty("INVESTCALCULATING_CONFIGM_RECOVERY"),
						this.owner.props.getProperty(""),
						new RecoveryConfirmListener(this),
						this.owner.props.getProperty("CANCEL"),
						new RecoveryCancelListener(this),
						new RecoveryDismissListener(this)).show();
	}

}
