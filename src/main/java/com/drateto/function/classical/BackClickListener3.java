/*
 * Back-button handler for the column settings screen. With no pending edits it pops the back stack
 * at once. Otherwise it asks whether to save, wiring ConfirmClickListener to save and leave,
 * DiscardClickListener to leave, and BackCancelListener to a cancel of the dialog.
 */
package com.drateto.function.classical;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class BackClickListener3 implements View.OnClickListener {
    
    final TransactionDetailColumnSettingFragment owner;
    
    BackClickListener3(TransactionDetailColumnSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // hasUnsavedChanges is set by drags and by restoring defaults.
        if (owner.hasUnsavedChanges) {
            DialogUtils.createConfirmDialogOnCancel(owner.activity, owner.props.getProperty(
                    "CLASSIC_TRANSACTIONDETAIL_COLUMNSETTING_NOT_SAVE", "您尚未儲存設定,是否要儲存?"),
                    owner.props.getProperty("CONFIRM", "確定"), new ConfirmClickListener(
                     this), owner.props.getProperty("CANCEL",
                    "取消"), new DiscardClickListener(this), new BackCancelListener(this)).show();
        } else {
            owner.getFragmentManager().popBackStack();
        }
    }
    
    
}
