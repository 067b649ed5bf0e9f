/*
 * When clicked, opens the FO_Order_Stop page with an empty Config, after checking for an account
 * of the given type.
 */
package com.drateto.trade.account;

import android.os.Bundle;
import android.view.View;

import com.drateto.securities.accounts.AccountHelper;

class StopOrderClickListener implements View.OnClickListener {
    final AccountsTabFragment owner;
    private final String type;

    StopOrderClickListener(AccountsTabFragment owner, String type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // Without such an account, a code 7 message makes AccountHandler show the no-account alert
        // instead.
        if (!AccountHelper.hasAccountOfType(this.type)) {
            this.owner.handler
                    .sendMessage(this.owner.handler.obtainMessage(7,
                            this.owner.accInfo
                                    .getMessage("NO_ACCOUNT_ERROR_MESSAGE")));
        } else if (!this.owner.selectSingleUser()) {
            Bundle mBundle = new Bundle();
            mBundle.putString("FunctionType", "EventManager");
            mBundle.putString("FunctionEvent", "FO_Order_Stop");
            mBundle.putBundle("Config", new Bundle());
            this.owner.pageView.restoreState(mBundle);
        }
    }
}
