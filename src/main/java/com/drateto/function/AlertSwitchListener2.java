/*
 * Handles one alert switch: calls updateTabGroups for the alert title, then stores the checked
 * state in slot 2 of the page's switch arrays.
 */
package com.drateto.function;

import com.drateto.widget.OnCheckedChangedListener;

class AlertSwitchListener2 implements OnCheckedChangedListener {
    final SystemSettingCustomFragment2 page;

    AlertSwitchListener2(SystemSettingCustomFragment2 page) {
        this.page = page;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        page.updateTabGroups("SYSTEM_SETTING_V2_ALERT_TITLE", true);
        // Slot 2 is written only while it is enabled; a disabled slot keeps its old value.
        if (true == page.switchStates.enabled[2]) {
            page.switchStates.selected[2] = checked;
        }
    }
}
