/*
 * When clicked, opens an overseas option order page. It first checks for an account of the given
 * type and that selectSingleUser returns false.
 */
package com.drateto.trade.account;

import android.os.Bundle;
import android.view.View;

import com.drateto.securities.accounts.AccountHelper;
import com.drateto.variable.object.AppState;

class OverseasOptionOrderClickListener implements View.OnClickListener {
    final AccountsTabFragment owner;
    private final String type;

    OverseasOptionOrderClickListener(AccountsTabFragment owner, String type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // A missing account sends a code 7 message so AccountHandler shows the no-account alert.
        if (!AccountHelper.hasAccountOfType(this.type)) {
            this.owner.handler
                    .sendMessage(this.owner.handler.obtainMessage(7,
                            this.owner.accInfo
                                    .getMessage("NO_ACCOUNT_ERROR_MESSAGE")));
        } else if (!this.owner.selectSingleUser()) {
            Bundle mBundle = new Bundle();
            mBundle.putString("FunctionType", "EventManager");
            Bundle bundle = new Bundle();
            // While the app is locked, this opens EO_Order_Option with an empty Config. Otherwise
            // it opens EO_Order with OverSeasOptionOrder set to true in Config, marking the
            // request as an option order.
            if (AppState.isLocked) {
                mBundle.putString("FunctionEvent", "EO_Order_Option");
            } else {
                mBundle.putString("FunctionEvent", "EO_Order");
                bundle.putBoolean("OverSeasOptionOrder", true);
            }

            mBundle.putBundle("Config", bundle);
            this.owner.pageView.restoreState(mBundle);
        }
    }
}
