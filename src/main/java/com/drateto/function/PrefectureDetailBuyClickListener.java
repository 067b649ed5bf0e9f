/*
 * Opens the prefecture screen when the buy area is tapped, passing text that the registered trade
 * plugin derives from the fragment's status; with no plugin registered, the tap does nothing.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.object.trade.TradeRegistry;

class PrefectureDetailBuyClickListener implements View.OnClickListener {
    final SubscriptionPrefectureDetailBase owner;

    PrefectureDetailBuyClickListener(SubscriptionPrefectureDetailBase owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (TradeRegistry.plugin != null) {
            BaseSubscriptionPrefectureFragment.openPrefecture(owner.activity,
                    TradeRegistry.plugin.getLocalizedText(owner.activity, owner.status));
        }
    }
}
