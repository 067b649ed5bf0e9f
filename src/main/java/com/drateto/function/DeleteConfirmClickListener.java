/*
 * Handles the delete button for the selected product. It dismisses the bottom dialog, then shows a
 * confirm dialog whose OK runs DeleteConfirmDialogListener and whose cancel runs
 * DismissDialogListener4.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class DeleteConfirmClickListener implements View.OnClickListener {
    final InvestCalculatingFragment3 owner;

    DeleteConfirmClickListener(InvestCalculatingFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.bottomDialog.dismiss();
        DialogUtils.createConfirmDialog(this.owner.activity, this.owner.props.getProperty("INVESTCALCULATING_BUTTON3_ALERT_TITLE", ""), this.owner.props.getProperty("DIALOG_OK", ""), new DeleteConfirmDialogListener(this), this.owner.props.getProperty("DIALOG_CANCEL", ""), new DismissDialogListener4(this)).show();
    }
}
