package com.drateto.trade.order;

import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

/** Checked listener for Buy/Sell radio buttons. */
class BsCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final OptionOrderFragment4 owner;

    BsCheckedListener(final OptionOrderFragment4 owner) {
        this.owner = owner;
    }

    /**
     * Both buttons first get the unselected text colour; only the checked one is then highlighted.
     * Any other id only resets those colours.
     */
    @Override
    public void onCheckedChanged(final RadioGroup radioGroup, final int checkId) {
        ((RadioButton) owner.rootView.findViewById(TradeViewIds.rb_sell)).setTextColor(-6050126);
        ((RadioButton) owner.rootView.findViewById(TradeViewIds.rb_buy)).setTextColor(-6050126);
        // The formatter colour code follows the side: 1 for buy, 2 for sell, 0 for none.
        if (checkId == TradeViewIds.rb_buy) {
            owner.rootView.setBackgroundColor(owner.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
            if (owner.priceSeekBar != null) {
                owner.priceSeekBar.setBarStyle(1, AbstractOrderFragment.buyBackgroundColor);
            }
            ((RadioButton) owner.rootView.findViewById(TradeViewIds.rb_buy)).setChecked(true);
            ((RadioButton) owner.rootView.findViewById(TradeViewIds.rb_buy)).setTextColor(Color.WHITE);
        } else if (checkId == TradeViewIds.rb_sell) {
            owner.rootView.setBackgroundColor(owner.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
            if (owner.priceSeekBar != null) {
                owner.priceSeekBar.setBarStyle(2, AbstractOrderFragment.sellBackgroundColor);
            }
            ((RadioButton) owner.rootView.findViewById(TradeViewIds.rb_sell)).setChecked(true);
            ((RadioButton) owner.rootView.findViewById(TradeViewIds.rb_sell)).setTextColor(Color.WHITE);
        } else if (checkId == -1) {
            // RadioGroup reports -1 after clearCheck. Both buttons are unchecked and the neutral
            // background is restored.
            if (owner.priceSeekBar != null) {
                owner.priceSeekBar.setBarStyle(0, AbstractOrderFragment.noneBackgroundColor);
            }
            ((RadioButton) owner.rootView.findViewById(TradeViewIds.rb_buy)).setChecked(false);
            ((RadioButton) owner.rootView.findViewById(TradeViewIds.rb_sell)).setChecked(false);
            owner.rootView.setBackgroundColor(owner.getResources().getColor(AbstractOrderFragment.noneBackgroundColor));
        }
    }
}
