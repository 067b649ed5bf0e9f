/*
 * Saves the check box state under ManualIpOSF in the encrypted preferences on every change. It
 * shows section_osf while checked and hides it with GONE otherwise, so it takes no layout space.
 */
package com.drateto.function.ipconfig;

import android.view.View;
import android.widget.CompoundButton;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.ViewIds;

class OsfSectionToggle implements CompoundButton.OnCheckedChangeListener
{
	final IpSettingPage host;
	final EncryptedPreferences settings;
	final View rootView;

	OsfSectionToggle(IpSettingPage ipSettingPage, EncryptedPreferences encryptedPreferences, View view)
	{
		host = ipSettingPage;
		settings = encryptedPreferences;
		rootView = view;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		settings.putBoolean("ManualIpOSF", isChecked);
		rootView.findViewById(ViewIds.section_osf).setVisibility(
				isChecked ? View.VISIBLE : View.GONE);
	}
}
