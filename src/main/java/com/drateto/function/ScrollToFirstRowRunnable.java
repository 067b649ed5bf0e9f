/*
 * Runnable posted after the list is rebuilt for new data; it moves the row at scrollTarget to the
 * top.
 */
package com.drateto.function;

class ScrollToFirstRowRunnable implements Runnable {

    final OptionTFrameMessageHandler parent;

    ScrollToFirstRowRunnable(OptionTFrameMessageHandler handler) {
        parent = handler;
    }

    @Override
    public void run() {
        parent.activity.dataListViewA.setSelectionFromTop(parent.activity.scrollTarget, 0);
    }
}
