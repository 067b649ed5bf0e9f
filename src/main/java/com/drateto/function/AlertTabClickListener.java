/*
 * Switches the alert-condition fragment to the tab whose view was tapped, then saves that tab id
 * in encrypted preferences under a fixed key so the choice persists.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.finance.sqlite.util.EncryptedPreferences;

class AlertTabClickListener
    implements android.view.View.OnClickListener
{
    final AlertConditionSettingFragment owner;

    AlertTabClickListener(AlertConditionSettingFragment fragment)
    {
        super();
        owner = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // The tapped view must carry a non-null tag, because its string form becomes the tab id
        // that is shown and then stored.
        owner.tabId = view.getTag().toString();
        owner.selectTab(owner.tabId);
        EncryptedPreferences prefs = new EncryptedPreferences(owner.activity);
        prefs.openDefault();
        prefs.putString("AlertConditionSettingtabID", owner.tabId);
    }
}
