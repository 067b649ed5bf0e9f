/*
 * Opens a PopOption popup built from expiryMonths, the current order setup and the fragment's
 * telegram handler.
 */
package com.drateto.trade.order;

import com.drateto.trade.widget.PopOption;

/** Click listener that shows the PopOption selection popup once its items are loaded */
class PopOptionClickListener3 implements android.view.View.OnClickListener {
    final OptionOrderFragment4 owner;

    PopOptionClickListener3(final OptionOrderFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final android.view.View view) {
        // Taps made before expiryMonths is loaded are ignored. Otherwise the swappable options are
        // refreshed first, and each tap builds a new popup that replaces the popOption reference.
        if (owner.expiryMonths != null) {
            owner.fillSwappableOptions();
            owner.popOption = new PopOption(owner.activity,
                    owner.expiryMonths, owner.tradeSetup
                    .getOrder(), owner.telegramHandler, false,
                    owner.isSpread);
            owner.popOption.show(view);
        }
    }
}
