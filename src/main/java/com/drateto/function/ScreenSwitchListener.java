/*
 * Stores the screen switch under screenOn and Screen and passes the same flag to
 * AppHelper.runOnUiWithFlag for the page's activity, after calling updateTabGroups for the normal
 * title.
 */
package com.drateto.function;

import com.drateto.function.util.AppHelper;
import com.drateto.widget.OnCheckedChangedListener;

class ScreenSwitchListener implements OnCheckedChangedListener {
    final SystemSettingCustomFragment2 page;

    ScreenSwitchListener(SystemSettingCustomFragment2 page) {
        this.page = page;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        page.updateTabGroups("SYSTEM_SETTING_V2_NORMAL_TITLE", true);
        // In both branches the two settings are saved before the helper call.
        if (checked) {
            page.saveBooleanSetting("screenOn", true);
            page.saveBooleanSetting("Screen", true);
            AppHelper.runOnUiWithFlag(page.activity, true);
        } else {
            page.saveBooleanSetting("screenOn", false);
            page.saveBooleanSetting("Screen", false);
            AppHelper.runOnUiWithFlag(page.activity, false);
        }
    }
}
