/*
 * Handles a tap on one of the sub-item buttons that ActiveMessageHelper.showAccountButtonDialog
 * builds. The button's tag row supplies the command and command code, which go to the current
 * fragment of the host page along with the stored key and parameter. The bottom dialog is then
 * closed.
 */
package com.drateto.trade.accountdialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.drateto.securities.accounts.IActiveMessage;
import com.drateto.variable.object.FragmentPageView;

final class AccountButtonClickListener implements View.OnClickListener {
    final Activity activity;
    final String key;
    final com.drateto.trade.account.AccountsDetail.Parameter parameter;
    final Dialog dialog;

    AccountButtonClickListener(Activity activity, String key, com.drateto.trade.account.AccountsDetail.Parameter parameter, Dialog dialog) {
        this.activity = activity;
        this.key = key;
        this.parameter = parameter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The tag is the String[] row from getSubList: index 0 is the label, 1 the command and 2
        // its code. Each row therefore needs at least three entries.
        String[] menuItem = (String[]) view.getTag();
        String itemCommandCode = menuItem[2];
        String itemCommand = menuItem[1];
        String itemName = menuItem[0];
        ((IActiveMessage) ((FragmentPageView) activity).getCurrentFragment()).onMessageWithKeys(itemCommand, itemCommandCode, key, parameter);
        // The dialog is dismissed only after the fragment has taken the command.
        dialog.dismiss();
    }
}
