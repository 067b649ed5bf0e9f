/*
 * Opens the order page for an account type the user holds. Otherwise it posts code 7 carrying
 * NO_ACCOUNT_ERROR_MESSAGE to the fragment's handler.
 */
package com.drateto.trade.account;

import android.os.Bundle;
import android.view.View;

import com.drateto.securities.accounts.AccountHelper;
import com.drateto.variable.object.AppState;

class AccountOrderClickListener implements View.OnClickListener {
    final String account;
    final AccountTabFragment owner;

    AccountOrderClickListener(AccountTabFragment accountTabFragment, String account) {
        this.owner = accountTabFragment;
        this.account = account;
    }

    @Override
    public void onClick(View view) {
        if (AccountHelper.hasAccountOfType(this.account)) {
            Bundle bundle = new Bundle();
            bundle.putString("FunctionType", "EventManager");
            // 證券 maps to SO_Order, 期權 to FO_Order_Future and tgCode to GO_Order. teCode maps to
            // EO_Order_Future when AppState.isLocked, else to EO_Order. Any other type still
            // navigates, with no FunctionEvent set.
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
            ((AccountFragment) this.owner).pageView.restoreState(bundle);
            return;
        }
        this.owner.handler.sendMessage(this.owner.handler.obtainMessage(7, this.owner.accInfo.getString("NO_ACCOUNT_ERROR_MESSAGE")));
    }
}
