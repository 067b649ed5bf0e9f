/*
 * Handles a sell-tab tap: it restyles the tabs, sets the owner's tabType to "2" and posts message
 * 0 so the list rebinds from the cached response.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

class SellTabClickListener2 implements View.OnClickListener {
    final SpDealerFragment owner;

    SellTabClickListener2(SpDealerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showSellTab();

        Message message = owner.uiHandler.obtainMessage();
        message.what = 0;
        owner.tabType = "2";
        owner.uiHandler.sendMessage(message);
    }
};
