/*
 * Restore-defaults button of the column settings screen: it shows an alert asking for
 * confirmation, with OK going to ResetColumnsClickListener and Cancel to DismissClickListener.
 */
package com.drateto.function.classical;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class RecoveryClickListener implements View.OnClickListener {
    
    final TransactionDetailColumnSettingFragment owner;
    RecoveryClickListener(TransactionDetailColumnSettingFragment owner) {
        this.owner = owner;

    }

    @Override
    public void onClick(View v) {
        // Texts are looked up without defaults, so a missing property leaves that text null.
        DialogUtils.createDialogWithIntFields(owner.activity, android.R.drawable.ic_dialog_alert,
                owner.props.getProperty("MSG_NOTIFICATION"), // title
                owner.props.getProperty("FINANCE_LIST_COLUMN_CONFIGM_RECOVERY"), // message
                owner.props.getProperty("OK"), // confirm-text
                new ResetColumnsClickListener(this), // confirm-listener
                owner.props.getProperty("CANCEL"), // cancel-text
                new DismissClickListener(this) // cancel-listener
        ).show();
    }
}
