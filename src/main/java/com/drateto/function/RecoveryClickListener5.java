/*
 * Asks for confirmation before restoring the default columns. The recovery button shows an alert
 * whose OK runs RecoveryConfirmListener4 and whose Cancel runs RecoveryCancelListener4.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class RecoveryClickListener5 implements android.view.View.OnClickListener {
    final ColumnSettingFragment owner;

    RecoveryClickListener5(ColumnSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Both listeners receive this object and reach the fragment, its activity and its
        // properties through the owner field.
        DialogUtils.createDialogWithIntFields(owner.activity, android.R.drawable.ic_dialog_alert
                , owner.props.getProperty("MSG_NOTIFICATION")
                , owner.props.getProperty("FINANCE_LIST_COLUMN_CONFIGM_RECOVERY")
                , owner.props.getProperty("OK")
                , new RecoveryConfirmListener4(this)
                , owner.props.getProperty("CANCEL")
                , new RecoveryCancelListener4(this)).show();
    }
}
