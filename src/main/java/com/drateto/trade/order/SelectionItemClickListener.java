/*
 * Applies a price-condition choice by setting the confirm button's text to priceButtonLabels at
 * the clicked position and dismissing the shared alertDialog; unlike the trade-type list, no tag
 * is stored.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class SelectionItemClickListener implements AdapterView.OnItemClickListener {
    final OrderConditionClickListener opener;

    SelectionItemClickListener(OrderConditionClickListener opener) {
        this.opener = opener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.opener.order.btnOrderConfirm.setText(this.opener.order.priceButtonLabels[position]);
        this.opener.order.alertDialog.dismiss();
    }
}
