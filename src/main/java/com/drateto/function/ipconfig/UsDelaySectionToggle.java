/*
 * Listener for the US delay check box on IpSettingPage. Checking it also unchecks the
 * CHECK_US_FUNCTION box, mirroring UsSectionToggle's handling of CHECK_US_FUNCTION_DELAY.
 */
package com.drateto.function.ipconfig;

import android.view.View;
import android.widget.CompoundButton;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.ViewIds;
import com.drateto.widget.DratetoCheckBox;

/**
 * Persists the US delay flag under ManualIpUSDelay and shows section_us_delay only while checked.
 */
class UsDelaySectionToggle implements CompoundButton.OnCheckedChangeListener
{
	final IpSettingPage host;
	final EncryptedPreferences settings;
	final View rootView;

	UsDelaySectionToggle(IpSettingPage ipSettingPage, EncryptedPreferences encryptedPreferences,
			View contentView)
	{
		host = ipSettingPage;
		settings = encryptedPreferences;
		rootView = contentView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		settings.putBoolean("ManualIpUSDelay", isChecked);

		// Only checking clears the other box; if that box has its own listener, setChecked fires
		// it when the state actually changes.
		if (isChecked)
		{
			DratetoCheckBox cb = (DratetoCheckBox) rootView.findViewById(ViewIds.CHECK_US_FUNCTION);
			cb.setChecked(false);
		}

		// GONE rather than INVISIBLE, so the hidden section takes no layout space.
		rootView.findViewById(ViewIds.section_us_delay).setVisibility(
				isChecked ? View.VISIBLE : View.GONE);
	}
}
