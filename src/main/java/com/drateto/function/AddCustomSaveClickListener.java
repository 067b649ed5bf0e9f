/*
 * Save button of the leave dialog: it stores the current layout through saveDefaultFunctions, then
 * posts the save-finished text to the fragment's handler.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.os.Message;

class AddCustomSaveClickListener implements DialogInterface.OnClickListener {
	final AddCustomConfirmClickListener listener;

	AddCustomSaveClickListener(final AddCustomConfirmClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		this.listener.fragment.saveDefaultFunctions();
		final Message msg = Message.obtain();
		// The message has what 1 and the text as obj, the same shape SaveClickListener3 sends.
		// arg1 999 is set only here and in SaveSettingClickListener.
		msg.what = 1;
		msg.obj = this.listener.fragment.props.getProperty("STOCK_DETAIL_LAYOUT_EDIT_SAVE_SETTING_FINISHED", "");
		msg.arg1 = 999;
		this.listener.fragment.handler.sendMessage(msg);
	}
}
