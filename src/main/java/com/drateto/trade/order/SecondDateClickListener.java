/*
 * Handles a first-leg sell button in a date row. The button's view id is the row position set by
 * DateItemAdapter.getView, and that id picks the item, fills the owner's orderInfo and is passed
 * to updateSelection.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

/**
 * 第一商品賣出區按鈕回呼。
 */
class SecondDateClickListener implements View.OnClickListener {

    final DateItemAdapter owner;

    SecondDateClickListener(DateItemAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        int position = view.getId();
        // Outside spread mode the earlier highlight is cleared first, so only this button stays
        // selected.
        if (!this.owner.owner.isSpread) {
            this.owner.clearSelection();
        }
        view.setSelected(true);
        ((Button) view).setTextColor(Color.WHITE);
        // orderInfo is shared with the first-leg buy button and is created only if neither button
        // has created it yet.
        if (this.owner.owner.orderInfo == null) {
            this.owner.owner.orderInfo = new DateSelection(this.owner.owner);
        }
        this.owner.selectedItem = this.owner.items.get(position);
        this.owner.owner.fillOrderInfo(this.owner.owner.orderInfo, position,
                this.owner.selectedItem.code,
                this.owner.selectedItem.date,
                "");
        this.owner.updateSelection(position, "");
    }
}
