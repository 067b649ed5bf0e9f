/*
 * Restore-defaults button of the channel grid screen: it asks for confirmation and sends confirm
 * to RecoverDefaultConfirmClickListener, while the cancel button and cancelling the dialog both
 * just dismiss it.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class RecoverDefaultClickListener implements View.OnClickListener {
	final ChannelGridFragment fragment;

	RecoverDefaultClickListener(ChannelGridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v) {
		DialogUtils.createConfirmDialogOnCancel(this.fragment.activity, this.fragment.props.getProperty("STOCK_DETAIL_LAYOUT_EDIT_RECOVERY_DEFAULT_CONFIRM_MESSAGE", ""), this.fragment.props.getProperty("CONFIRM", ""), new RecoverDefaultConfirmClickListener(this), this.fragment.props.getProperty("CANCEL", ""), new DismissClickListener5(this), new DismissCancelListener2(this)).show();
	}
}
