/*
 * Copies a price clicked in a quote column into priceInput, and treats left and right clicks the
 * same way.
 */
package com.drateto.trade.order;

import android.text.TextUtils;

import com.drateto.variable.object.STKItem;
import com.drateto.widget.OnColumnClickListener;

class StockItemSelectListener implements OnColumnClickListener {
    final StopOrderFragment fragment;

    @Override
    public void onLeftClick(STKItem item, int fid, String price) {
        // The price is accepted only in modes 0 and 2 with priceType 0; null, empty or -- prices
        // are ignored, and in mode 1 a click does nothing.
        if ((fragment.mode == 0 || fragment.mode == 2) && fragment.priceType == 0 && !TextUtils.isEmpty(price) && !price.equals("--"))
            fragment.priceInput.setText(price);
    }

    @Override
    public void onRightClick(STKItem item, int fid, String price) {
        // Same rule as a left click, so either side fills priceInput under the same conditions.
        if ((fragment.mode == 0 || fragment.mode == 2) && fragment.priceType == 0 && !TextUtils.isEmpty(price) && !price.equals("--"))
            fragment.priceInput.setText(price);
    }

    StockItemSelectListener(StopOrderFragment fragment) {
        this.fragment = fragment;
    }
}
