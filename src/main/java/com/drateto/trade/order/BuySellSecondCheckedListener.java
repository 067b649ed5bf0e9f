/*
 * Reacts to the second leg's buy/sell radio group. It resets both labels, checks and whitens the
 * chosen button, and in a linked spread sets the background and bar style from this leg's side. If
 * the first leg holds the same side, it is moved to the other side. Outside a linked spread only
 * the labels change.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class BuySellSecondCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final FuturesOrderFragment3 screen;

    BuySellSecondCheckedListener(FuturesOrderFragment3 screen) {
        this.screen = screen;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ((RadioButton) screen.rootView.findViewById(TradeViewIds.f_rb_buy2)).setTextColor(-6050126);
        ((RadioButton) screen.rootView.findViewById(TradeViewIds.f_rb_sell2)).setTextColor(-6050126);
        // Both labels were reset just above, so only the chosen button ends up white.
        if (checkedId == TradeViewIds.f_rb_buy2) {
            ((RadioButton) screen.rootView.findViewById(TradeViewIds.f_rb_buy2)).setChecked(true);
            ((RadioButton) screen.rootView.findViewById(TradeViewIds.f_rb_buy2)).setTextColor(Color.WHITE);
            // Without isSpread and secondLegLinked, the background and bar style are left as the
            // first leg set them.
            if (screen.isSpread && screen.secondLegLinked) {
                if (((RadioButton) screen.rootView.findViewById(TradeViewIds.f_rb_buy)).isChecked()) {
                    // firstLegLinked is false during the change so that the first group's
                    // listener, fired by setChecked, skips its linked branch and does not push the
                    // change back onto this leg.
                    screen.firstLegLinked = false;
                    ((RadioButton) screen.rootView.findViewById(TradeViewIds.f_rb_sell)).setChecked(true);
                    screen.firstLegLinked = true;
                    // Here the second leg decides the colors. A second-leg buy shows the buy color
                    // and bar style 1, whether or not the first leg had to move.
                    screen.rootView.setBackgroundColor(screen.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
                    screen.priceSeekBar.setBarStyle(1, AbstractOrderFragment.buyBackgroundColor);
                } else {
                    screen.rootView.setBackgroundColor(screen.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
                    screen.priceSeekBar.setBarStyle(1, AbstractOrderFragment.buyBackgroundColor);
                }
            }
        } else if (checkedId == TradeViewIds.f_rb_sell2) {
            ((RadioButton) screen.rootView.findViewById(TradeViewIds.f_rb_sell2)).setChecked(true);
            ((RadioButton) screen.rootView.findViewById(TradeViewIds.f_rb_sell2)).setTextColor(Color.WHITE);
            // Mirror of the buy branch for a second-leg sell.
            if (screen.isSpread && screen.secondLegLinked) {
                if (((RadioButton) screen.rootView.findViewById(TradeViewIds.f_rb_sell)).isChecked()) {
                    // Example: the second leg goes to sell while the first leg was sell. The first
                    // leg is unchecked from sell and checked on buy, with the link flag off during
                    // the change.
                    screen.firstLegLinked = false;
                    ((RadioButton) screen.rootView.findViewById(TradeViewIds.f_rb_sell)).setChecked(false);
                    ((RadioButton) screen.rootView.findViewById(TradeViewIds.f_rb_buy)).setChecked(true);
                    screen.firstLegLinked = true;
                    // A second-leg sell gives the sell color and bar style 2.
                    screen.rootView.setBackgroundColor(screen.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
                    screen.priceSeekBar.setBarStyle(2, AbstractOrderFragment.sellBackgroundColor);
                } else {
                    screen.rootView.setBackgroundColor(screen.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
                    screen.priceSeekBar.setBarStyle(2, AbstractOrderFragment.sellBackgroundColor);
                }
            }
        } else if (checkedId == -1) {
            ((RadioButton) screen.rootView.findViewById(TradeViewIds.f_rb_buy2)).setChecked(false);
            ((RadioButton) screen.rootView.findViewById(TradeViewIds.f_rb_sell2)).setChecked(false);
            // A cleared group (-1) unchecks both second-leg buttons and applies the neutral color
            // and bar style 0.
            screen.rootView.setBackgroundColor(screen.getResources().getColor(AbstractOrderFragment.noneBackgroundColor));
            screen.priceSeekBar.setBarStyle(0, AbstractOrderFragment.noneBackgroundColor);
        }
    }


}
