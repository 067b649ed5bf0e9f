/*
 * Handles a tap on the agreement entry. It first calls toggleTabGroup on the owning fragment with
 * the system-info title key. It then sends an event bundle through the fragment's host asking it
 * to open the agreement function.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class AgreementClickListener implements View.OnClickListener {
    final SystemSettingCustomFragment2 fragment;

    AgreementClickListener(final SystemSettingCustomFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.toggleTabGroup("SYSTEM_SETTING_V2_SYSTEM_INFO_TITLE");

        final Bundle event = new Bundle();
        event.putString(
            "FunctionType",
            "EventManager"
        );
        event.putString(
            "FunctionEvent",
            "SYSTEM_AGREEMENT"
        );
        final Bundle config = new Bundle();
        // The display name is read from the fragment's message properties under the same key used
        // as the function ID, so a missing key stores null as the name.
        config.putString("functionName", this.fragment.props.getProperty("SYSTEM_AGREEMENT"));
        config.putString("functionID", "SYSTEM_AGREEMENT");
        event.putBundle("Config", config);
        this.fragment.host.restoreState(event);
    }
}
