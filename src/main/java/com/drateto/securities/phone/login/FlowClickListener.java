/*
 * Button counterpart of CancelFlowListener. A press on any button sends the stored message code to
 * the login flow handler and then clears the helper's loading flag.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class FlowClickListener implements DialogInterface.OnClickListener {

    final FlowHandlerCallback owner;
    final int what;

    FlowClickListener(FlowHandlerCallback owner, int what) {
        this.owner = owner;
        this.what = what;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.login.flowHandler.sendEmptyMessage(this.what);
        owner.login.itlHelper.setLoading(false);
    }
}
