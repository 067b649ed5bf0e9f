/*
 * Keeps the buy/sell radio group of an OptionOrderFragment in step with the form background. Each
 * selection change checks the matching radio button and tints the whole content view with the buy,
 * sell or neutral color, all three read from static fields on StopOrderFragment.
 */
package com.drateto.trade.order;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class BsCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final OptionOrderFragment owner;

    BsCheckedChangeListener(OptionOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == TradeViewIds.eo_rb_buy) {
            ((RadioButton) owner.contentView.findViewById(TradeViewIds.eo_rb_buy)).setChecked(true);
            owner.contentView.setBackgroundColor(StopOrderFragment.buyBackgroundColor);
        } else if (checkedId == TradeViewIds.eo_rb_sell) {
            ((RadioButton) owner.contentView.findViewById(TradeViewIds.eo_rb_sell)).setChecked(true);
            owner.contentView.setBackgroundColor(StopOrderFragment.sellBackgroundColor);
        } else if (checkedId == -1) {
            ((RadioButton) owner.contentView.findViewById(TradeViewIds.eo_rb_buy)).setChecked(false);
            ((RadioButton) owner.contentView.findViewById(TradeViewIds.eo_rb_sell)).setChecked(false);
            // A checkedId of -1 is how RadioGroup reports a cleared selection, so both buttons are
            // unchecked and the neutral color is applied.
            owner.contentView.setBackgroundColor(StopOrderFragment.noneBackgroundColor);
        }
    }
}
