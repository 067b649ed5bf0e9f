/*
 * Handles a pick from the contract menu opened by ContractClickListener and reaches the fragment
 * through owner.owner. It stores the picked index first. If the item list is empty, it disables
 * confirmation and shows a status message. Otherwise it resets the price, gathers the codes of
 * every list entry whose name matches the picked label into a key list, requests product data, may
 * prefill the quantity, revalidates and closes the dialog.
 */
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
        // With no listed items the confirm button is disabled and the dialog stays open, because
        // dismiss is reached only in the else branch.
        if (owner.owner.itemList.size < 1) {
            owner.owner.contentView.findViewById(TradeViewIds.But_Confirm).setEnabled(false);
            owner.owner.showStatus("此交易所無可交易商品!不可下單!");
        } else {
            owner.owner.contentView.findViewById(TradeViewIds.But_Confirm).setEnabled(true);
            if (owner.owner.itemNames != null) {
                owner.owner.priceInput.setText("");
                if (!(owner.owner.pageArgs == null || owner.owner.pageArgs.length < 6)) {
                    owner.owner.priceInput.setText(owner.owner.pageArgs[5]);
                }
                String itemName = owner.owner.itemNames[position];
                // A label such as "ABC[1]" is cut at the first bracket to "ABC", so it can match
                // the bare names held in itemList.
                if (itemName.contains("[")) {
                    itemName = itemName.substring(0, itemName.indexOf("["));
                }
                String keyList = "";
                // Matching codes are joined with semicolons, so two matches give "c1;c2". itemCode
                // is left at the last match, and keyList stays empty if nothing matches.
                for (int i = 0; i < owner.owner.itemList.size; i++) {
                    if (owner.owner.itemList.names[i].trim().equals(itemName.trim())) {
                        if (keyList.equals("")) {
                            keyList = owner.owner.itemList.codes[i];
                        } else {
                            keyList = keyList + ";" + owner.owner.itemList.codes[i];
                        }
                        owner.owner.itemCode = owner.owner.itemList.codes[i];
                    }
                }
                owner.owner.setKeyList(keyList);
                owner.owner.itemText.setText(owner.owner.itemNames[position]);
            }
            owner.owner.requestProductData(owner.owner.itemList.types[position]);
            // The quantity is prefilled from the setup note text only for a fresh order, meaning
            // no page arguments, in order-box mode with setup flag 5 and combos allowed.
            if (owner.owner.pageArgs == null && owner.owner.orderBoxMode && ((AbstractOrderFragment) owner.owner).orderSetup.hasFlag(5) && ((AbstractOrderFragment) owner.owner).orderSetup.isAllowCombo()) {
                owner.owner.quantityInput.setText(((AbstractOrderFragment) owner.owner).orderSetup.getNoteText());
            }
            owner.owner.validateOrder();
            owner.owner.alertDialog.dismiss();
        }
    }
}
