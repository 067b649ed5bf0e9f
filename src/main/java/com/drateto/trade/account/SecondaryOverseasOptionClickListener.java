/*
 * Counterpart of OverseasOptionOrderClickListener2 for AccountsV2Fragment. For a held account
 * type, it navigates only once tryAutoSelectAccount returns false. With no matching account, code
 * 7 with NO_ACCOUNT_ERROR_MESSAGE goes to the fragment's messageHandler.
 */
package com.drateto.trade.account;

import android.os.Bundle;
import android.view.View;

import com.drateto.securities.accounts.AccountHelper;
import com.drateto.variable.object.AppState;

class SecondaryOverseasOptionClickListener implements View.OnClickListener {
    final String account;
    final AccountsV2Fragment owner;

    SecondaryOverseasOptionClickListener(AccountsV2Fragment accountsV2Fragment, String account) {
        this.owner = accountsV2Fragment;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        if (AccountHelper.hasAccountOfType(this.account)) {
            if (!this.owner.tryAutoSelectAccount()) {
                Bundle bundle = new Bundle();
                bundle.putString("FunctionType", "EventManager");
                Bundle config = new Bundle();
                // A locked AppState uses the EO_Order_Option event. Otherwise EO_Order opens with
                // OverSeasOptionOrder true in Config, so both paths reach the overseas option
                // order page.
                if (AppState.isLocked) {
                    bundle.putString("FunctionEvent", "EO_Order_Option");
                } else {
                    bundle.putString("FunctionEvent", "EO_Order");
                    config.putBoolean("OverSeasOptionOrder", true);
                }
                bundle.putBundle("Config", config);
                this.owner.pageView.restoreState(bundle);
                return;
            }
            return;
        }
        this.owner.messageHandler.sendMessage(this.owner.messageHandler.obtainMessage(7, this.owner.accInfo.getString("NO_ACCOUNT_ERROR_MESSAGE")));
    }
}
