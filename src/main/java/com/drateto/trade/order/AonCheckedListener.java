/*
 * Keeps the order fragment's aonChecked flag in step with a radio group: the flag is true only
 * while the go_rb_aon button is checked.
 */
package com.drateto.trade.order;

import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class AonCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final OrderFragment detail;
    AonCheckedListener(OrderFragment detail) {
        this.detail = detail;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        detail.aonChecked = checkedId == TradeViewIds.go_rb_aon;
    }
}
