/*
 * Opens a dialog where the user types a stock name or code. The input layout is inflated and its
 * edit field is handed to ProductSearchConfirmListener, which starts queryStock on the fragment.
 * ProductSearchCancelListener closes the dialog, and both listeners reach the fragment through
 * this listener.
 */
package com.drateto.function;

import android.view.LayoutInflater;
import android.view.View;

import com.drateto.widget.ActionDialog;
import com.drateto.widget.DratetoEditText;
import com.drateto.widget.text.DialogUtils;

class ProductSearchClickListener implements View.OnClickListener {
    final InvestAddProductFragment fragment;

    ProductSearchClickListener(InvestAddProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        View layout = ((LayoutInflater) fragment.activity.getApplicationContext()
                .getSystemService("layout_inflater")).inflate(R.layout.dialog_input_type, null);
        // The confirm listener keeps this field and reads its text only when the confirm button is
        // clicked.
        DratetoEditText codeEdit = (DratetoEditText) layout.findViewById(R.id.androidcht_ui_input_type_alert_dialog_edittext);
        ActionDialog dialog = DialogUtils.createViewDialogWithFlag(fragment.activity,
                -999,
                fragment.props.getProperty("INVESTCALCULATING_PLEASE_INPUT_STOCK_NAME_OR_CODE"),
                layout,
                fragment.props.getProperty("CONFIRM"),
                new ProductSearchConfirmListener(this, codeEdit),
                "",
                new ProductSearchCancelListener(this),
                true);
        // Confirm with no code leaves the dialog open; the listeners dismiss it themselves.
        dialog.setAutoDismiss(false);
        dialog.show();
    }
}
