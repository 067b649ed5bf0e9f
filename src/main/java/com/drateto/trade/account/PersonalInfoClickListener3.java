/*
 * Click handler that moves the fragment's page view to one of two screens, chosen by the accInfo
 * flag isAccountsToPersonalInfo. When the flag is set it opens the PersonalInfo event, with the
 * current user info from the UserGroup singleton in its Config; otherwise it opens AccountManager
 * with an empty Config.
 */
package com.drateto.trade.account;

import android.os.Bundle;
import android.view.View;

import com.drateto.securities.object.UserGroup;

class PersonalInfoClickListener3 implements View.OnClickListener {
    final AccountsV2Fragment fragment;

    PersonalInfoClickListener3(AccountsV2Fragment accountsV2Fragment) {
        this.fragment = accountsV2Fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        if (this.fragment.accInfo.isAccountsToPersonalInfo) {
            bundle = new Bundle();
            bundle.putString("FunctionType", "EventManager");
            bundle.putString("FunctionEvent", "PersonalInfo");
            Bundle config = new Bundle();
            config.putSerializable("user", UserGroup.getInstance().getCurrentUserInfo());
            bundle.putBundle("Config", config);
            this.fragment.pageView.restoreState(bundle);
            return;
        }
        bundle = new Bundle();
        bundle.putString("FunctionType", "EventManager");
        bundle.putString("FunctionEvent", "AccountManager");
        bundle.putBundle("Config", new Bundle());
        this.fragment.pageView.restoreState(bundle);
    }
}
