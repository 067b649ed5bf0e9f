/*
 * Stores the offline push switch under both offlinePushStatus and OfflinePushSetting, after
 * calling updateTabGroups for the alert title.
 */
package com.drateto.function;

import com.drateto.widget.OnCheckedChangedListener;

class OfflinePushSwitchListener2 implements OnCheckedChangedListener {
    final SystemSettingCustomFragment2 page;

    OfflinePushSwitchListener2(SystemSettingCustomFragment2 page) {
        this.page = page;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        page.updateTabGroups("SYSTEM_SETTING_V2_ALERT_TITLE", true);
        // Both keys are written together with the same value, matching checked.
        if (checked) {
            page.saveBooleanSetting("offlinePushStatus", true);
            page.saveBooleanSetting("OfflinePushSetting", true);
        } else {
            page.saveBooleanSetting("offlinePushStatus", false);
            page.saveBooleanSetting("OfflinePushSetting", false);
        }
    }
}
