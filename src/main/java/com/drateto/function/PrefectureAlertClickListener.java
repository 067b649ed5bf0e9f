/*
 * Handles the alert button: it builds an event request carrying a code-to-name bundle of the
 * loaded entries and hands it to the host through restoreState.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class PrefectureAlertClickListener implements View.OnClickListener {
    final BaseSubscriptionPrefectureFragment owner;
    PrefectureAlertClickListener(final BaseSubscriptionPrefectureFragment owner_) {
        owner = owner_;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", "EventManager");
        bundle.putString("FunctionEvent", "SubscriptionPrefectureAlert");
        Bundle config = new Bundle();
        // Kept on the fragment, so names from earlier clicks stay alongside the current ones.
        if(owner.stockNamesBundle == null) {
            owner.stockNamesBundle = new Bundle();
        }

        // Reads the first count entries; a duplicate code keeps the last name put.
        for(int i = 0; i < owner.subscriptionData.count; ++i) {
            owner.stockNamesBundle.putString(owner.subscriptionData.entries.get(i).code, owner.subscriptionData.entries.get(i).name);
        }

        config.putBundle("stkNames", owner.stockNamesBundle);
        bundle.putBundle("Config", config);
        owner.host.restoreState(bundle);
    }
}
