/*
 * Item listener for the contract menu that ShowPriceListDialogListener builds. It stores the
 * position and stops when itemList has no rows. Otherwise it joins with ";" the codes of every row
 * whose name matches the chosen label and hands them to setKeyList. It then requests the product
 * data, may fill a default quantity, validates and closes the menu.
 */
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
        // With no rows the confirm button is disabled, a message is shown and the menu stays open.
        if (this.parentListener.owner.itemList.size < 1) {
            this.parentListener.owner.contentView.findViewById(TradeViewIds.But_Confirm).setEnabled(false);
            this.parentListener.owner.showMessage("\u6b64\u4ea4\u6613\u6240\u7121\u53ef\u4ea4\u6613\u5546\u54c1!\u4e0d\u53ef\u4e0b\u55ae!");
            return;
        }
        this.parentListener.owner.contentView.findViewById(TradeViewIds.But_Confirm).setEnabled(true);
        if (this.parentListener.owner.itemNames != null) {
            this.parentListener.owner.priceInput.setText("");
            // A pageArgs of six or more entries supplies a preset price from index 5.
            if (this.parentListener.owner.pageArgs != null && this.parentListener.owner.pageArgs.length >= 6) {
                this.parentListener.owner.priceInput.setText(this.parentListener.owner.pageArgs[5]);
            }
            String schedule = this.parentListener.owner.itemNames[position];
            // The label is cut at its first "[" and both sides are trimmed, so a label such as
            // A[x] matches rows named A.
            if (schedule.contains("[")) {
                schedule = schedule.substring(0, schedule.indexOf("["));
            }
            String contractCodes = "";
            // For rows named A, B, A with codes c1, c2, c3 and label A, the keys become c1;c3 and
            // itemCode ends as c3, the last match.
            for (int i = 0; i < this.parentListener.owner.itemList.size; i++) {
                if (this.parentListener.owner.itemList.names[i].trim().equals(schedule.trim())) {
                    if (!contractCodes.equals("")) {
                        contractCodes = contractCodes + ";" + this.parentListener.owner.itemList.codes[i];
                    } else {
                        contractCodes = this.parentListener.owner.itemList.codes[i];
                    }
                    this.parentListener.owner.itemCode = this.parentListener.owner.itemList.codes[i];
                }
            }
            this.parentListener.owner.setKeyList(contractCodes);
            this.parentListener.owner.itemText.setText(this.parentListener.owner.itemNames[position]);
        }
        // position indexes itemList.types directly, while the labels come from itemNames, so both
        // arrays must share positions.
        this.parentListener.owner.requestProductData(this.parentListener.owner.itemList.types[position]);
        // The note text is used as quantity only without pageArgs, with orderBoxMode on, flag 5
        // set and combo allowed.
        if (this.parentListener.owner.pageArgs == null && this.parentListener.owner.orderBoxMode && ((AbstractOrderFragment) this.parentListener.owner).orderSetup.hasFlag(5) && ((AbstractOrderFragment) this.parentListener.owner).orderSetup.isAllowCombo()) {
            this.parentListener.owner.quantityInput.setText(((AbstractOrderFragment) this.parentListener.owner).orderSetup.getNoteText());
        }
        this.parentListener.owner.validateOrder();
        this.parentListener.owner.alertDialog.dismiss();
    }
}
