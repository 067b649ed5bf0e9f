/*
 * Asks for confirmation before deleting all alert settings of the group. Only the OK button has a
 * listener, DeleteAllConfirmListener4, so Cancel just closes the dialog.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.text.DialogUtils;

class DeleteAllClickListener7 implements View.OnClickListener {
    final AlertsFragment fragment;

    DeleteAllClickListener7(AlertsFragment alertsFragment) {
        this.fragment = alertsFragment;
    }

    @Override
    public void onClick(View view) {
        // These texts come from ConfigLoader's message properties with an empty-string default,
        // not from the fragment's props, so a missing key shows blank text.
        DialogUtils.createDialogBuilder(this.fragment.activity).setTitle(ConfigLoader.loadMessageProperties(this.fragment.activity).getProperty("MSG_NOTIFICATION", "")).setMessage(ConfigLoader.loadMessageProperties(this.fragment.activity).getProperty("FINANCE_LIST_MANAGER_EDIT_DELETE_ALL_HINT", "")).setPositiveButton(ConfigLoader.loadMessageProperties(this.fragment.activity).getProperty("DIALOG_OK", ""), new DeleteAllConfirmListener4(this)).setNegativeButton(ConfigLoader.loadMessageProperties(this.fragment.activity).getProperty("DIALOG_CANCEL", ""), null).show();
    }
}
