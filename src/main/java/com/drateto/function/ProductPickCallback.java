/*
 * Handles a stock chosen in the picker, registered through AlertSettingSearchView.setListener. It
 * closes the popup; a set category2 is shown as a toast and stops the selection, otherwise the
 * item is stored and, if it has a name, passed to onStockSelected and shown. It reaches the
 * fragment through its ProductPickClickListener.
 */
package com.drateto.function;

import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ToastUtility;

class ProductPickCallback implements ItemListener {
    final ProductPickClickListener clickListener;

    ProductPickCallback(ProductPickClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onItemEvent(STKItem item, int event) {
        clickListener.fragment.pickerPopup.dismiss();
        // A null item only closes the popup.
        if (item != null) {
            if (item.category2 != null) {
                ToastUtility.showToast(clickListener.fragment.activity, item.category2);
                return;
            }
            clickListener.fragment.selectedItem = item;
            if (item.name != null) {
                clickListener.fragment.onStockSelected(item);
                clickListener.fragment.productNameView.setText(item.name);
            }
        }
    }
}
