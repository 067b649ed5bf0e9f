/*
 * Saves the check box state under USE_TEST_NGINX_SERVER in the encrypted preferences on each
 * change; unlike the section toggles, it changes no view.
 */
package com.drateto.function.ipconfig;

import android.widget.CompoundButton;

import com.drateto.finance.sqlite.util.EncryptedPreferences;

class TestNginxToggle implements CompoundButton.OnCheckedChangeListener
{
	final IpSettingPage host;
	final EncryptedPreferences settings;

	TestNginxToggle(IpSettingPage ipSettingPage, EncryptedPreferences encryptedPreferences)
	{
		host = ipSettingPage;
		settings = encryptedPreferences;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		settings.putBoolean("USE_TEST_NGINX_SERVER", isChecked);
	}
}
