/*
 * Keeps the second buy/sell radio pair in step with its RadioGroup, then asks the owning
 * StopOrderFragment to refresh its data after every check change, a cleared selection included.
 */
package com.drateto.trade.order;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class Buy2SellCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final StopOrderFragment owner;

    Buy2SellCheckedListener(StopOrderFragment fragment) {
        this.owner = fragment;
    }

    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Each branch re-checks the button the group reports. A checkedId of -1, which RadioGroup
        // passes when its selection is cleared, unchecks both buttons instead.
        if (checkedId == TradeViewIds.f_rb_buy2) {
            ((RadioButton) this.owner.contentView.findViewById(TradeViewIds.f_rb_buy2)).setChecked(true);
        } else if (checkedId == TradeViewIds.f_rb_sell2) {
            ((RadioButton) this.owner.contentView.findViewById(TradeViewIds.f_rb_sell2)).setChecked(true);
        } else if (checkedId == -1) {
            ((RadioButton) this.owner.contentView.findViewById(TradeViewIds.f_rb_buy2)).setChecked(false);
            ((RadioButton) this.owner.contentView.findViewById(TradeViewIds.f_rb_sell2)).setChecked(false);
        }
        // Runs on every change, even when the id matches neither button.
        this.owner.onDataRefresh();
    }
}
