/*
 * When the setup dialog reports it is finished, replaces the host's orderSetup with a new
 * OrderSetup built for the same activity and accountCode.
 */
package com.drateto.trade.order;

import com.drateto.securities.object.OrderSetup;
import com.drateto.trade.setup.DoneCallback;

class OrderSettingsCallback implements DoneCallback {
    final SetupDialogOpener owner;
    OrderSettingsCallback(SetupDialogOpener owner) { this.owner = owner; }

    @Override
    public void onFinished() {
        owner.host.orderSetup = new OrderSetup(owner.host.activity, owner.host.accountCode);
    }
}
