/*
 * Puts turning on FlashingItemNameSetting behind a confirm dialog. Switching on only shows the
 * dialog. The setting becomes true only through its confirm listener, while the negative and
 * cancel listeners set the switch back to off and store false. Switching off stores false at once.
 */
package com.drateto.function;

import com.drateto.widget.OnCheckedChangedListener;
import com.drateto.widget.SwitchButton;
import com.drateto.widget.text.DialogUtils;

class FlashingSwitchListener implements OnCheckedChangedListener {

    final SystemSettingCustomFragment2 page;
    /**
     * Kept so the dialog listeners can turn the switch back off when the user declines.
     */
    final SwitchButton switchButton;

    FlashingSwitchListener(SystemSettingCustomFragment2 page, SwitchButton switchButton) {
        this.page = page;
        this.switchButton = switchButton;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        page.updateTabGroups("SYSTEM_SETTING_V2_FINANCE_TITLE", true);
        if (checked) {
            DialogUtils.createConfirmDialogOnCancel(page.activity,
                    page.props.getProperty("FLASHING_NAME_COLUMN_DESCRIPTION_V3", ""),
                    page.props.getProperty("FLASHING_NAME_COLUMN_OPEN"),
                    new FlashingConfirmListener(this),
                    page.props.getProperty("CANCEL"),
                    new FlashingNegativeListener(this),
                    new FlashingCancelListener(this)).show();
        } else {
            page.saveBooleanSetting("FlashingItemNameSetting", false);
        }
    }
}
