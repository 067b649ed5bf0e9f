/*
 * Applies the first buy/sell pair, the ids ending in 1. It checks the reported button, sets the
 * matching background color resource on the content view, and then refreshes the owning fragment's
 * data for every change.
 */
package com.drateto.trade.order;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class PriceTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final StopOrderFragment owner;

    PriceTypeCheckedListener(StopOrderFragment fragment) {
        this.owner = fragment;
    }

    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // ascending is toggled on every call, whatever the id, so its value follows the number of
        // changes rather than which side is chosen.
        this.owner.ascending = !this.owner.ascending;
        if (checkedId == TradeViewIds.f_rb_buy1) {
            ((RadioButton) this.owner.contentView.findViewById(TradeViewIds.f_rb_buy1)).setChecked(true);
            this.owner.contentView.setBackgroundColor(this.owner.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
        } else if (checkedId == TradeViewIds.f_rb_sell1) {
            ((RadioButton) this.owner.contentView.findViewById(TradeViewIds.f_rb_sell1)).setChecked(true);
            this.owner.contentView.setBackgroundColor(this.owner.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
        } else if (checkedId == -1) {
            ((RadioButton) this.owner.contentView.findViewById(TradeViewIds.f_rb_buy1)).setChecked(false);
            ((RadioButton) this.owner.contentView.findViewById(TradeViewIds.f_rb_sell1)).setChecked(false);
            this.owner.contentView.setBackgroundColor(this.owner.getResources().getColor(AbstractOrderFragment.noneBackgroundColor));
        }
        this.owner.onDataRefresh();
    }
}
