/*
 * Persists a switch's state under two boolean keys: a fixed cloud-list flag and the key given at
 * construction.
 */
package com.drateto.function;

import com.drateto.widget.OnCheckedChangedListener;

class CloudListSwitchListener implements OnCheckedChangedListener {
    final SystemSettingCustomFragment presenter;
    final String key;

    CloudListSwitchListener(SystemSettingCustomFragment presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        // Both branches write the same value to both keys, so after any toggle the two stay equal.
        if (checked) {
            presenter.saveBoolean("CloudListEnable", true);
            presenter.saveBoolean(key, true);
        } else {
            presenter.saveBoolean("CloudListEnable", false);
            presenter.saveBoolean(key, false);
        }
    }
}
