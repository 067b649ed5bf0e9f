/*
 * Keeps the openStates entry for one row switch in step with that switch's changes.
 */
package com.drateto.function;

import com.drateto.widget.OnCheckedChangedListener;
import com.drateto.widget.SwitchButton;

class ItemSwitchListener implements OnCheckedChangedListener {
    final PushMessageSettingFragment fragment;
    final SwitchButton button;

    ItemSwitchListener(PushMessageSettingFragment fragment, SwitchButton button){
        this.fragment = fragment;
        this.button = button;
    }
    @Override
    public void onCheckedChanged(boolean isChecked) {
        // The button id equals the settings index set in onCreateView.
        int id = button.getId();

        if (true == fragment.settings.visibleStates[id]) {
            // The stored value is inverted on each callback; isChecked is not read.
            fragment.settings.openStates[id] = (fragment.settings.openStates[id]) ? false : true;
        }
    }
}
