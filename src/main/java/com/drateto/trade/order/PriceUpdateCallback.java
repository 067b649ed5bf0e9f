/*
 * Reacts to left and right clicks on price columns by putting the clicked price into the price
 * input. When order setup is enabled with flag 2, it also checks a buy or sell button and tints
 * the root view to match. The two handlers mirror each other: with session type 2, a left click
 * selects buy and a right click selects sell, and session type 3 swaps them. Other session types
 * change only the price.
 */
package com.drateto.trade.order;

import android.widget.RadioButton;

import com.drateto.trade.TradeViewIds;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.OnColumnClickListener;

class PriceUpdateCallback implements OnColumnClickListener {
        final GoOrderFragment fragment;
        PriceUpdateCallback(GoOrderFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onLeftClick(STKItem item, int index, final String price) {
            // Null, empty and "--" prices are ignored, which leaves the input, the buttons and the
            // background untouched.
            if (price != null && !price.equals("") && !price.equals("--")) {
                if( fragment.orderSetupEnabled ) {
                    // orderSetup is read only when orderSetupEnabled is true.
                    if (fragment.orderSetup.hasFlag(2)) {
                        if (fragment.orderSetup.getSessionType() == 2) {
                            ((RadioButton) fragment.rootView.findViewById(TradeViewIds.g_rb_buy)).setChecked(true);
                            fragment.rootView.setBackgroundColor(fragment.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));

                        } else if (fragment.orderSetup.getSessionType() == 3) {
                            ((RadioButton) fragment.rootView.findViewById(TradeViewIds.g_rb_sell)).setChecked(true);
                            fragment.rootView.setBackgroundColor(fragment.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
                        }
                    }
                }

                // The price is written after any side selection, and also when no side was chosen.
                fragment.priceInput.setText(price);
            }
        }

        @Override
        public void onRightClick(STKItem item, int index, String price) {
            // The same checks as onLeftClick, with buy and sell swapped.
            if (price != null && !price.equals("") && !price.equals("--")) {
                if( fragment.orderSetupEnabled ) {
                    if (fragment.orderSetup.hasFlag(2)) {
                        if (fragment.orderSetup.getSessionType() == 2) {
                            ((RadioButton) fragment.rootView.findViewById(TradeViewIds.g_rb_sell)).setChecked(true);
                            fragment.rootView.setBackgroundColor(fragment.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
                        } else if (fragment.orderSetup.getSessionType() == 3) {
                            ((RadioButton) fragment.rootView.findViewById(TradeViewIds.g_rb_buy)).setChecked(true);
                            fragment.rootView.setBackgroundColor(fragment.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
                        }
                    }
                }
                fragment.priceInput.setText(price);
            }
        }
    }
