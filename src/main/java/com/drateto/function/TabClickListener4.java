/*
 * Switches the settings page to the clicked tab and remembers that tab in encrypted preferences.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.finance.sqlite.util.EncryptedPreferences;

class TabClickListener4 implements View.OnClickListener {
    final SystemSettingCustomFragment2 page;

    TabClickListener4(SystemSettingCustomFragment2 page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        EncryptedPreferences prefs = new EncryptedPreferences(page.activity);
        prefs.openDefault();
        prefs.putBoolean("isFirstIn", true);
        // A click on the tab already stored only sets isFirstIn; the view's tag must be non-null.
        if (!prefs.getString("SYETEM_SETTING_CUSTOM_V2_TAB", "")
                .equals(v.getTag().toString())) {
            // The task is posted, so the scroll reset to 0 runs after this handler has highlighted
            // the tab and rebuilt the list.
            page.scrollView.post(new TabRefreshTask(this));
            prefs.putString("SYETEM_SETTING_CUSTOM_V2_TAB", v.getTag().toString());
            page.highlightTab(v);
            page.rebuildList(false);
        }
    }
}
