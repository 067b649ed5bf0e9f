/*
 * Opens the offline-push description. It toggles the system-info tab group, then hands the host a
 * bundle naming an EventManager function event, with a nested Config bundle holding its name and
 * ID.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class OfflinePushDescriptionClickListener implements View.OnClickListener {
    final SystemSettingCustomFragment2 owner;

    OfflinePushDescriptionClickListener(SystemSettingCustomFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.toggleTabGroup("SYSTEM_SETTING_V2_SYSTEM_INFO_TITLE");

        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", "EventManager");
        bundle.putString("FunctionEvent", "OfflinePushDescription");
        // The display name comes from owner.props, while functionID is the fixed
        // OfflinePushDescription key.
        Bundle config = new Bundle();
        config.putString("functionName", owner.props.getProperty("OfflinePushDescription"));
        config.putString("functionID", "OfflinePushDescription");
        bundle.putBundle("Config", config);

        owner.host.restoreState(bundle);
    }
}
