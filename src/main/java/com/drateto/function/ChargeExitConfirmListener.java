/*
 * Confirms the exit dialog opened by the back key. It finishes the carrier screen's activity and
 * then ends the whole process with System.exit(0).
 */
package com.drateto.function;

import android.content.DialogInterface;

class ChargeExitConfirmListener implements DialogInterface.OnClickListener {
    final ChargeConnectFragment fragment;

    ChargeExitConfirmListener(ChargeConnectFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.fragment.activity.finish();
        System.exit(0);
    }
}
