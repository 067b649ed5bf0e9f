/*
 * Listens to the master switch. It enables or disables each visible row switch and attaches or
 * removes that row's listeners, then stores the new master state in SelectionManager and in the
 * SQLite cache under offlinePushStatus.
 */
package com.drateto.function;

import android.widget.LinearLayout;

import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.widget.OnCheckedChangedListener;
import com.drateto.widget.SwitchButton;

/**
 * 用於監聽開關變動 當開關狀態發生改變時被呼叫
 */
class PushSwitchListener implements OnCheckedChangedListener {
    final PushMessageSettingFragment fragment;

    PushSwitchListener(PushMessageSettingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        for (int i = 0; i < fragment.settings.count; i++) {
            // Only visible items have a row in rootLayout, so hidden indexes are skipped.
            if (true == fragment.settings.visibleStates[i]) {
                LinearLayout layout =
                        (LinearLayout) fragment.rootLayout
                                .findViewWithTag(i + "itemLayout");
                SwitchButton button = ((SwitchButton) layout.findViewWithTag("switchButton"));
                button.setenable(isChecked);
                fragment.bindItemListeners(isChecked, button, (LinearLayout) fragment.rootLayout.findViewWithTag(i + "itemLayout"));
            }
        }

        // The master flag is saved at once, while item states wait for saveSettings. The flag
        // becomes the leading digit of the string that saveSettings sends.
        fragment.pushSettings.setEnabled(isChecked);
        SqliteCacheUtility.putString(fragment.activity, "offlinePushStatus", (isChecked)?"true":"false");
    }
}
