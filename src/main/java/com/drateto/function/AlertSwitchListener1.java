/*
 * Handles one alert switch: calls updateTabGroups for the alert title, then stores the checked
 * state in slot 1 of the page's switch arrays.
 */
package com.drateto.function;

import com.drateto.widget.OnCheckedChangedListener;

class AlertSwitchListener1 implements OnCheckedChangedListener {
    final SystemSettingCustomFragment2 page;

    AlertSwitchListener1(SystemSettingCustomFragment2 page) {
        this.page = page;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        page.updateTabGroups("SYSTEM_SETTING_V2_ALERT_TITLE", true);
        // Slot 1 is written only while it is enabled; a disabled slot keeps its old value.
        if (true == page.switchStates.enabled[1]) {
            page.switchStates.selected[1] = checked;
        }
    }
}
