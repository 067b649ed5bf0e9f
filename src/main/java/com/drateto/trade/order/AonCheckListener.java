/*
 * Keeps the owning order fragment's aonSelected flag true only while the go_rb_aon radio button is
 * the checked one.
 */
package com.drateto.trade.order;

import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class AonCheckListener implements RadioGroup.OnCheckedChangeListener {
    final GoOrderFragment owner;

    AonCheckListener(GoOrderFragment ref) {
        owner = ref;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        owner.aonSelected = checkedId == TradeViewIds.go_rb_aon;
    }
}
