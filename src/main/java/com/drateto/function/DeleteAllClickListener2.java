/*
 * Handles the delete-all button. It dismisses the bottom dialog and shows a confirm dialog whose
 * OK runs DeleteAllConfirmListener2 and whose cancel runs CancelDeleteAllListener, both given this
 * listener as owner.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class DeleteAllClickListener2 implements View.OnClickListener {
    final InvestCalculatingFragment3 owner;

    DeleteAllClickListener2(InvestCalculatingFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.bottomDialog.dismiss();
        DialogUtils.createConfirmDialog(this.owner.activity, this.owner.props.getProperty("INVESTCALCULATING_BUTTON4_ALERT_TITLE", ""), this.owner.props.getProperty("DIALOG_OK", ""), new DeleteAllConfirmListener2(this), this.owner.props.getProperty("DIALOG_CANCEL", ""), new CancelDeleteAllListener(this)).show();
    }
}
