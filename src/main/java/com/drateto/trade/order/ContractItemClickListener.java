package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.trade.TradeViewIds;

class ContractItemClickListener implements AdapterView.OnItemClickListener {
    final ContractClickListener owner;

    ContractItemClickListener(ContractClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.owner.itemIndex = position;
        if (owner.owner.itemList.size < 1) {
            owner.owner.contentView.findViewById(TradeViewIds.But_Confirm).setEnabled(false);
            owner.owner.showStatus("此交易所無可交易商品!不可下單!");
        } else {
            owner.owner.contentView.findViewById(TradeViewIds.But_Confirm).setEnabled(true);
            if (owner.owner.itemNames != null) {
                owner.owner.priceInput.setText("");
                if (!(owner.owner.presetOrder == null || owner.owner.presetOrder.length < 6)) {
                    owner.owner.priceInput.setText(owner.owner.presetOrder[5]);
                }
                String itemName = owner.owner.itemNames[position];
                if (itemName.contains("[")) {
                    itemName = itemName.substring(0, itemName.indexOf("["));
                }
                String s = "";
                for (int i = 0; i < owner.owner.itemList.size; i++) {
                    if (owner.owner.itemList.names[i].trim().equals(itemName.trim())) {
                        if (s.equals("")) {
                            s = owner.owner.itemList.details[i];
                        } else {
                            s = s + ";" + owner.owner.itemList.details[i];
                        }
                        owner.owner.itemCode = owner.owner.itemList.codes[i];
                    }
                }
                owner.owner.setItemDetails(s);
                owner.owner.itemText.setText(owner.owner.itemNames[position]);
            }
            owner.owner.setItemType(owner.owner.itemList.types[position]);
            if (owner.owner.presetOrder == null && owner.owner.isPresetOrder && owner.owner.presetConfig.hasFeature(5) && owner.owner.presetConfig.hasVolume()) {
                owner.owner.quantityInput.setText(owner.owner.presetConfig.getVolume());
            }
            owner.owner.refreshOrderForm();
            owner.owner.alertDialog.dismiss();
        }
    }
}
