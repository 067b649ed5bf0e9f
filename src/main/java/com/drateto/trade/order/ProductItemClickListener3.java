/*
 * Handles a product row tap from the list opened by SelectProductClickListener: the fragment's
 * form is reset first, then the product at the tapped position is selected, and finally the dialog
 * is cancelled.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class ProductItemClickListener3 implements AdapterView.OnItemClickListener {
    final SelectProductClickListener listener;

    ProductItemClickListener3(SelectProductClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.listener.fragment.resetForm();
        this.listener.fragment.selectProduct(position);
        this.listener.fragment.alertDialog.cancel();
    }
}
