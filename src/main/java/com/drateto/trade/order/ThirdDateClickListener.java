/*
 * Handles a second-leg buy button in a spread row. The view id gives the row, which becomes
 * pendingItem, fills the owner's orderInfo2 and is passed to updateOppositeSelection.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

/**
 * 第二商品買進區按鈕回呼。
 */
class ThirdDateClickListener implements View.OnClickListener {

    final DateItemAdapter owner;

    ThirdDateClickListener(DateItemAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        int position = view.getId();
        // Nothing is cleared first, so earlier highlights stay until the selection methods or
        // resetButtons change them.
        view.setSelected(true);
        ((Button) view).setTextColor(Color.WHITE);
        // orderInfo2 is shared with the second-leg sell button and is created only on its first
        // use.
        if (this.owner.owner.orderInfo2 == null) {
            this.owner.owner.orderInfo2 = new DateSelection(this.owner.owner);
        }
        this.owner.pendingItem = this.owner.items.get(position);
        this.owner.owner.fillOrderInfo(this.owner.owner.orderInfo2, view.getId(),
                this.owner.pendingItem.code,
                this.owner.pendingItem.date,
                "");
        this.owner.updateOppositeSelection(position, "");
    }
}
