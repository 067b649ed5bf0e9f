package com.drateto.function;

import com.drateto.function.object.PageEventListener;

/**
 * Left and right return focus to the grid on the UI thread; up, down and exitEdit do nothing.
 */
class GridEventListener implements PageEventListener {

    final StockOfferFragment outer;

    GridEventListener(StockOfferFragment outer) {
        this.outer = outer;
    }

    @Override
    public void moveLeft() {
        outer.activity.runOnUiThread(new FocusGridPreviousRunner(this));
    }

    @Override
    public void moveRight() {
        outer.activity.runOnUiThread(new FocusGridNextRunner(this));
    }

    @Override
    public void moveUp() {
    }

    @Override
    public void moveDown() {
    }

    @Override
    public void clearFocus() {
        // The grid stays unfocusable until left or right restores it.
        outer.gridView.setFocusable(false);
    }

    @Override
    public void exitEdit() {
    }
}
