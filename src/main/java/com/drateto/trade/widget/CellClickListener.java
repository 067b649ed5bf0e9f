package com.drateto.trade.widget;

import android.view.View;

/**
 * Click on a cell of the option popup: handed to the popup's own onClick, as
 * PopOptionClickListener does for the type row.
 */
class CellClickListener implements View.OnClickListener {
    final PopOption popOption;

    CellClickListener(PopOption popOption) {
        this.popOption = popOption;
    }

    @Override
    public void onClick(View v) {
        popOption.onClick(v);
    }
}
