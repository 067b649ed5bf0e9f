/*
 * Posted by GroupEventListener.moveRight on later pages; re-enables the page-up button's focus and
 * focuses it.
 */
package com.drateto.function;

class FocusNextPageUpRunner implements Runnable {
    final GroupEventListener outer;

    FocusNextPageUpRunner(GroupEventListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.pageUpButton.setFocusable(true);
        outer.outer.pageUpButton.requestFocus();
    }
}
