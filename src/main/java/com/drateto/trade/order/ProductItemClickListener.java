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
    public void onItemClick(AdapterView<?> adapterView, View view, int i,
                            long l) {
        owner.panel.marketIndex = i;
        if (owner.panel.extraOptionsMode.count < 1) {
            owner.panel.rootView.findViewById(TradeViewIds.But_Confirm).setEnabled(
                    false);
            owner.panel.showStatus("\u6b64\u4ea4\u6613\u6240\u7121\u53ef\u4ea4\u6613\u5546\u54c1!\u4e0d\u53ef\u4e0b\u55ae!");
        } else {
            owner.panel.rootView.findViewById(TradeViewIds.But_Confirm).setEnabled(true);
            if (owner.panel.itemMap != null) {
                owner.panel.priceInput.setText("");
                if (owner.panel.pageArgs == null) {
                    if (owner.panel.marketText != null) {
                        owner.panel.marketText.setText("");
                    }
                } else if (owner.panel.pageArgs.length >= 6) {
                    owner.panel.priceInput.setText(owner.panel.pageArgs[5]);
                }

                String product = owner.panel.itemMap[i];
                if (product.contains("[")) {
                    product = product.substring(0, product.indexOf("["));
                }

                String items = "";
                for (int j = 0; j < owner.panel.extraOptionsMode.count; j++) {
                    if (owner.panel.extraOptionsMode.names[j].trim().equals(
                            product.trim())) {
                        if (!items.equals("")) {
                            items += ";"
                                    + owner.panel.extraOptionsMode.values[j];
                        } else {
                            items = owner.panel.extraOptionsMode.values[j];
                        }

                        owner.panel.bsFlag = owner.panel.extraOptionsMode.codes[j];
                    }
                }

                owner.panel.setSplitList(items);
                owner.panel.itemCodes.setText(owner.panel.itemMap[i]);
            }

            owner.panel.requestItemQuery(owner.panel.extraOptionsMode.keys[i]);
            // 张数要刷新
            if (owner.panel.autoSubmit && owner.panel.checker.isCheckEnabled(5) && owner.panel.checker.isRefreshAllowed()) {
                owner.panel.refreshQuantity();
            }
            owner.panel.clearQuoteFields();
            owner.panel.refreshLayout();
            owner.panel.alertDialog.dismiss();
        }
    }
}
