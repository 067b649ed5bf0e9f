/*
 * Save-button handler that delegates to saveRefreshSettings, which checks the refresh mode and
 * period and stores them.
 */
package com.drateto.function;

import android.view.View;

class SettingSaveListener implements View.OnClickListener {
    final WidgetUpdateSettingFragment host;

    SettingSaveListener(WidgetUpdateSettingFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        this.host.saveRefreshSettings();
    }
}
