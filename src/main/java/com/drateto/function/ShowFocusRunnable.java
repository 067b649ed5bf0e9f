/*
 * Run on the UI thread by ListFocusCallback.moveRight; it makes the quote list focusable and gives
 * it focus.
 */
package com.drateto.function;

class ShowFocusRunnable implements Runnable {
    final ListFocusCallback callback;

    ShowFocusRunnable(ListFocusCallback parent) {
        callback = parent;
    }

    public void run() {
        callback.owner.listView.setFocusable(true);
        callback.owner.listView.requestFocus();
    }
}
