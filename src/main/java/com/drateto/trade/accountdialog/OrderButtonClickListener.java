/*
 * Handles a tap on a menu button tagged with a String[] row of name, command and command code. The
 * owning AccountDialog executes that command with its name and code, and the dialog is dismissed
 * afterward.
 */
package com.drateto.trade.accountdialog;

import android.app.Dialog;
import android.view.View;

class OrderButtonClickListener implements View.OnClickListener {
    final AccountDialog owner;
    final Dialog dialog;

    OrderButtonClickListener(AccountDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The tag needs at least three entries, or reading index 2 throws.
        String[] menuItem = (String[]) view.getTag();
        String itemCommandCode = menuItem[2];
        String itemCommand = menuItem[1];
        String itemName = menuItem[0];
        owner.executeCommand(itemCommand, itemName, itemCommandCode);
        dialog.dismiss();
    }
}
