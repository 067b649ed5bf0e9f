/*
 * Turns a tap on a quote column into an order price and, when the order setup allows it, a buy or
 * sell choice on the owning futures order screen. Both callbacks run the same gates in the same
 * order: price type index 0, then a usable value, then the price is written, and only then is a
 * side chosen. A side is chosen only when orderSetupEnabled is true and orderSetup has flag 2. The
 * left and right taps mirror each other, picking opposite sides for the same session type.
 */
package com.drateto.trade.order;

import com.drateto.trade.TradeViewIds;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.OnColumnClickListener;

/**
 * 根據點選的價格更新委託價格與買賣方向的回呼類別。
 */
class BuySellSelectListener implements OnColumnClickListener {

    final FuturesOrderFragment2 owner;

    BuySellSelectListener(FuturesOrderFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onLeftClick(STKItem item, int column, String value) {
        // Only price type index 0 accepts a tapped price. With any other type the tap is ignored,
        // so neither the price field nor the side changes.
        boolean canFill = owner.priceTypeIndex == 0;
        if (!canFill) {
            return;
        }
        // A null, empty or "--" cell carries no price, so nothing is written and no side is
        // chosen.
        if (value == null || value.equals("") || value.equals("--")) {
            return;
        }
        // Unless AppState.maxRetryCount is 4, setPriceType(0) is called before the price text is
        // set.
        if (AppState.maxRetryCount != 4) {
            owner.setPriceType(0);
        }
        owner.priceInput.setText(value);
        if (!owner.orderSetupEnabled) {
            return;
        }
        // Side selection needs flag 2 on orderSetup. Session types other than 2 and 3 fall through
        // the switch and leave both radio groups and the background as they were.
        if (((AbstractOrderFragment) owner).orderSetup.hasFlag(2)) {
            switch (((AbstractOrderFragment) owner).orderSetup.getSessionType()) {
                case 2:
                    // Codes containing "/" with market type "03" set both radio groups, with the
                    // first group on the side opposite the second. A left tap in session 2 puts
                    // sell on bsGroup and buy on bsGroup2, while any other code only gets buy on
                    // bsGroup.
                    if (owner.stkItem.code.contains("/") && owner.stkItem.marketType.equals("03")) {
                        owner.bsGroup.check(TradeViewIds.f_rb_sell);
                        owner.bsGroup2.check(TradeViewIds.f_rb_buy2);
                    } else {
                        owner.bsGroup.check(TradeViewIds.f_rb_buy);
                    }
                    // The background follows the session type, not the legs: session 2 on a left
                    // tap always gets the buy color.
                    owner.rootView.setBackgroundColor(owner.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
                    break;
                case 3:
                    if (owner.stkItem.code.contains("/") && owner.stkItem.marketType.equals("03")) {
                        owner.bsGroup.check(TradeViewIds.f_rb_buy);
                        owner.bsGroup2.check(TradeViewIds.f_rb_sell2);
                    } else {
                        owner.bsGroup.check(TradeViewIds.f_rb_sell);
                    }
                    owner.rootView.setBackgroundColor(owner.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
                    break;
            }
        }
    }

    /**
     * Mirror of onLeftClick with the sides swapped: session 2 leads to sell and the sell
     * background, and session 3 leads to buy and the buy background.
     */
    @Override
    public void onRightClick(STKItem item, int column, String value) {
        boolean canFill = owner.priceTypeIndex == 0;
        if (!canFill) {
            return;
        }
        if (value == null || value.equals("") || value.equals("--")) {
            return;
        }
        if (AppState.maxRetryCount != 4) {
            owner.setPriceType(0);
        }
        owner.priceInput.setText(value);
        if (!owner.orderSetupEnabled) {
            return;
        }
        if (((AbstractOrderFragment) owner).orderSetup.hasFlag(2)) {
            switch (((AbstractOrderFragment) owner).orderSetup.getSessionType()) {
                case 2:
                    if (owner.stkItem.code.contains("/") && owner.stkItem.marketType.equals("03")) {
                        owner.bsGroup.check(TradeViewIds.f_rb_buy);
                        owner.bsGroup2.check(TradeViewIds.f_rb_sell2);
                    } else {
                        // Unlike the left tap, the single-leg branch here also sets bsGroup2,
                        // putting it on the side opposite bsGroup.
                        owner.bsGroup.check(TradeViewIds.f_rb_sell);
                        owner.bsGroup2.check(TradeViewIds.f_rb_buy2);
                    }
                    owner.rootView.setBackgroundColor(owner.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
                    break;
                case 3:
                    if (owner.stkItem.code.contains("/") && owner.stkItem.marketType.equals("03")) {
                        owner.bsGroup.check(TradeViewIds.f_rb_sell);
                        owner.bsGroup2.check(TradeViewIds.f_rb_buy2);
                    } else {
                        owner.bsGroup.check(TradeViewIds.f_rb_buy);
                        owner.bsGroup2.check(TradeViewIds.f_rb_sell2);
                    }
                    owner.rootView.setBackgroundColor(owner.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
                    break;
            }
        }
    }
}
