/*
 * Stores the in/out switch under both inOutShowEnable and FinanceInOut, after calling
 * updateTabGroups for the finance title.
 */
package com.drateto.function;

import com.drateto.widget.OnCheckedChangedListener;

class InOutSwitchListener2 implements OnCheckedChangedListener {
    final SystemSettingCustomFragment2 page;

    InOutSwitchListener2(SystemSettingCustomFragment2 page) {
        this.page = page;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        page.updateTabGroups("SYSTEM_SETTING_V2_FINANCE_TITLE", true);
        // Both keys are written together with the same value, matching checked.
        if (checked) {
            page.saveBooleanSetting("inOutShowEnable", true);
            page.saveBooleanSetting("FinanceInOut", true);
        } else {
            page.saveBooleanSetting("inOutShowEnable", false);
            page.saveBooleanSetting("FinanceInOut", false);
        }
    }
}
