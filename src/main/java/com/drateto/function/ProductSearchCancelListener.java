/*
 * Cancel action of the stock search input dialog; that dialog has auto-dismiss turned off, so the
 * listener closes it itself.
 */
package com.drateto.function;

import android.content.DialogInterface;

class ProductSearchCancelListener implements DialogInterface.OnClickListener {
    final ProductSearchClickListener handler;

    ProductSearchCancelListener(ProductSearchClickListener handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
