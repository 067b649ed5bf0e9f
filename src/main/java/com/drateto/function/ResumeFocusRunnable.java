/*
 * Run on the UI thread by ListFocusCallback.moveLeft; it makes the quote list focusable and gives
 * it focus.
 */
package com.drateto.function;

class ResumeFocusRunnable implements Runnable {
    final ListFocusCallback callback;

    ResumeFocusRunnable(ListFocusCallback parent) {
        callback = parent;
    }

    public void run() {
        callback.owner.listView.setFocusable(true);
        callback.owner.listView.requestFocus();
    }
}
