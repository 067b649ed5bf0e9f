/*
 * Hands every tap straight to the editor's saveAndExit, adding no checks or state of its own.
 */
package com.drateto.trade.account;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final AccountEditor owner;

    ActionClickListener(AccountEditor accountEditor) {
        this.owner = accountEditor;
    }

    @Override
    public void onClick(View view) {
        this.owner.saveAndExit();
    }
}
