/*
 * Posted after message 4 rebuilds the adapter: it places the row at balanceScrollIndex at the top
 * of the list and refreshes the right-up button for the current product.
 */
package com.drateto.function;

class RestoreScrollTask implements Runnable {
    final OptionFrameHandler handler;

    RestoreScrollTask(OptionFrameHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.frame.expandableListView.setSelectionFromTop(handler.frame.balanceScrollIndex, 0);
        handler.frame.switchRightUpBtnStatus(handler.frame.productIndex);
    }
}
