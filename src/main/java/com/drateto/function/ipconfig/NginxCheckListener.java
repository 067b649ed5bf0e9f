/*
 * Mirrors the nginx test-server checkbox in TestServerIpDialog into the USE_TEST_NGINX_SERVER
 * flag. It writes through the preferences object that the dialog opened and passed in.
 */
package com.drateto.function.ipconfig;

import android.widget.CompoundButton;

import com.drateto.finance.sqlite.util.EncryptedPreferences;

class NginxCheckListener implements CompoundButton.OnCheckedChangeListener {

    final TestServerIpDialog owner;
    final EncryptedPreferences prefs;

    NginxCheckListener(TestServerIpDialog owner, EncryptedPreferences preferences) {
        this.owner = owner;
        this.prefs = preferences;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every toggle writes immediately, so the flag follows the checkbox without waiting for
        // the dialog's OK button.
        prefs.putBoolean("USE_TEST_NGINX_SERVER", isChecked);
    }
}
