/*
 * Calls toggleTabGroup for the charge title, then passes the host an EventManager event for the
 * Charge function.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class ChargeClickListener implements View.OnClickListener {
    final SystemSettingCustomFragment2 page;

    ChargeClickListener(SystemSettingCustomFragment2 page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.toggleTabGroup("SYSTEM_SETTING_V2_CHARGE_TITLE");
        Bundle event = new Bundle();
        event.putString("FunctionType", "EventManager");
        event.putString("FunctionEvent", "Charge");
        // Config nests the display title looked up in the page properties as functionName, plus
        // the fixed id Charge.
        Bundle config = new Bundle();
        config.putString("functionName", page.props.getProperty("CHARGE_TITLE"));
        config.putString("functionID", "Charge");
        event.putBundle("Config", config);
        page.host.restoreState(event);
    }
}
