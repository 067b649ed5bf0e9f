/*
 * Dialog save button bound directly to the fragment: it saves the layout and posts the
 * save-finished message with arg1 999, the same message AddCustomSaveClickListener sends.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.os.Message;

class SaveSettingClickListener implements DialogInterface.OnClickListener {
	final ChannelGridFragment fragment;

	SaveSettingClickListener(ChannelGridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		this.fragment.saveDefaultFunctions();
		final Message msg = Message.obtain();
		msg.what = 1;
		msg.obj = this.fragment.props.getProperty("STOCK_DETAIL_LAYOUT_EDIT_SAVE_SETTING_FINISHED", "");
		msg.arg1 = 999;
		this.fragment.handler.sendMessage(msg);
	}
}
