/*
 * Thumbs-up tap handler that requires a stored forum token: without one it shows the login prompt,
 * otherwise it records the row and runs the fragment's thumbTask on a new thread.
 */
package com.drateto.function;

import android.view.View;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;

class GubaGoodClickListener implements View.OnClickListener {
	final GubaListAdapter adapter;
	final int position;

	GubaGoodClickListener(GubaListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		EncryptedPreferences settings = new EncryptedPreferences(
				adapter.fragment.activity);
		settings.openDefault();
		String token = settings.getString("GUBA_id_pw_token", "");
		if ("".equals(token)) {
			adapter.fragment.buildLoginDialog("小提醒",
					"您必須先登錄才能進此操作，請問您是否要進行登入？").show();
		} else {
			Thread talk = new Thread(adapter.fragment.thumbTask);
			// The tag is the row position set by GubaListAdapter, stored here before the thread
			// starts.
			adapter.fragment.selectedTab = (Integer) ((TextView) v).getTag();
			talk.start();
		}
	}
}
