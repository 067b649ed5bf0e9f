/*
 * Switches to the light theme. It stores zeroValue as the skin mode, applies it through AppState,
 * and reopens the SystemSettingCustom screen.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.object.AppState;
import com.drateto.variable.theme.Flags;

class ThemeLightListener implements View.OnClickListener {
	final SystemSettingCustomFragment2 owner;

	ThemeLightListener(SystemSettingCustomFragment2 owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		this.owner.toggleTabGroup("SYSTEM_SETTING_V2_THEME_TITLE");
		EncryptedPreferences preferences = new EncryptedPreferences(owner.activity);
		preferences.openDefault();
		int skinmode = preferences.getInt("SystemSettingTheme", Flags.zeroValue);
		// A missing setting reads as zeroValue, so with no saved theme a light tap changes nothing
		// and does not reopen the screen.
		if (skinmode != Flags.zeroValue) {
			preferences.putInt("SystemSettingTheme", Flags.zeroValue);
			AppState.setSkinMode(Flags.zeroValue);
			Bundle event = new Bundle();
			event.putString("FunctionType", "EventManager");
			event.putString("FunctionEvent", "SystemSettingCustom");
			// The owner's existing config is reused, keeping its other keys; a new Bundle is made
			// only when it is null.
			if (this.owner.config == null) {
				this.owner.config = new Bundle();
			}

			// The shared config has Back set to false before it is attached.
			this.owner.config.putBoolean("Back", false);
			event.putBundle("Config", this.owner.config);
			this.owner.host.restoreState(event);
		}

	}
}
