/*
 * Posted by GroupEventListener.moveUp when not on page one; re-enables the page-up button's focus
 * and focuses it.
 */
package com.drateto.function;

class FocusUpPageUpRunner implements Runnable {
    final GroupEventListener outer;

    FocusUpPageUpRunner(GroupEventListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.pageUpButton.setFocusable(true);
        outer.outer.pageUpButton.requestFocus();
    }
}
