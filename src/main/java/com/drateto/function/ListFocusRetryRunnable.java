/*
 * Run on the UI thread when focus moves right; it makes the list focusable before asking for
 * focus.
 */
package com.drateto.function;

class ListFocusRetryRunnable implements Runnable {

    final ListFocusCallback2 callback;
    
    ListFocusRetryRunnable(ListFocusCallback2 callback) {
        this.callback = callback;
    }
    
    @Override
    public void run() {
        callback.fragment.listView.setFocusable(true);
        callback.fragment.listView.requestFocus();
    }
}
