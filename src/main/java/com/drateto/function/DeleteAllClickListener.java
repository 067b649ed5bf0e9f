/*
 * Closes the bottom sheet and asks for confirmation before deleting every closed product. OK runs
 * DeleteAllConfirmListener and Cancel runs CancelListener, and both receive this listener so they
 * can reach the fragment through it.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class DeleteAllClickListener implements View.OnClickListener {

	final InvestCalculatingFragment2 owner;

	DeleteAllClickListener(InvestCalculatingFragment2 owner){

		this.owner = owner;
	}

	@Override
	public void onClick(View view) {

		owner.bottomDialog.dismiss();

		DialogUtils.createConfirmDialog(owner.activity,
				owner.props.getProperty("INVESTCALCULATING_BUTTON4_ALERT_TITLE", ""),
				owner.props.getProperty("DIALOG_OK", ""),
				new DeleteAllConfirmListener(DeleteAllClickListener.this),
				owner.props.getProperty("DIALOG_CANCEL", ""),
				new CancelListener(DeleteAllClickListener.this)).show();
	}
}
