/*
 * Runnable posted to the UI thread after a request times out; it ends the list view's refresh via
 * stopRefresh with an empty string.
 */
package com.drateto.function;

class TimeoutRefresh implements Runnable {
    final PersonalMessageCallback outer;

    TimeoutRefresh(PersonalMessageCallback outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.listView.stopRefresh("");
    }
}
