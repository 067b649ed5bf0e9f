/*
 * Starts the change-number flow from the settings screen. It marks in FunctionState that the flow
 * was entered from system settings. It then asks the host to restore an EventManager function with
 * event MobileAuthorizeChangeNumber, passing the current functionName in its Config bundle.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.object.FunctionState;

class ChangeNumberListener implements View.OnClickListener {
    final MobileAuthorizeSettingFragment parent;

    ChangeNumberListener(MobileAuthorizeSettingFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        FunctionState.isFromeSystemSettingToAuthorize = true;

        Bundle f = new Bundle();
        f.putString("FunctionType", "EventManager");
        f.putString("FunctionEvent", "MobileAuthorizeChangeNumber");

        Bundle c = new Bundle();
        c.putString("functionName", parent.functionName);
        f.putBundle("Config", c);

        parent.host.restoreState(f);
    }
}
