/*
 * Confirm button of the restart dialog: builds a request bundle and hands it to the fragment's
 * host through restoreState.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.os.Bundle;

class RestartConfirmListener implements DialogInterface.OnClickListener {
    final RestartHandlerCallback handler;

    RestartConfirmListener(RestartHandlerCallback handler) {
        this.handler = handler;
    }

    public void onClick(DialogInterface dialog, int which) {
        Bundle bundle = new Bundle();
        Bundle configBundle = new Bundle();

        configBundle.putBoolean("Back", false);

        // The host receives the inner config under the key Cnfig with Back set to false, along
        // with an EventManager event named RestartProgram.
        bundle.putBundle("Cnfig", configBundle);
        bundle.putString("FunctionType", "EventManager");
        bundle.putString("FunctionEvent", "RestartProgram");

        handler.fragment.host.restoreState(bundle);
    }
}
