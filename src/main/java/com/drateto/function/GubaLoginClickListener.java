/*
 * Positive-button handler for the login prompt. It builds an EventManager/Gubalogin bundle with an
 * empty Config bundle and passes it to the host's restoreState, the same bundle LoginCallback
 * sends after a failed login.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.os.Bundle;

class GubaLoginClickListener implements DialogInterface.OnClickListener {
    final GubaAuthorFragment owner;

    GubaLoginClickListener(GubaAuthorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        Bundle b = new Bundle();
        b.putString("FunctionType", "EventManager");
        b.putString("FunctionEvent", "Gubalogin");
        b.putBundle("Config", new Bundle());

        owner.host.restoreState(b);
    }
}
