/*
 * Counterpart of AccountOrderClickListener for AccountsV2Fragment. It opens the order page for an
 * account type the user holds, going straight through the fragment's pageView without a cast.
 * Otherwise it posts code 7 carrying NO_ACCOUNT_ERROR_MESSAGE to the fragment's messageHandler.
 */
package com.drateto.trade.account;

import android.os.Bundle;
import android.view.View;

import com.drateto.securities.accounts.AccountHelper;
import com.drateto.variable.object.AppState;

class SecondaryAccountOrderClickListener implements View.OnClickListener {
    final String account;
    final AccountsV2Fragment owner;

    SecondaryAccountOrderClickListener(AccountsV2Fragment accountsV2Fragment, String account) {
        this.owner = accountsV2Fragment;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        if (AccountHelper.hasAccountOfType(this.account)) {
            Bundle bundle = new Bundle();
            bundle.putString("FunctionType", "EventManager");
            // 證券 maps to SO_Order, 期權 to FO_Order_Future and tgCode to GO_Order. teCode maps to
            // EO_Order_Future when AppState.isLocked, else to EO_Order. An unmatched type
            // navigates with no FunctionEvent set.
            if (this.account.equals("證券")) {
                bundle.putString("FunctionEvent", "SO_Order");
            } else if (this.account.equals("期權")) {
                bundle.putString("FunctionEvent", "FO_Order_Future");
            } else if (this.account.equals(AccountHelper.tgCode)) {
                bundle.putString("FunctionEvent", "GO_Order");
            } else if (this.account.equals(AccountHelper.teCode)) {
                if (AppState.isLocked) {
                    bundle.putString("FunctionEvent", "EO_Order_Future");
                } else {
                    bundle.putString("FunctionEvent", "EO_Order");
                }
            }
            bundle.putBundle("Config", new Bundle());
            this.owner.pageView.restoreState(bundle);
            return;
        }
        this.owner.messageHandler.sendMessage(this.owner.messageHandler.obtainMessage(7, this.owner.accInfo.getString("NO_ACCOUNT_ERROR_MESSAGE")));
    }
}
