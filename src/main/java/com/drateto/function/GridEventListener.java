package com.drateto.function;

import com.drateto.function.object.PageEventListener;

/**
 * Previous and next return focus to the grid on the UI thread; up, down and stop do nothing.
 */
class GridEventListener implements PageEventListener {

    final StockOfferFragment outer;

    GridEventListener(StockOfferFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onPrevious() {
        outer.activity.runOnUiThread(new FocusGridPreviousRunner(this));
    }

    @Override
    public void onNext() {
        outer.activity.runOnUiThread(new FocusGridNextRunner(this));
    }

    @Override
    public void onUp() {
    }

    @Override
    public void onDown() {
    }

    @Override
    public void onLostFocus() {
        // The grid stays unfocusable until previous or next restores it.
        outer.gridView.setFocusable(false);
    }

    @Override
    public void onStop() {
    }
}
