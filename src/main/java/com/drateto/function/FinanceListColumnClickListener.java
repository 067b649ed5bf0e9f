/*
 * Calls toggleTabGroup for the quote column title, reads the stored list mode, and passes the host
 * an EventManager event for FinanceListColumn with that mode in a Config bundle.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.finance.sqlite.util.EncryptedPreferences;

class FinanceListColumnClickListener implements View.OnClickListener {
    final SystemSettingCustomFragment2 page;
    /**
     * Read on every click, so the flag sent reflects the value stored at click time.
     */
    final EncryptedPreferences settingsStore;

    FinanceListColumnClickListener(SystemSettingCustomFragment2 page, EncryptedPreferences settingsStore) {
        this.page = page;
        this.settingsStore = settingsStore;
    }

    @Override
    public void onClick(View v) {
        page.toggleTabGroup("SYSTEM_SETTING_V2_QOUTE_COLUMN_TITLE");
        // True when FinanceListMode is 0, including when the key was never stored, because the
        // default passed here is 0.
        boolean isSingleMode = settingsStore.getInt("FinanceListMode", 0) == 0;
        Bundle event = new Bundle();
        event.putString("FunctionType", "EventManager");
        event.putString("FunctionEvent", "FinanceListColumn");
        Bundle config = new Bundle();
        config.putString("functionName", page.props.getProperty("FinanceListColumn"));
        config.putString("functionID", "FinanceListColumn");
        // The MutipleMode flag is exactly this comparison; for example, a stored mode of 1 sends
        // false.
        config.putBoolean("MutipleMode", isSingleMode);
        event.putBundle("Config", config);
        page.host.restoreState(event);
    }
}
