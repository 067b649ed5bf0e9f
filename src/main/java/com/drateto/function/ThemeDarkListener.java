/*
 * Switches to the dark theme. It stores the skin mode in EncryptedPreferences, applies it through
 * AppState, and reopens the SystemSettingCustom screen so the new colours take effect.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.object.AppState;
import com.drateto.variable.theme.Flags;

class ThemeDarkListener implements View.OnClickListener {
	final SystemSettingCustomFragment2 owner;

	ThemeDarkListener(SystemSettingCustomFragment2 owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		this.owner.toggleTabGroup("SYSTEM_SETTING_V2_THEME_TITLE");
		EncryptedPreferences preferences = new EncryptedPreferences(owner.activity);
		preferences.openDefault();
		int skinmode = preferences.getInt("SystemSettingTheme", Flags.zeroValue);
		// When the stored mode is already oneValue, nothing is written and the screen is not
		// reopened.
		if (skinmode != Flags.oneValue) {
			preferences.putInt("SystemSettingTheme", Flags.oneValue);
			AppState.setSkinMode(Flags.oneValue);
			Bundle event = new Bundle();
			event.putString("FunctionType", "EventManager");
			event.putString("FunctionEvent", "SystemSettingCustom");
			// The owner's config bundle is reused, so any keys it already holds go along with the
			// event; it is only created if it is still null.
			if (this.owner.config == null) {
				this.owner.config = new Bundle();
			}

			// Back is set to false on the shared bundle before it is attached.
			this.owner.config.putBoolean("Back", false);
			event.putBundle("Config", this.owner.config);
			this.owner.host.restoreState(event);
		}

	}
}
