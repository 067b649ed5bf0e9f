/*
 * After a drag-and-drop reorder, reloads the editor adapter's account list and then notifies it so
 * the list redraws in the new order.
 */
package com.drateto.trade.account;

import com.drateto.widget.OnDropListener;

class AccountDataChangeListener implements OnDropListener {
    final AccountEditor editor;

    AccountDataChangeListener(AccountEditor accountEditor) {
        this.editor = accountEditor;
    }

    @Override
    public void onDrop(int src, int target) {
        this.editor.adapter.reloadAccounts();
        this.editor.adapter.notifyDataSetChanged();
    }
}
