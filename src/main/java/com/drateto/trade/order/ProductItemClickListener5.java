/*
 * Item handler for the product menu that resets the form, posts the chosen position to the page
 * and closes the menu.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class ProductItemClickListener5 implements AdapterView.OnItemClickListener {
    final ProductSelectClickListener2 parent;

    ProductItemClickListener5(ProductSelectClickListener2 productSelectClickListener) {
        this.parent = productSelectClickListener;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // resetForm runs before postSelection, so the new pick starts from a cleared form. The
        // dialog is cancelled last, through the alertDialog field that ProductSelectClickListener2
        // set.
        this.parent.owner.resetForm();
        this.parent.owner.postSelection(position);
        this.parent.owner.alertDialog.cancel();
    }
}
