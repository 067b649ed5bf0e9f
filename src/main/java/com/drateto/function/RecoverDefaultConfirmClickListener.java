/*
 * Confirmed restore of the default channel layout: it reloads the defaults, then posts the
 * finished text as message 1 and an empty message 2 to the fragment's handler, in that order.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.os.Message;

class RecoverDefaultConfirmClickListener implements DialogInterface.OnClickListener {
	final RecoverDefaultClickListener listener;

	RecoverDefaultConfirmClickListener(final RecoverDefaultClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// editMode is set before the reload, so leaving later through
		// AddCustomConfirmClickListener asks whether to save, and SaveClickListener3 will save.
		this.listener.fragment.editMode = true;
		this.listener.fragment.reloadDefaultFunctions();
		final Message msg = Message.obtain();
		msg.what = 1;
		msg.obj = this.listener.fragment.props.getProperty("STOCK_DETAIL_LAYOUT_EDIT_RECOVERY_DEFAULT_FINISHED", "");
		this.listener.fragment.handler.sendMessage(msg);
		this.listener.fragment.handler.sendEmptyMessage(2);
	}
}
