package com.drateto.trade.account;

import android.view.View;

/**
 * Animator target of the active-message popup: "X" scrolls the target row sideways and "Y" scrolls
 * it up or down. The target is the popup's content until setTarget names a row.
 */
class SwipeTarget {
    final ActiveBackPopup owner;
    private View target;

    SwipeTarget(ActiveBackPopup owner, View contentView) {
        this.owner = owner;
        this.target = contentView;
    }

    void setTarget(View target) {
        this.target = target;
    }

    public void setX(int x) {
        target.scrollTo(x, target.getScrollY());
    }

    public int getX() {
        return target.getScrollX();
    }

    public void setY(int y) {
        target.scrollTo(target.getScrollX(), y);
    }

    public int getY() {
        return target.getScrollY();
    }
}
