/*
 * Handles the Exit button on the carrier selection screen. It shows a two-button confirmation
 * whose positive action, ChargeExitDialogListener, closes the app.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class ChargeExitClickListener implements View.OnClickListener {
    final ChargeConnectFragment fragment;

    ChargeExitClickListener(ChargeConnectFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // The dialog uses the same id, texts and final false argument as the back-key dialog in
        // ChargeConnectFragment.onKey.
        DialogUtils.createTwoButtonDialog(this.fragment.activity, -999, this.fragment.props.getProperty("MSG_NOTIFICATION"), this.fragment.props.getProperty("THANK_USE_SYSTEM"), this.fragment.props.getProperty("EXIT_PROGRAM"), new ChargeExitDialogListener(this), false).show();
    }
}
