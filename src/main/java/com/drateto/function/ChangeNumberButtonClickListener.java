/*
 * Starts changing the authorized mobile number: a click flags app state as entering authorization
 * from system settings, then hands the host an event bundle asking for the change-number step.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.object.AppState;

class ChangeNumberButtonClickListener implements View.OnClickListener {
    final MobileAuthorizeSettingFragment fragment;

    ChangeNumberButtonClickListener(MobileAuthorizeSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppState.isFromeSystemSettingToAuthorize = true;
        Bundle md = new Bundle();
        md.putString("FunctionType", "EventManager");
        md.putString("FunctionEvent", "TvMobileAuthorizeChangeNumber");
        Bundle bd = new Bundle();
        bd.putString("functionName", fragment.functionName);
        // The function name travels nested under Config, separate from the event type and event
        // name keys.
        md.putBundle("Config", bd);
        fragment.host.restoreState(md);
    }
}
