/*
 * Confirm action of the search input dialog: an empty field shows a notice and keeps the dialog
 * open; otherwise the text goes to queryStock and the dialog closes.
 */
package com.drateto.function;

import android.app.Dialog;
import android.content.DialogInterface;

import com.drateto.widget.DratetoEditText;
import com.drateto.widget.text.DialogUtils;

class ProductSearchConfirmListener implements DialogInterface.OnClickListener {
    final ProductSearchClickListener handler;
    final DratetoEditText inputField;

    ProductSearchConfirmListener(ProductSearchClickListener handler, DratetoEditText inputField) {
        this.handler = handler;
        this.inputField = inputField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Returning without dismiss leaves the input dialog up behind the notice, so the user can
        // type again.
        if (inputField.getText().toString().equals("")) {
            Dialog notice = DialogUtils.createSimpleDialog(handler.fragment.activity,
                    handler.fragment.props.getProperty("INVESTCALCULATING_PLEASE_INPUT_QUERY_STOCK_NAME_OR_CODE"));
            notice.show();
            return;
        }
        // The query starts before dismiss; the result arrives later through ProductQueryCallback.
        handler.fragment.queryStock(inputField.getText().toString());
        dialog.dismiss();
    }
}
