package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.trade.TradeViewIds;

class PriceListItemListener implements AdapterView.OnItemClickListener {
    /**
     * Applies the chosen contract: collects the item codes of its row,
     * requests its data and fills in the default quantity when enabled.
     */
    final ShowPriceListDialogListener parentListener;

    PriceListItemListener(ShowPriceListDialogListener listener) {
        this.parentListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long itemId) {
        this.parentListener.owner.itemIndex = position;
        if (this.parentListener.owner.seriesInfo.count < 1) {
            this.parentListener.owner.contentView.findViewById(TradeViewIds.But_Confirm).setEnabled(false);
            this.parentListener.owner.showMessage("\u6b64\u4ea4\u6613\u6240\u7121\u53ef\u4ea4\u6613\u5546\u54c1!\u4e0d\u53ef\u4e0b\u55ae!");
            return;
        }
        this.parentListener.owner.contentView.findViewById(TradeViewIds.But_Confirm).setEnabled(true);
        if (this.parentListener.owner.itemNames != null) {
            this.parentListener.owner.priceInput.setText("");
            if (this.parentListener.owner.presetValues != null && this.parentListener.owner.presetValues.length >= 6) {
                this.parentListener.owner.priceInput.setText(this.parentListener.owner.presetValues[5]);
            }
            String schedule = ((OptionOrderFragment2) this.parentListener.owner).itemNames[position];
            if (schedule.contains("[")) {
                schedule = schedule.substring(0, schedule.indexOf("["));
            }
            String contractCodes = "";
            for (int i = 0; i < this.parentListener.owner.seriesInfo.count; i++) {
                if (this.parentListener.owner.seriesInfo.names[i].trim().equals(schedule.trim())) {
                    if (!contractCodes.equals("")) {
                        contractCodes = contractCodes + ";" + this.parentListener.owner.seriesInfo.itemCodes[i];
                    } else {
                        contractCodes = this.parentListener.owner.seriesInfo.itemCodes[i];
                    }
                    this.parentListener.owner.contractCode = this.parentListener.owner.seriesInfo.commodityIds[i];
                }
            }
            this.parentListener.owner.setKeyList(contractCodes);
            this.parentListener.owner.itemText.setText(((OptionOrderFragment2) this.parentListener.owner).itemNames[position]);
        }
        this.parentListener.owner.requestProductData(this.parentListener.owner.seriesInfo.productIds[position]);
        if (this.parentListener.owner.presetValues == null && this.parentListener.owner.autoFillEnabled && this.parentListener.owner.orderSettings.isOptionOn(5) && this.parentListener.owner.orderSettings.isDefaultQuantityOn()) {
            this.parentListener.owner.quantityInput.setText(this.parentListener.owner.orderSettings.getDefaultQuantity());
        }
        this.parentListener.owner.validateOrder();
        this.parentListener.owner.alertDialog.dismiss();
    }
}
