/*
 * When clicked, opens the order page that matches an account type, after checking that the user
 * has an account of that type.
 */
package com.drateto.trade.account;

import android.os.Bundle;
import android.view.View;

import com.drateto.securities.accounts.AccountHelper;
import com.drateto.variable.object.AppState;

class OrderClickListener implements View.OnClickListener {
    final AccountsTabFragment owner;
    private final String type;

    OrderClickListener(AccountsTabFragment owner, String type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (!AccountHelper.hasAccountOfType(this.type)) {
            // A code 7 message makes AccountHandler show the no-account alert, and the early
            // return skips navigation.
            this.owner.handler
                    .sendMessage(this.owner.handler.obtainMessage(7,
                            this.owner.accInfo
                                    .getMessage("NO_ACCOUNT_ERROR_MESSAGE")));
            return;
        }

        Bundle mBundle = new Bundle();
        mBundle.putString("FunctionType", "EventManager");
        // The type picks the FunctionEvent. The two literal types give SO_Order and
        // FO_Order_Future, and the tg code gives GO_Order. The te code gives EO_Order, or
        // EO_Order_Future while the app is locked. Any other type sends a bundle with no
        // FunctionEvent. Unlike the option listeners, there is no selectSingleUser check.
        if (this.type.equals("證券")) {
            mBundle.putString("FunctionEvent", "SO_Order");
        } else if (this.type.equals("期權")) {
            mBundle.putString("FunctionEvent", "FO_Order_Future");
        } else if (this.type.equals(AccountHelper.tgCode)) {
            mBundle.putString("FunctionEvent", "GO_Order");
        } else if (this.type.equals(AccountHelper.teCode)) {
            if (AppState.isLocked) {
                mBundle.putString("FunctionEvent", "EO_Order_Future");
            } else {
                mBundle.putString("FunctionEvent", "EO_Order");
            }
        }

        mBundle.putBundle("Config", new Bundle());
        this.owner.pageView.restoreState(mBundle);
    }
}
