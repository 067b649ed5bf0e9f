/*
 * Handles a tap on a price cell by submitting an order for the cell's stock through
 * AccountLoginAdapter's session data, passing the stored id and a price. The price is the cell's
 * text. When the text is empty, it is the STKItem field named by the price key. Items in market 05
 * show an unavailable-stock toast instead of submitting.
 */
package com.drateto.trade.account;

import android.view.View;

import com.drateto.securities.object.ACCInfo;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoTextView;

class OrderPriceClickListener implements android.view.View.OnClickListener {
        final StockOrderHelper helper;
        final int id;
        final STKItem item;
        final String priceKey;
        final DratetoTextView view;

        OrderPriceClickListener(StockOrderHelper orderHelper, STKItem stkItem, DratetoTextView view, String szPrice, int id) {
            this.helper = orderHelper;
            item = stkItem;
            this.view = view;
            priceKey = szPrice;
            this.id = id;
        }

        @Override
        public void onClick(View v) {
            // A null item makes the tap do nothing.
            if (item != null) {
                if (item.marketType != null && "05".equals(item.marketType)) {
                    ToastUtility.showToast(v.getContext(), ACCInfo.getInstance().getMessage("O_STOCK_UNAVAILBLE"));
                } else {
                    String price = view.getText().toString();
                    // Only an empty cell falls back to the item. A price key other than DEAL, BUY,
                    // SELL, HI or LOW leaves the price empty.
                    if (price.equals("")) {
                        // 根據 priceKey 從 STKItem 取得實際價格
                        if (priceKey.equals("DEAL")) {
                            price = item.deal;
                        } else if (priceKey.equals("BUY")) {
                            price = item.buy;
                        } else if (priceKey.equals("SELL")) {
                            price = item.sell;
                        } else if (priceKey.equals("HI")) {
                            price = item.hi;
                        } else if (priceKey.equals("LOW")) {
                            price = item.low;
                        }
                    }
                    AccountLoginAdapter.getInstance().getSessionData().submitOrder(item, id, price);
                }
            }
        }


}
