package com.drateto.trade.order;

import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

/**
 * Colours the page and the price helper by side: 1 is buy, 2 is sell, 0 is none.
 */
class BuySellCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final OptionOrderFragment5 owner;
    BuySellCheckedChangeListener(OptionOrderFragment5 owner) { this.owner = owner; }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        ((RadioButton) owner.rootView.findViewById(TradeViewIds.rb_sell)).setTextColor(-6050126);
        ((RadioButton) owner.rootView.findViewById(TradeViewIds.rb_buy)).setTextColor(-6050126);
        if (checkedId == TradeViewIds.rb_buy) {
            owner.rootView.setBackgroundColor(owner.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
            owner.priceSeekBar.setBarStyle(1, AbstractOrderFragment.buyBackgroundColor);
            ((RadioButton) owner.rootView.findViewById(TradeViewIds.rb_buy)).setChecked(true);
            ((RadioButton) owner.rootView.findViewById(TradeViewIds.rb_buy)).setTextColor(Color.WHITE);
        } else if (checkedId == TradeViewIds.rb_sell) {
            owner.rootView.setBackgroundColor(owner.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
            owner.priceSeekBar.setBarStyle(2, AbstractOrderFragment.sellBackgroundColor);
            ((RadioButton) owner.rootView.findViewById(TradeViewIds.rb_sell)).setChecked(true);
            ((RadioButton) owner.rootView.findViewById(TradeViewIds.rb_sell)).setTextColor(Color.WHITE);
        } else if (checkedId == -1) {
            owner.priceSeekBar.setBarStyle(0, AbstractOrderFragment.noneBackgroundColor);
            ((RadioButton) owner.rootView.findViewById(TradeViewIds.rb_buy)).setChecked(false);
            ((RadioButton) owner.rootView.findViewById(TradeViewIds.rb_sell)).setChecked(false);
            owner.rootView.setBackgroundColor(owner.getResources().getColor(AbstractOrderFragment.noneBackgroundColor));
        }
    }
}
