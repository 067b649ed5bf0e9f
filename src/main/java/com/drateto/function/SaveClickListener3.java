/*
 * Save button of the channel grid screen: it saves the layout only in edit mode, but always posts
 * the save-finished text as message 1, without the arg1 999 that the dialog save paths set.
 */
package com.drateto.function;

import android.os.Message;
import android.view.View;

class SaveClickListener3 implements View.OnClickListener {
	final ChannelGridFragment fragment;

	SaveClickListener3(ChannelGridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View view) {
		if (this.fragment.editMode) {
			this.fragment.saveDefaultFunctions();
		}
		final Message msg = Message.obtain();
		msg.what = 1;
		msg.obj = this.fragment.props.getProperty("STOCK_DETAIL_LAYOUT_EDIT_SAVE_SETTING_FINISHED", "");
		this.fragment.handler.sendMessage(msg);
	}
}
