/*
 * Handles a tap on a main-list row. It records the row's code as the current selection, then posts
 * message 0 so the list redraws. The redraw ticks this row and, through message 1, sets the
 * subtitle.
 */
package com.drateto.function;

import android.os.Message;
import android.view.View;

class AppExecuteItemClickListener implements View.OnClickListener {

	final AppExecuteSettingAdapter adapter;

	final String code;

	final int position;

	AppExecuteItemClickListener(AppExecuteSettingAdapter adapter, String code, int position) {
		this.adapter = adapter;
		this.code = code;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		adapter.fragment.currentCode = code;

		Message msg = new Message();
		msg.what = 0;
		msg.obj = adapter.fragment.menuNames[position];
		adapter.fragment.handler.sendMessage(msg);

	}

}
