/*
 * Stores the K bar switch under both kBarShowEnable and FinanceKBar, after calling updateTabGroups
 * for the finance title.
 */
package com.drateto.function;

import com.drateto.widget.OnCheckedChangedListener;

class KBarSwitchListener2 implements OnCheckedChangedListener {
    final SystemSettingCustomFragment2 page;

    KBarSwitchListener2(SystemSettingCustomFragment2 page) {
        this.page = page;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        page.updateTabGroups("SYSTEM_SETTING_V2_FINANCE_TITLE", true);
        // Both keys are written together with the same value, matching checked.
        if (checked) {
            page.saveBooleanSetting("kBarShowEnable", true);
            page.saveBooleanSetting("FinanceKBar", true);
        } else {
            page.saveBooleanSetting("kBarShowEnable", false);
            page.saveBooleanSetting("FinanceKBar", false);
        }
    }
}
