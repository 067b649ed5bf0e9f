/*
 * Dialog button handler that gathers the layout's field values through host.collectQueryParams,
 * passing no dialog. It stores the result as host.templateCommand, reports it to the
 * SelectionCallback and then dismisses the dialog.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;
import android.widget.LinearLayout;

class ApplyLayoutClickListener implements DialogInterface.OnClickListener {
    final AccountDialog host;
    final LinearLayout layout;
    final String hint;
    final String name;
    final String value;
    final SelectionCallback resultListener2;
    final String code;


    ApplyLayoutClickListener(AccountDialog host, LinearLayout layout, String name, String value, String hint, String code, SelectionCallback resultListener2) {
        this.host = host;
        this.layout = layout;
        this.name = name;
        this.value = value;
        this.hint = hint;
        this.code = code;
        this.resultListener2 = resultListener2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Stored on the host before the callback runs, so the callback can also read it from
        // host.templateCommand.
        host.templateCommand = host.collectQueryParams(layout, name, null, value, hint, code);
        resultListener2.onSelected(host.templateCommand);
        dialog.dismiss();
    }
}
