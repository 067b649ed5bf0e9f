package com.drateto.trade.order;

import android.text.InputType;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class ModeCheckListener implements RadioGroup.OnCheckedChangeListener {

    final FuturesOrderFragment3 screen;
    private int selectedModeId;

    ModeCheckListener(FuturesOrderFragment3 screen) {
        this.screen = screen;
        selectedModeId = TradeViewIds.RB_SINGLE;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (screen.monthList == null) {
            radioGroup.check(selectedModeId);
        } else {

            if (checkedId == TradeViewIds.RB_SINGLE) {
                screen.monthLoadEnabled = true;

                screen.isSpread = false;
                screen.priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                selectedModeId = TradeViewIds.RB_SINGLE;
                screen.onPageEnter();
            } else if (checkedId == TradeViewIds.RB_MULT) {
                screen.monthLoadEnabled = true;

                screen.isSpread = true;
                screen.priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                selectedModeId = TradeViewIds.RB_MULT;
                screen.onPageEnter();
            }

            screen.resetOrderForm();
            screen.setupSpreadView();
            if (!screen.productView.getText().toString().equals("")) {
                screen.loadMonth(0);
            }
        }
    }


}
