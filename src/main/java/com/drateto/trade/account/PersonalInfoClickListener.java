/*
 * When clicked, opens either the personal info page or the account manager page through the
 * owner's pageView, chosen by the isAccountsToPersonalInfo flag.
 */
package com.drateto.trade.account;

import android.os.Bundle;
import android.view.View;

import com.drateto.securities.object.UserGroup;

class PersonalInfoClickListener implements View.OnClickListener {
    final AccountsTabFragment owner;

    PersonalInfoClickListener(AccountsTabFragment parent) {
        this.owner = parent;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.accInfo.isAccountsToPersonalInfo) {
            Bundle pBundle = new Bundle();
            pBundle.putString("FunctionType", "EventManager");
            pBundle.putString("FunctionEvent", "PersonalInfo");
            Bundle extraData1 = new Bundle();
            // The current user's info is passed as a Serializable under "user" in Config.
            extraData1.putSerializable("user", UserGroup.getInstance()
                    .getCurrentUserInfo());
            pBundle.putBundle("Config", extraData1);
            this.owner.pageView.restoreState(pBundle);
        } else {
            // The account manager page receives an empty Config.
            Bundle pBundle1 = new Bundle();
            pBundle1.putString("FunctionType", "EventManager");
            pBundle1.putString("FunctionEvent", "AccountManager");
            pBundle1.putBundle("Config", new Bundle());
            this.owner.pageView.restoreState(pBundle1);
        }
    }
}
