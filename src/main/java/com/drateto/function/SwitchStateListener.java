/*
 * Saves the community-share switch into encrypted preferences and shows or hides the host's share
 * icon to match.
 */
package com.drateto.function;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.widget.OnCheckedChangedListener;

class SwitchStateListener implements OnCheckedChangedListener {
    final SystemSettingCustomFragment owner;

    SwitchStateListener(SystemSettingCustomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        // A new EncryptedPreferences is created and opened on each toggle, and openDefault runs
        // before the write.
        EncryptedPreferences pre = new EncryptedPreferences(owner.activity);
        pre.openDefault();
        pre.putBoolean(PreferenceKeys.COMMUNITY_SHARE, checked);
        if (checked) {
            owner.host.showShareIcon();
        } else {
            owner.host.hideShareIcon();
        }
    }
}
