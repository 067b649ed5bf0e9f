package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.widget.PopOption;

class OptionPopClickListener implements View.OnClickListener {
    final OptionOrderFragment5 owner;
    OptionPopClickListener(OptionOrderFragment5 owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until optionTypeList is loaded. Order info is filled in before each new
        // PopOption is created.
        if (owner.optionTypeList != null) {
            owner.fillFromOrderData();
            owner.popOption = new PopOption(owner.activity, owner.optionTypeList, owner.tradeSetup.getOrder(), owner.messageHandler, false, owner.multiLeg);
            owner.popOption.show(v);
        }
    }
}
