package com.drateto.function;

import android.widget.AbsListView;

class TransactionScrollListener implements AbsListView.OnScrollListener {
    final TransactionDetailFragment2 owner;

    TransactionScrollListener(TransactionDetailFragment2 transactionDetailFragment2) {
        this.owner = transactionDetailFragment2;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The position is saved only when scrolling stops. Message 6 restores it after the next
        // load.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            owner.listPosition = owner.listView.getFirstVisiblePosition();
            // The offset is the first child's top edge, or 0 when the list has no children.
            owner.listOffsetY = owner.listView.getChildAt(0) == null ? 0 : owner.listView
                    .getChildAt(0).getTop();
        }

    }
}
