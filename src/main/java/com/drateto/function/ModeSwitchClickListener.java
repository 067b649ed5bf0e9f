/*
 * Switches the fragment to its add panel: both flags are set first and then updatePanels runs, so
 * it reads the new state.
 */
package com.drateto.function;

import android.view.View;

class ModeSwitchClickListener implements View.OnClickListener {

    final AlertNotificationFragment host;

    ModeSwitchClickListener(AlertNotificationFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.isAddPanelOpen = true;
        host.isShowPanelOpen = false;
        host.updatePanels();
    }
}
