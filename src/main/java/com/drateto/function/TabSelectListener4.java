/*
 * Switches the settings tab. It stores the chosen tab's tag, highlights it, rebuilds the list, and
 * queues a scroll back to the top.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.finance.sqlite.util.EncryptedPreferences;

class TabSelectListener4 implements View.OnClickListener {
	final SystemSettingCustomFragment2 owner;

	TabSelectListener4(SystemSettingCustomFragment2 owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		EncryptedPreferences preferences = new EncryptedPreferences(owner.activity);
		preferences.openDefault();
		// isFirstIn is written as true on every click, even when the tab does not change.
		preferences.putBoolean("isFirstIn", true);
		// Tapping the tab already stored does nothing further, which avoids rebuilding the list.
		if (!preferences.getString("SYETEM_SETTING_CUSTOM_V2_TAB", "").equals(view.getTag().toString())) {
			// post queues the scroll, so it runs after this handler returns, once highlightTab and
			// rebuildList have finished.
			this.owner.scrollView.post(new TabSelectRunnable(this));
			preferences.putString("SYETEM_SETTING_CUSTOM_V2_TAB", view.getTag().toString());
			this.owner.highlightTab(view);
			this.owner.rebuildList(true);
		}

	}
}
