/*
 * Records whether the all-or-none option is selected: the fragment's aonChecked becomes true only
 * when go_rb_aon is the checked id, and any other id, including -1 for a cleared group, makes it
 * false.
 */
package com.drateto.trade.order;

import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class AonCheckedListener2 implements RadioGroup.OnCheckedChangeListener {
    final OrderFragment3 fragment;

    AonCheckedListener2(OrderFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        if (checkId == TradeViewIds.go_rb_aon) {
            this.fragment.aonChecked = true;
        } else {
            this.fragment.aonChecked = false;
        }
    }
}
