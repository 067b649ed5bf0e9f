/*
 * Handles the deal close button by sliding the newest deal card off to the right, leaving the
 * clean-up to DealCloseAnimListener.
 */
package com.drateto.trade.account;

import android.animation.ObjectAnimator;
import android.view.View;

import com.drateto.trade.view.MyActiveMessageView;

class DealCloseClickListener implements View.OnClickListener {
    final ActiveBackPopup owner;

    DealCloseClickListener(ActiveBackPopup parent) {
        owner = parent;
    }

    @Override
    public void onClick(View v) {
        // With more than one card, the one at index 0 is hidden at once, so only one card is seen
        // sliding away.
        if (owner.dealViews.size() > 1) {
            ((View)owner.dealViews.get(0)).setVisibility(View.GONE);
            owner.orderPanelVisible = false;

        }
        // The last card is animated whichever card's button was pressed; dealViews must not be
        // empty.
        MyActiveMessageView itemView = (MyActiveMessageView)owner.dealViews.get(owner.dealViews.size() - 1);
        SwipeTarget swipeTarget = new SwipeTarget(owner, owner.contentView);
        swipeTarget.setTarget(itemView);

        ObjectAnimator swipeAnim = ObjectAnimator.ofInt(swipeTarget, "X", itemView.getScrollX(), owner.displayWidth);
        swipeAnim.addListener(new DealCloseAnimListener(this, itemView));
        swipeAnim.setDuration(360);
        swipeAnim.start();
    }
}
