/*
 * Opens the FO_Order_Option page for a user who holds an account of the given type. The page opens
 * only when selectOnlyAccount returns false; a true result ends the click without navigating. With
 * no matching account, code 7 carrying NO_ACCOUNT_ERROR_MESSAGE is posted to the fragment's
 * handler.
 */
package com.drateto.trade.account;

import android.os.Bundle;
import android.view.View;

import com.drateto.securities.accounts.AccountHelper;

class FutureOptionOrderClickListener implements View.OnClickListener {
    final String account;
    final AccountTabFragment owner;

    FutureOptionOrderClickListener(AccountTabFragment accountTabFragment, String account) {
        this.owner = accountTabFragment;
        this.account = account;
    }

    @Override
    public void onClick(View view) {
        if (AccountHelper.hasAccountOfType(this.account)) {
            if (!this.owner.selectOnlyAccount()) {
                Bundle bundle = new Bundle();
                bundle.putString("FunctionType", "EventManager");
                bundle.putString("FunctionEvent", "FO_Order_Option");
                bundle.putBundle("Config", new Bundle());
                ((AccountFragment) this.owner).pageView.restoreState(bundle);
                return;
            }
            return;
        }
        this.owner.handler.sendMessage(this.owner.handler.obtainMessage(7, this.owner.accInfo.getString("NO_ACCOUNT_ERROR_MESSAGE")));
    }
}
