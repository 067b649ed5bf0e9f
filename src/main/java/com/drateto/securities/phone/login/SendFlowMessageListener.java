/*
 * Dialog button listener that posts flow message 2 to the login flow handler on any button press,
 * without changing the loading state.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class SendFlowMessageListener implements DialogInterface.OnClickListener {

    final FlowHandlerCallback owner;

    SendFlowMessageListener(FlowHandlerCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.login.flowHandler.sendEmptyMessage(2);
    }
}
