/*
 * Shows a modal confirmation dialog when the bound view is clicked, taking every title, message
 * and button label from the owner's properties with a built-in fallback, and hands each possible
 * outcome to its own listener.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class DeleteAllMessageClickListener implements View.OnClickListener {

    final AlertConditionSettingFragment owner;

    DeleteAllMessageClickListener(AlertConditionSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The OK, cancel-button and dialog-cancel listeners each receive this listener, so they
        // can reach the same owner fragment.
        DialogUtils.createDialogWithCancel(owner.activity, android.R.drawable.ic_dialog_alert,
                owner.props.getProperty("MSG_NOTIFICATION", "訊息通知"),
                owner.props.getProperty("ALERT_CONDITION_SETTING_DELETE_ALL_MESSAGE", "確認刪除?"),
                owner.props.getProperty("OK", "確定"), new JoinSelectionClickListener(this),
                owner.props.getProperty("CANCEL", "取消"),
                new DismissClickListener6(this), new DialogCancelListener4(this)).show();
    }
}
