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
        // Slot 1 changes only when it is available. Otherwise the toggle is ignored and the stored
        // state is kept.
        if (true == page.financeFlags.available[1]) {
            page.financeFlags.states[1] = checked;
        }
    }
}
