/*
 * Run on the UI thread when focus moves left; focusable is set first because requestFocus fails on
 * an unfocusable view.
 */
package com.drateto.function;

class ListFocusRunnable implements Runnable {

    final ListFocusCallback2 callback;
    
    ListFocusRunnable(ListFocusCallback2 callback) {
        this.callback = callback;
    }
    
    @Override
    public void run() {
        callback.fragment.listView.setFocusable(true);
        callback.fragment.listView.requestFocus();
    }
}
