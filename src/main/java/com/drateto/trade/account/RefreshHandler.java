/*
 * On any message, reloads the editor adapter's accounts, notifies the list of the change and asks
 * the root view to redraw. The message content is ignored.
 */
package com.drateto.trade.account;

import android.os.Handler;
import android.os.Message;

@SuppressWarnings("ALL")
class RefreshHandler extends Handler {
    final AccountEditor editor;

    RefreshHandler(AccountEditor editor) {
        this.editor = editor;
    }

    @Override
    public void handleMessage(Message msg) {
        this.editor.adapter.reloadAccounts();
        this.editor.adapter.notifyDataSetChanged();
        this.editor.rootView.postInvalidate();
    }
}
