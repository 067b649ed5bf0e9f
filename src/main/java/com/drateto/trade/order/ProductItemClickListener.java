/*
 * Applies a product picked from a menu opened by ShowQtyClickListener, working on that listener's
 * panel. With an empty member table it disables confirm, shows a status message and leaves the
 * menu open. Otherwise it resets the price and month fields and gathers the order types of all
 * member entries with the same product name. It then queries the stock by the type at that
 * position, may refill the volume, clears the price fields and best-five, and dismisses the menu.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.trade.TradeViewIds;

/**
 * 商品项目单击事件监听器
 * <br>说明：更新商品选择并重新查询
 */
class ProductItemClickListener implements AdapterView.OnItemClickListener {

    final ShowQtyClickListener owner;

    ProductItemClickListener(ShowQtyClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        owner.panel.itemIndex = position;
        if (owner.panel.memberTable.size < 1) {
            owner.panel.rootView.findViewById(TradeViewIds.But_Confirm).setEnabled(
                    false);
            owner.panel.showStatus("\u6b64\u4ea4\u6613\u6240\u7121\u53ef\u4ea4\u6613\u5546\u54c1!\u4e0d\u53ef\u4e0b\u55ae!");
        } else {
            owner.panel.rootView.findViewById(TradeViewIds.But_Confirm).setEnabled(true);
            if (owner.panel.itemNames != null) {
                owner.panel.priceInput.setText("");
                // Without page arguments the month view is cleared; with at least six, pageArgs[5]
                // becomes the price.
                if (owner.panel.pageArgs == null) {
                    if (owner.panel.monthView != null) {
                        owner.panel.monthView.setText("");
                    }
                } else if (owner.panel.pageArgs.length >= 6) {
                    owner.panel.priceInput.setText(owner.panel.pageArgs[5]);
                }

                String product = owner.panel.itemNames[position];
                // Text from the first '[' on is cut off, so "ABC [M]" becomes "ABC ", and the trim
                // in the comparison removes the trailing space.
                if (product.contains("[")) {
                    product = product.substring(0, product.indexOf("["));
                }

                String items = "";
                // Each match after the first is appended with a ';' separator, so values a and b
                // give "a;b"; itemCode keeps the code of the last match.
                for (int j = 0; j < owner.panel.memberTable.size; j++) {
                    if (owner.panel.memberTable.names[j].trim().equals(
                            product.trim())) {
                        if (!items.equals("")) {
                            items += ";"
                                    + owner.panel.memberTable.values[j];
                        } else {
                            items = owner.panel.memberTable.values[j];
                        }

                        owner.panel.itemCode = owner.panel.memberTable.codes[j];
                    }
                }

                owner.panel.setOrderTypes(items);
                owner.panel.itemView.setText(owner.panel.itemNames[position]);
            }

            // position is used as an index into memberTable.types as well as into itemNames.
            owner.panel.queryStockByCode(owner.panel.memberTable.types[position]);
            // 张数要刷新
            if (owner.panel.orderSetupEnabled && owner.panel.orderSetup.hasFlag(5) && owner.panel.orderSetup.isAllowCombo()) {
                owner.panel.fillVolume();
            }
            owner.panel.clearPriceFields();
            owner.panel.clearBestFive();
            owner.panel.alertDialog.dismiss();
        }
    }
}
