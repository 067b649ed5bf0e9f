/*
 * Check box listener that saves its state under ManualIpCNDelay in the encrypted preferences. It
 * keeps itself exclusive with the CHECK_CN_FUNCTION box and shows section_cn_delay only while
 * checked. CnSectionToggle mirrors this with the opposite box.
 */
package com.drateto.function.ipconfig;

import android.view.View;
import android.widget.CompoundButton;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.ViewIds;
import com.drateto.widget.DratetoCheckBox;

class CnDelaySectionToggle implements CompoundButton.OnCheckedChangeListener
{
	final IpSettingPage host;
	final EncryptedPreferences settings;
	final View rootView;

	CnDelaySectionToggle(IpSettingPage ipSettingPage, EncryptedPreferences encryptedPreferences,
			View contentView)
	{
		host = ipSettingPage;
		settings = encryptedPreferences;
		rootView = contentView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		settings.putBoolean("ManualIpCNDelay", isChecked);

		// Only checking clears the other box; if that box has its own listener, setChecked fires
		// it when the state actually changes.
		if (isChecked)
		{
			DratetoCheckBox cb = (DratetoCheckBox) rootView
					.findViewById(ViewIds.CHECK_CN_FUNCTION);
			cb.setChecked(false);
		}

		// GONE rather than INVISIBLE, so the hidden section takes no layout space.
		rootView.findViewById(ViewIds.section_cn_delay).setVisibility(
				isChecked ? View.VISIBLE : View.GONE);
	}
}
