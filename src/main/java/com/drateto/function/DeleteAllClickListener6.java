/*
 * On click, shows a confirmation dialog whose title, message and button labels all come from the
 * message properties. OK hands control to AlertConfirmListener3, and the Cancel button gets no
 * listener.
 */
package com.drateto.function;

import android.content.Context;
import android.view.View;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.text.DialogUtils;

class DeleteAllClickListener6 implements View.OnClickListener {
    final FunctionActivity activity;

    DeleteAllClickListener6(FunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // loadMessageProperties is called once for each of the four strings rather than once per
        // click.
        DialogUtils.createDialogBuilder(this.activity.activity).setTitle(ConfigLoader.loadMessageProperties((Context) this.activity.activity).getProperty("MSG_NOTIFICATION", "")).setMessage(ConfigLoader.loadMessageProperties((Context) this.activity.activity).getProperty("FINANCE_LIST_MANAGER_EDIT_DELETE_ALL_HINT", "")).setPositiveButton(ConfigLoader.loadMessageProperties((Context) this.activity.activity).getProperty("DIALOG_OK", ""), new AlertConfirmListener3(this)).setNegativeButton(ConfigLoader.loadMessageProperties((Context) this.activity.activity).getProperty("DIALOG_CANCEL", ""), null).show();
    }
}
