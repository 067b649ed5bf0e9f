/*
 * Handles the leave button of the channel grid screen. In edit mode it first asks whether to save;
 * otherwise it pops the back stack at once.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class AddCustomConfirmClickListener implements View.OnClickListener {
	final ChannelGridFragment fragment;

	AddCustomConfirmClickListener(ChannelGridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v) {
		// When editMode is true, the dialog's save button goes to AddCustomSaveClickListener, and
		// both its cancel button and cancelling the dialog pop the back stack.
		if (this.fragment.editMode) {
			DialogUtils.createConfirmDialogOnCancel(this.fragment.activity, this.fragment.props.getProperty("ADD_CUSTOM_CONFIRM_ADD_CUSTOMER", ""), this.fragment.props.getProperty("SAVE", ""), new AddCustomSaveClickListener(this), this.fragment.props.getProperty("CANCEL", ""), new AddCustomCancelClickListener(this), new AddCustomDismissListener(this)).show();
		} else {
			this.fragment.getFragmentManager().popBackStack();
		}
	}
}
