/*
 * Closes the bottom sheet and asks for confirmation before deleting the single product at
 * owner.editIndex. OK runs DeleteConfirmListener, and Cancel runs DismissListener, which only
 * closes the dialog.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class DeleteClickListener implements View.OnClickListener {

	final InvestCalculatingFragment2 owner;

	DeleteClickListener(InvestCalculatingFragment2 owner){

		this.owner = owner;
	}

	@Override
	public void onClick(View view) {

		owner.bottomDialog.dismiss();

		DialogUtils.createConfirmDialog(owner.activity,
				owner.props.getProperty("INVESTCALCULATING_BUTTON3_ALERT_TITLE", ""),
				owner.props.getProperty("DIALOG_OK", ""),
				new DeleteConfirmListener(DeleteClickListener.this),
				owner.props.getProperty("DIALOG_CANCEL", ""),
				new DismissListener(DeleteClickListener.this)).show();
	}
}
