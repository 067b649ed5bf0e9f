/*
 * Handles the positive button of the login prompt. It hands the fragment's host, through
 * restoreState, a bundle naming the EventManager function and the Gubalogin event with an empty
 * Config bundle. LoginCallback5 sends the same request when a login reply carries a message.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.os.Bundle;

class LoginPromptListener implements DialogInterface.OnClickListener {
    final GubaSearchFragment fragment;

    LoginPromptListener(GubaSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", "EventManager");
        bundle.putString("FunctionEvent", "Gubalogin");
        bundle.putBundle("Config", new Bundle());
        fragment.host.restoreState(bundle);
    }
}
