/*
 * Saves the check box state under ManualIpTP in the encrypted preferences on every change. It
 * shows section_tp while checked and hides it with GONE otherwise, so the section takes no layout
 * space.
 */
package com.drateto.function.ipconfig;

import android.view.View;
import android.widget.CompoundButton;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.ViewIds;

class TpSectionToggle implements CompoundButton.OnCheckedChangeListener
{
	final IpSettingPage host;
	final EncryptedPreferences settings;
	final View rootView;

	TpSectionToggle(IpSettingPage ipSettingPage, EncryptedPreferences encryptedPreferences, View contentView)
	{
		host = ipSettingPage;
		settings = encryptedPreferences;
		rootView = contentView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		settings.putBoolean("ManualIpTP", isChecked);
		rootView.findViewById(ViewIds.section_tp).setVisibility(
				isChecked ? View.VISIBLE : View.GONE);
	}

}
