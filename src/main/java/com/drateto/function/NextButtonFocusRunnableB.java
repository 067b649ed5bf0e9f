/*
 * Same focus move to the next-page button, posted by PageButtonFocusCallback2.moveDown whenever
 * the current page is not the last.
 */
package com.drateto.function;

class NextButtonFocusRunnableB implements Runnable {

    final PageButtonFocusCallback2 callback;

    NextButtonFocusRunnableB(PageButtonFocusCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.pageDownButton.setFocusable(true);
        callback.owner.pageDownButton.requestFocus();

    }

}
