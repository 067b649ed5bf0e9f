/*
 * Handles a buy-tab tap: it restyles the tabs, sets the owner's tabType to "1" and posts message 0
 * so the list rebinds from the cached response.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

class BuyTabClickListener2 implements View.OnClickListener {
    final SpDealerFragment owner;

    BuyTabClickListener2(SpDealerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showBuyTab();

        Message message = owner.uiHandler.obtainMessage();
        message.what = 0;
        owner.tabType = "1";
        owner.uiHandler.sendMessage(message);
    }
};
