/*
 * When clicked, sends an account request built from the view's tag, then closes the bottom dialog.
 */
package com.drateto.trade.account;

import android.view.View;

class TagClickListener implements View.OnClickListener {
    final AccountsTabFragment owner;

    TagClickListener(AccountsTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a String array of at least three entries, in the order command, title,
        // user id.
        String[] cmds = (String[]) v.getTag();
        String userId = cmds[2];
        String title = cmds[1];
        String command = cmds[0];
        this.owner.sendAccountRequest(title, command, userId);
        this.owner.bottomDialog.dismiss();
    }
}
