/*
 * Posted by GridEventListener.moveLeft; makes the grid focusable again and gives it key focus.
 */
package com.drateto.function;

class FocusGridPreviousRunner implements Runnable {
    final GridEventListener outer;

    FocusGridPreviousRunner(GridEventListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.gridView.setFocusable(true);
        outer.outer.gridView.requestFocus();
    }
}
