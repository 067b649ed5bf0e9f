package com.drateto.function;

import com.drateto.function.object.PageEventListener;

/**
 * Maps pad page events to focus moves, passing the codes to moveFocus as they stand.
 */
class NumericPadCallback implements PageEventListener {
    final StockCodeKeyboardFragment owner;

    NumericPadCallback(StockCodeKeyboardFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void moveLeft() {
        // Left maps to 102 and right to 101, so the order is not numeric.
        this.owner.moveFocus(102);
    }

    @Override
    public void moveRight() {
        this.owner.moveFocus(101);
    }

    @Override
    public void moveUp() {
        this.owner.moveFocus(103);
    }

    @Override
    public void moveDown() {
        this.owner.moveFocus(104);
    }

    @Override
    public void clearFocus() {
    }

    @Override
    public void exitEdit() {
        // Leaving edit leaves the screen; clearing the focus does nothing.
        this.owner.getFragmentManager().popBackStack();
    }
}
