package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.finance.sqlite.util.EncryptedPreferences;

/**
 * Agree on the disclaimer stores TVIX_CAUTION as false.
 */
class OpenDetailClickListener implements View.OnClickListener {
    final RuleDisclaimerFragment owner;

    OpenDetailClickListener(RuleDisclaimerFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        EncryptedPreferences ep = new EncryptedPreferences(owner.getContext());
        ep.openDefault();
        ep.putBoolean("TVIX_CAUTION", false);
        Bundle data = new Bundle();
        data.putString("FunctionEvent", "StockDetail");
        data.putString("FunctionType", "EventManager");
        Bundle config = new Bundle();
        config.putParcelableArrayList("ItemSet", owner.items);
        // It then opens stock detail at the first item of the passed set, with Back set to false.
        config.putInt("ItemPosition", 0);
        config.putBoolean("Back", false);
        data.putBundle("Config", config);
        owner.host.restoreState(data);
    }
}
