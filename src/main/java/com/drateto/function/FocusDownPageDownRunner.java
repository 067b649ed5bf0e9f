package com.drateto.function;

/**
 * Posted to the UI thread by GroupEventListener.moveDown; re-enables the page-down button's focus
 * and focuses it.
 */
class FocusDownPageDownRunner implements Runnable {
    final GroupEventListener outer;

    FocusDownPageDownRunner(GroupEventListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.pageDownButton.setFocusable(true);
        outer.outer.pageDownButton.requestFocus();
    }
}
