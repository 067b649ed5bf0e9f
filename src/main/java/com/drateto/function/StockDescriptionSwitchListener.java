/*
 * Saves the stock description switch as StockDescriptionTagSetting after calling updateTabGroups
 * for the finance title.
 */
package com.drateto.function;

import com.drateto.widget.OnCheckedChangedListener;

class StockDescriptionSwitchListener implements OnCheckedChangedListener {
    final SystemSettingCustomFragment2 page;

    StockDescriptionSwitchListener(SystemSettingCustomFragment2 page) {
        this.page = page;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        page.updateTabGroups("SYSTEM_SETTING_V2_FINANCE_TITLE", true);
        // The branch only chooses the literal; the stored value always equals checked.
        if (checked) {
            page.saveBooleanSetting("StockDescriptionTagSetting", true);
        } else {
            page.saveBooleanSetting("StockDescriptionTagSetting", false);
        }
    }
}
