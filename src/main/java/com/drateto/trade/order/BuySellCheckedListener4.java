/*
 * Applies the primary buy/sell side to the order screen. It checks the matching radio button,
 * tints the content view and the price seek bar with that side's color, and resets the side flag
 * on the owning StopOrderFragment. Buy, sell and a cleared group (-1) map to bar styles 1, 2 and
 * 0, each paired with the matching background color field of AbstractOrderFragment.
 */
package com.drateto.trade.order;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class BuySellCheckedListener4 implements RadioGroup.OnCheckedChangeListener {
    final StopOrderFragment owner;

    BuySellCheckedListener4(StopOrderFragment fragment) {
        this.owner = fragment;
    }

    /**
     * Unlike the listener for the second pair, this one triggers no data refresh after the change.
     */
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == TradeViewIds.f_rb_buy) {
            ((RadioButton) this.owner.contentView.findViewById(TradeViewIds.f_rb_buy)).setChecked(true);
            // getColor resolves the resource held in buyBackgroundColor, while setBarStyle below
            // receives the same field unresolved.
            this.owner.contentView.setBackgroundColor(this.owner.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
            this.owner.priceSeekBar.setBarStyle(1, AbstractOrderFragment.buyBackgroundColor);
            // All three branches pass the same value to setSideFlag, so any change of side
            // replaces whatever flag was set before.
            this.owner.setSideFlag("");
        } else if (checkedId == TradeViewIds.f_rb_sell) {
            ((RadioButton) this.owner.contentView.findViewById(TradeViewIds.f_rb_sell)).setChecked(true);
            this.owner.contentView.setBackgroundColor(this.owner.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
            this.owner.priceSeekBar.setBarStyle(2, AbstractOrderFragment.sellBackgroundColor);
            this.owner.setSideFlag("");
        } else if (checkedId == -1) {
            ((RadioButton) this.owner.contentView.findViewById(TradeViewIds.f_rb_buy)).setChecked(false);
            ((RadioButton) this.owner.contentView.findViewById(TradeViewIds.f_rb_sell)).setChecked(false);
            this.owner.contentView.setBackgroundColor(this.owner.getResources().getColor(AbstractOrderFragment.noneBackgroundColor));
            this.owner.priceSeekBar.setBarStyle(0, AbstractOrderFragment.noneBackgroundColor);
            this.owner.setSideFlag("");
        }
    }
}
