/*
 * Handles the refresh-mode spinner of WidgetUpdateSettingFragment. Each selection after the first
 * marks the settings as changed and sets manual mode for position 0. It hides the period controls
 * in manual mode and shows them in automatic mode.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

class UpdateModeSelectListener implements AdapterView.OnItemSelectedListener {
    final WidgetUpdateSettingFragment host;

    UpdateModeSelectListener(WidgetUpdateSettingFragment host) {
        this.host = host;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The first call comes from the initial selection and is ignored.
        if (true == this.host.spinnerReady) {
            this.host.settingsChanged = true;
            // Position 0 is the manual entry of the fragment's two-item adapter, and any other
            // position means automatic.
            this.host.manualUpdate = position == 0;
            if (true == this.host.manualUpdate) {
                this.host.refreshLayout.setVisibility(View.GONE);
            } else {
                this.host.refreshLayout.setVisibility(View.VISIBLE);
            }
        } else {
            this.host.spinnerReady = true;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
