/*
 * Builds an event-manager request for the alert-setting screen and hands it to the fragment host's
 * restoreState when the view is tapped. A nested Config bundle sets
 * ReplaceAlertSettingAsStockDetail to true.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class AlertSettingClickListener2 implements View.OnClickListener {

    final TypeQuoteFragment3 fragment;

    AlertSettingClickListener2(TypeQuoteFragment3 fragment) {
        super();
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", "EventManager");
        bundle.putString("FunctionEvent", "AlertSetting");
        Bundle config = new Bundle();
        config.putBoolean("ReplaceAlertSettingAsStockDetail", true);
        bundle.putBundle("Config", config);
        this.fragment.host.restoreState(bundle);
    }
}
