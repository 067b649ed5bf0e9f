/*
 * Handles a tap on a settings row by setting the row's switch to the opposite of its recorded open
 * state.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.SwitchButton;

class ItemLayoutClickListener implements View.OnClickListener {
    final PushMessageSettingFragment fragment;

    ItemLayoutClickListener(PushMessageSettingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The row layout's id is the settings index it was built from, so it indexes straight into
        // the settings arrays.
        int id = v.getId();

        SwitchButton button = ((SwitchButton) v.findViewWithTag("switchButton"));

        // Rows for hidden items are ignored.
        if (true == fragment.settings.visibleStates[id]) {
            if (fragment.settings.openStates[id])
                button.setOffState();
            else
                button.setOnState();
        }
    }
}
