/*
 * Check box listener that saves its state under ManualIpHKDelay in the encrypted preferences. It
 * keeps itself exclusive with the CHECK_HK_FUNCTION box and shows section_hk_delay only while
 * checked. HkSectionToggle mirrors this with the opposite box.
 */
package com.drateto.function.ipconfig;

import android.view.View;
import android.widget.CompoundButton;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.ViewIds;
import com.drateto.widget.DratetoCheckBox;

class HkDelaySectionToggle implements CompoundButton.OnCheckedChangeListener
{
	final IpSettingPage host;
	final EncryptedPreferences settings;
	final View rootView;

	HkDelaySectionToggle(IpSettingPage ipSettingPage, EncryptedPreferences encryptedPreferences,
			View contentView)
	{
		host = ipSettingPage;
		settings = encryptedPreferences;
		rootView = contentView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		settings.putBoolean("ManualIpHKDelay", isChecked);

		// Only checking clears the other box; if that box has its own listener, setChecked fires
		// it when the state actually changes.
		if (isChecked)
		{
			DratetoCheckBox cb = (DratetoCheckBox) rootView
					.findViewById(ViewIds.CHECK_HK_FUNCTION);
			cb.setChecked(false);
		}

		// GONE rather than INVISIBLE, so the hidden section takes no layout space.
		rootView.findViewById(ViewIds.section_hk_delay).setVisibility(
				isChecked ? View.VISIBLE : View.GONE);
	}
}
