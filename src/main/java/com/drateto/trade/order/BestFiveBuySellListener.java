package com.drateto.trade.order;

import com.drateto.trade.TradeViewIds;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.OnColumnClickListener;

/**
 * Taps on quote columns copy the tapped price into the price field.
 */
class BestFiveBuySellListener implements OnColumnClickListener {
    final OptionOrderFragment4 owner;

    BestFiveBuySellListener(final OptionOrderFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onLeftClick(final STKItem stkItem, final int row, final String text) {
        // Acts only in price type 0, and never for null, empty or "--" text.
        final boolean isLimitPrice = owner.priceTypeIndex == 0;
        if (isLimitPrice && text != null && !text.equals("") && !text.equals("--")) {
            owner.setPriceMode(0);
            owner.priceInput.setText(text);
            // With orderSetupEnabled and flags[2], a left tap picks buy in mode 2 and sell in mode
            // 3; other modes keep the side. orderSetup must be non-null here.
            if (owner.orderSetupEnabled && owner.orderSetup.getFlags()[2]) {
                if (owner.orderSetup.getSessionType() == 2) {
                    owner.bsGroup.check(TradeViewIds.rb_buy);
                    owner.rootView
                            .setBackgroundColor(owner
                                    .getResources()
                                    .getColor(
                                            AbstractOrderFragment.buyBackgroundColor));
                } else if (owner.orderSetup.getSessionType() == 3) {
                    owner.bsGroup.check(TradeViewIds.rb_sell);
                    owner.rootView
                            .setBackgroundColor(owner
                                    .getResources()
                                    .getColor(
                                            AbstractOrderFragment.sellBackgroundColor));
                }
            }
        }
    }

    @Override
    public void onRightClick(final STKItem stkItem, final int row, final String text) {
        // Same checks as onLeftClick.
        final boolean isLimitPrice = owner.priceTypeIndex == 0;
        if (isLimitPrice && text != null && !text.equals("") && !text.equals("--")) {
            owner.setPriceMode(0);
            owner.priceInput.setText(text);
            // Sides are the reverse of onLeftClick: mode 2 picks sell and mode 3 picks buy.
            if (owner.orderSetupEnabled && owner.orderSetup.getFlags()[2]) {
                if (owner.orderSetup.getSessionType() == 2) {
                    owner.bsGroup.check(TradeViewIds.rb_sell);
                    owner.rootView
                            .setBackgroundColor(owner
                                    .getResources()
                                    .getColor(
                                            AbstractOrderFragment.sellBackgroundColor));
                } else if (owner.orderSetup.getSessionType() == 3) {
                    owner.bsGroup.check(TradeViewIds.rb_buy);
                    owner.rootView
                            .setBackgroundColor(owner
                                    .getResources()
                                    .getColor(
                                            AbstractOrderFragment.buyBackgroundColor));
                }
            }
        }
    }
}
