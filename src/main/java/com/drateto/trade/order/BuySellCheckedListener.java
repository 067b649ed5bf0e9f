/*
 * Reacts to the first leg's buy/sell radio group. It resets both labels, checks and whitens the
 * chosen button, then sets the page background and the price seek bar style to match a side. In a
 * spread with the first leg linked, the colors follow the second leg instead, and choosing the
 * side the second leg already holds flips the second leg to the opposite side. Clearing the group
 * restores the neutral color and bar style 0.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class BuySellCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final FuturesOrderFragment3 screen;

    BuySellCheckedListener(FuturesOrderFragment3 screen) {
        this.screen = screen;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ((RadioButton) screen.rootView.findViewById(TradeViewIds.f_rb_buy)).setTextColor(-6050126);
        ((RadioButton) screen.rootView.findViewById(TradeViewIds.f_rb_sell)).setTextColor(-6050126);
        // Both labels were just reset to the shared color, so only the chosen button ends up
        // white.
        if (checkedId == TradeViewIds.f_rb_buy) {
            ((RadioButton) screen.rootView.findViewById(TradeViewIds.f_rb_buy)).setChecked(true);
            ((RadioButton) screen.rootView.findViewById(TradeViewIds.f_rb_buy)).setTextColor(Color.WHITE);
            // A linked spread keeps the two legs on opposite sides, and the second leg's side
            // drives the colors. A first-leg buy therefore shows the sell color.
            if (screen.isSpread && screen.firstLegLinked) {
                if (((RadioButton) screen.rootView.findViewById(TradeViewIds.f_rb_buy2)).isChecked()) {
                    // The flag is false while the second group is changed so that its listener,
                    // fired by these setChecked calls, skips its linked branch and does not flip
                    // this leg back. It is restored right after.
                    screen.secondLegLinked = false;
                    ((RadioButton) screen.rootView.findViewById(TradeViewIds.f_rb_sell2)).setChecked(true);
                    ((RadioButton) screen.rootView.findViewById(TradeViewIds.f_rb_buy2)).setChecked(false);
                    screen.secondLegLinked = true;
                    // Example: the first leg goes to buy while the second leg was buy. The second
                    // leg becomes sell, so the page takes the sell color and bar style 2.
                    screen.rootView.setBackgroundColor(screen.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
                    screen.priceSeekBar.setBarStyle(2, AbstractOrderFragment.sellBackgroundColor);
                } else {
                    // The second leg is already on sell, so only the colors need setting.
                    screen.rootView.setBackgroundColor(screen.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
                    screen.priceSeekBar.setBarStyle(2, AbstractOrderFragment.sellBackgroundColor);
                }
            } else {
                // Without a linked spread the colors follow this leg: the buy color and bar style
                // 1.
                screen.rootView.setBackgroundColor(
                        screen.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
                screen.priceSeekBar.setBarStyle(1, AbstractOrderFragment.buyBackgroundColor);
            }
        } else if (checkedId == TradeViewIds.f_rb_sell) {
            ((RadioButton) screen.rootView.findViewById(TradeViewIds.f_rb_sell)).setChecked(true);
            ((RadioButton) screen.rootView.findViewById(TradeViewIds.f_rb_sell)).setTextColor(Color.WHITE);
            // Mirror of the buy branch: a first-leg sell moves a selling second leg to buy and
            // shows the buy color.
            if (screen.isSpread && screen.firstLegLinked) {
                if (((RadioButton) screen.rootView.findViewById(TradeViewIds.f_rb_sell2)).isChecked()) {
                    screen.secondLegLinked = false;
                    ((RadioButton) screen.rootView.findViewById(TradeViewIds.f_rb_sell2)).setChecked(false);
                    ((RadioButton) screen.rootView.findViewById(TradeViewIds.f_rb_buy2)).setChecked(true);
                    screen.secondLegLinked = true;
                    screen.rootView.setBackgroundColor(screen.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
                    screen.priceSeekBar.setBarStyle(1, AbstractOrderFragment.buyBackgroundColor);
                } else {
                    screen.rootView.setBackgroundColor(screen.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
                    screen.priceSeekBar.setBarStyle(1, AbstractOrderFragment.buyBackgroundColor);
                }
            } else {
                // Unlinked sell: the sell color and bar style 2.
                screen.rootView.setBackgroundColor(screen.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
                screen.priceSeekBar.setBarStyle(2, AbstractOrderFragment.sellBackgroundColor);
            }
        } else if (checkedId == -1) {
            ((RadioButton) screen.rootView.findViewById(TradeViewIds.f_rb_buy)).setChecked(false);
            ((RadioButton) screen.rootView.findViewById(TradeViewIds.f_rb_sell)).setChecked(false);
            // RadioGroup reports -1 when its check is cleared. Both buttons are unchecked, and the
            // neutral color and bar style 0 are applied.
            screen.rootView.setBackgroundColor(screen.getResources().getColor(AbstractOrderFragment.noneBackgroundColor));
            screen.priceSeekBar.setBarStyle(0, AbstractOrderFragment.noneBackgroundColor);
        }
    }


}
