/*
 * Moves key focus between the offer fragment's page-up and page-down buttons, posting each focus
 * change to the UI thread. Up and down act only when there is a page in that direction; left and
 * exitEdit do nothing.
 */
package com.drateto.function;

import com.drateto.function.object.PageEventListener;

class GroupEventListener implements PageEventListener {

    final StockOfferFragment outer;

    GroupEventListener(StockOfferFragment outer) {
        this.outer = outer;
    }

    @Override
    public void moveLeft() {
    }

    @Override
    public void moveRight() {
        // On the first page right goes to page-down; on any other page it goes to page-up.
        if (outer.nowPage == 1)
            outer.activity.runOnUiThread(new FocusNextPageDownRunner(this));
        else
            outer.activity.runOnUiThread(new FocusNextPageUpRunner(this));
    }

    @Override
    public void moveUp() {
        // On page one there is no earlier page, so up does nothing.
        if (outer.nowPage != 1)
            outer.activity.runOnUiThread(new FocusUpPageUpRunner(this));
    }

    @Override
    public void moveDown() {
        // On the last page nowPage equals pageCount, so down does nothing.
        if (outer.nowPage != outer.pageCount)
            outer.activity.runOnUiThread(new FocusDownPageDownRunner(this));
    }

    @Override
    public void clearFocus() {
        // Both buttons stay unfocusable until one of the focus runners restores them.
        outer.pageUpButton.setFocusable(false);
        outer.pageDownButton.setFocusable(false);
    }

    @Override
    public void exitEdit() {
    }
}
