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
    public void onEvent1() {
        // Event 1 maps to 102 and event 2 to 101, so the order is not numeric.
        this.owner.moveFocus(102);
    }

    @Override
    public void onEvent2() {
        this.owner.moveFocus(101);
    }

    @Override
    public void onEvent3() {
        this.owner.moveFocus(103);
    }

    @Override
    public void onEvent4() {
        this.owner.moveFocus(104);
    }

    @Override
    public void onEvent5() {
    }

    @Override
    public void onEvent6() {
        // Event 6 leaves the screen; event 5 does nothing.
        this.owner.getFragmentManager().popBackStack();
    }
}
