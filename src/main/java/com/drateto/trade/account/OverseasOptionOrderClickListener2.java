/*
 * Opens the overseas option order page for holders of the given account type once
 * selectOnlyAccount returns false. A true result ends the click without navigating. With no
 * matching account, code 7 with NO_ACCOUNT_ERROR_MESSAGE goes to the fragment's handler.
 */
package com.drateto.trade.account;

import android.os.Bundle;
import android.view.View;

import com.drateto.securities.accounts.AccountHelper;
import com.drateto.variable.object.AppState;

class OverseasOptionOrderClickListener2 implements View.OnClickListener {
    final String account;
    final AccountTabFragment owner;

    OverseasOptionOrderClickListener2(AccountTabFragment accountTabFragment, String account) {
        this.owner = accountTabFragment;
        this.account = account;
    }

    @Override
    public void onClick(View view) {
        if (AccountHelper.hasAccountOfType(this.account)) {
            if (!this.owner.selectOnlyAccount()) {
                Bundle bundle = new Bundle();
                bundle.putString("FunctionType", "EventManager");
                Bundle config = new Bundle();
                // When AppState.isLocked is set, the EO_Order_Option event is used. Otherwise the
                // general EO_Order page opens with OverSeasOptionOrder set true in its Config.
                if (AppState.isLocked) {
                    bundle.putString("FunctionEvent", "EO_Order_Option");
                } else {
                    bundle.putString("FunctionEvent", "EO_Order");
                    config.putBoolean("OverSeasOptionOrder", true);
                }
                bundle.putBundle("Config", config);
                ((AccountFragment) this.owner).pageView.restoreState(bundle);
                return;
            }
            return;
        }
        this.owner.handler.sendMessage(this.owner.handler.obtainMessage(7, this.owner.accInfo.getString("NO_ACCOUNT_ERROR_MESSAGE")));
    }
}
