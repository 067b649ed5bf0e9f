/*
 * When a dialog is cancelled, posts the stored message code to the login flow handler and then
 * turns off the helper's loading state. This is the same sequence FlowClickListener runs on a
 * button press.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class CancelFlowListener implements DialogInterface.OnCancelListener {

    final FlowHandlerCallback owner;
    final int what;

    CancelFlowListener(FlowHandlerCallback owner, int what) {
        this.owner = owner;
        this.what = what;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.login.flowHandler.sendEmptyMessage(this.what);
        owner.login.itlHelper.setLoading(false);
    }
}
