/*
 * Same focus move to the previous-page button, posted by PageButtonFocusCallback2.moveRight on
 * every page other than page 1.
 */
package com.drateto.function;

class PrevButtonFocusRunnableB implements Runnable {

    final PageButtonFocusCallback2 callback;

    PrevButtonFocusRunnableB(PageButtonFocusCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.pageUpButton.setFocusable(true);
        callback.owner.pageUpButton.requestFocus();

    }

}
