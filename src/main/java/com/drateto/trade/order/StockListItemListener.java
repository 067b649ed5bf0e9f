package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class StockListItemListener implements AdapterView.OnItemClickListener {
    /**
     * Applies the chosen market and selects its products.
     */
    final ShowStockListDialogListener parentListener;

    StockListItemListener(ShowStockListDialogListener listener) {
        this.parentListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long itemId) {
        this.parentListener.owner.marketIndex2 = position;
        String[] marketCodes = this.parentListener.owner.productCatalog.getMarketCodes();
        if (marketCodes != null) {
            this.parentListener.owner.marketName2 = this.parentListener.owner.marketNames2[position];
            this.parentListener.owner.marketCode2 = marketCodes[position];
            this.parentListener.owner.tvMarket.setText(this.parentListener.owner.marketName2);
            this.parentListener.owner.selectItem(this.parentListener.owner.marketCode2);
        }
        this.parentListener.owner.afterConfirm(false);
        this.parentListener.owner.alertDialog.dismiss();
    }
}
