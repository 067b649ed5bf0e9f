/*
 * Item listener given to the picker popup. It closes the popup, then a non-null category2 is shown
 * as a toast and blocks the selection. Otherwise selectedItem is set, and if the item has a name
 * the fragment is notified and the name shown.
 */
package com.drateto.function;

import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ToastUtility;

class ProductSelectCallback implements ItemListener {
    final InvestAddProductFragment fragment;

    ProductSelectCallback(InvestAddProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemEvent(STKItem item, int event) {
        fragment.pickerPopup.dismiss();
        if (item != null) {
            if (item.category2 != null) {
                ToastUtility.showToast(fragment.activity, item.category2);
                return;
            }
            // An item without a name is still stored and sent on confirm, but the name view is
            // left unchanged.
            fragment.selectedItem = item;
            if (item.name != null) {
                fragment.onStockSelected(item);
                fragment.productNameView.setText(item.name);
            }
        }
    }
}
