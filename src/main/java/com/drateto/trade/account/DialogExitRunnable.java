/*
 * Shows a message on behalf of LoginHelperAdapter. The title only chooses the kind of dialog and
 * is never displayed.
 */
package com.drateto.trade.account;

import com.drateto.widget.text.DialogUtils;

class DialogExitRunnable implements Runnable
{
    final LoginHelperAdapter adapter;
    final String title;
    final String message;

    DialogExitRunnable(LoginHelperAdapter adapter, String title, String message)
    {
        this.adapter = adapter;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run()
    {
        // "DIALOG_EXIT" gives an OK dialog whose click ends the app. Any other title gives a
        // simple message dialog through showDialogOnUi.
        if (title.equals("DIALOG_EXIT"))
        {
            DialogUtils.createOkDialogCancelable(adapter.outer.activity, message, new ExitDialogClickListener(this), false).show();
        }
        else
        {
            adapter.outer.showDialogOnUi(message);
        }
    }
}
