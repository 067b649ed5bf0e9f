/*
 * Opens a confirm-or-cancel alert dialog for AlertConditionFragment. Its title, message and button
 * texts come from the fragment's properties, with built-in fallbacks, and the three listeners
 * built from this object receive the dialog's outcomes.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class DeleteAllClickListener3 implements View.OnClickListener {
    final AlertConditionFragment fragment;

    DeleteAllClickListener3(AlertConditionFragment fragment) {
       this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
       DialogUtils.createDialogWithCancel(this.fragment.activity, android.R.drawable.ic_dialog_alert, this.fragment.props.getProperty("MSG_NOTIFICATION", "訊息通知"), this.fragment.props.getProperty("ALERT_CONDITION_SETTING_DELETE_ALL_MESSAGE", "確認刪除?"), this.fragment.props.getProperty("OK", "確定"), new ShareCodesListener(this), this.fragment.props.getProperty("CANCEL", "取消"), new DialogDismissListener3(this), new DialogCancelListener2(this)).show();
    }
 }
