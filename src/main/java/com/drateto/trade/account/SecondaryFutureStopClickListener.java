/*
 * Counterpart of FutureStopOrderClickListener for AccountsV2Fragment. For a held account type, the
 * FO_Order_Stop page opens only when tryAutoSelectAccount returns false; a true result leaves the
 * click with no navigation. Lacking the account, the listener posts code 7 with
 * NO_ACCOUNT_ERROR_MESSAGE to the fragment's messageHandler.
 */
package com.drateto.trade.account;

import android.os.Bundle;
import android.view.View;

import com.drateto.securities.accounts.AccountHelper;

class SecondaryFutureStopClickListener implements View.OnClickListener {
    final String account;
    final AccountsV2Fragment owner;

    SecondaryFutureStopClickListener(AccountsV2Fragment accountsV2Fragment, String account) {
        this.owner = accountsV2Fragment;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        if (AccountHelper.hasAccountOfType(this.account)) {
            if (!this.owner.tryAutoSelectAccount()) {
                Bundle bundle = new Bundle();
                bundle.putString("FunctionType", "EventManager");
                bundle.putString("FunctionEvent", "FO_Order_Stop");
                bundle.putBundle("Config", new Bundle());
                this.owner.pageView.restoreState(bundle);
                return;
            }
            return;
        }
        this.owner.messageHandler.sendMessage(this.owner.messageHandler.obtainMessage(7, this.owner.accInfo.getString("NO_ACCOUNT_ERROR_MESSAGE")));
    }
}
