package com.drateto.trade.vote;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Hides the vote select bar while the soft keyboard covers the screen and shows it again after.
 */
class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final VoteBaseFragment owner;

    LayoutChangeListener(VoteBaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        if (owner.contentView == null) {
            return;
        }
        Rect visible = new Rect();
        owner.contentView.getWindowVisibleDisplayFrame(visible);
        int rootHeight = owner.contentView.getRootView().getHeight();
        boolean keyboardShown = rootHeight - visible.height() > rootHeight / 4;
        View selectBar = owner.contentView.findViewById(com.drateto.trade.TradeViewIds.layout_vote_select);
        if (selectBar == null) {
            return;
        }
        if (keyboardShown) {
            selectBar.setVisibility(View.GONE);
        } else if (selectBar.getVisibility() != View.VISIBLE) {
            owner.showVoteSelectLayout();
        }
    }
}
