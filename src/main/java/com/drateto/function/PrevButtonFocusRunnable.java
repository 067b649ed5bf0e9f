/*
 * Gives focus to the previous-page button after making it focusable;
 * PageButtonFocusCallback2.moveUp posts it on any page except page 1.
 */
package com.drateto.function;

class PrevButtonFocusRunnable implements Runnable {

    final PageButtonFocusCallback2 callback;

    PrevButtonFocusRunnable(PageButtonFocusCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.pageUpButton.setFocusable(true);
        callback.owner.pageUpButton.requestFocus();

    }

}
