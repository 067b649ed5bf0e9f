/*
 * On the login dialog's positive button, builds a bundle with FunctionType "EventManager",
 * FunctionEvent "Gubalogin" and an empty Config bundle, then hands it to the fragment host's
 * restoreState.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.os.Bundle;

class LoginDialogPositiveListener implements DialogInterface.OnClickListener {

    private final StockGubaFragment fragment;

    LoginDialogPositiveListener(StockGubaFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", "EventManager");
        bundle.putString("FunctionEvent", "Gubalogin");
        Bundle config = new Bundle();
        bundle.putBundle("Config", config);
        fragment.host.restoreState(bundle);
    }
}
