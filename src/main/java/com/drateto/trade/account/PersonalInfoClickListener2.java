/*
 * Sends a tap on the personal information entry to one of two pages, chosen by
 * accInfo.isAccountsToPersonalInfo.
 */
package com.drateto.trade.account;

import android.os.Bundle;
import android.view.View;

import com.drateto.securities.object.UserGroup;

class PersonalInfoClickListener2 implements View.OnClickListener {
    final AccountTabFragment owner;

    PersonalInfoClickListener2(AccountTabFragment accountTabFragment) {
        this.owner = accountTabFragment;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        // When the flag is set, the PersonalInfo page opens with the current UserGroup user info
        // stored under user in Config. Otherwise the AccountManager page opens with an empty
        // Config.
        if (this.owner.accInfo.isAccountsToPersonalInfo) {
            bundle = new Bundle();
            bundle.putString("FunctionType", "EventManager");
            bundle.putString("FunctionEvent", "PersonalInfo");
            Bundle config = new Bundle();
            config.putSerializable("user", UserGroup.getInstance().getCurrentUserInfo());
            bundle.putBundle("Config", config);
            ((AccountFragment) this.owner).pageView.restoreState(bundle);
            return;
        }
        bundle = new Bundle();
        bundle.putString("FunctionType", "EventManager");
        bundle.putString("FunctionEvent", "AccountManager");
        bundle.putBundle("Config", new Bundle());
        ((AccountFragment) this.owner).pageView.restoreState(bundle);
    }
}
