/*
 * Runnable posted by the message handler's orientation case; it moves the list so the row at
 * scrollTarget sits at the top.
 */
package com.drateto.function;

class ScrollToFirstRowAfterRefreshRunnable implements Runnable {

    final OptionTFrameMessageHandler parent;

    ScrollToFirstRowAfterRefreshRunnable(OptionTFrameMessageHandler handler) {
        parent = handler;
    }

    @Override
    public void run() {
        parent.activity.dataListViewA.setSelectionFromTop(parent.activity.scrollTarget, 0);
    }
}
