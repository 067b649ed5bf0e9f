/*
 * Runnable posted to the UI thread after a reply arrives; it ends the list view's refresh via
 * stopRefresh with an empty string.
 */
package com.drateto.function;

class MainThreadRefresh implements Runnable {
    final PersonalMessageCallback outer;

    MainThreadRefresh(PersonalMessageCallback outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.listView.stopRefresh("");
    }
}
