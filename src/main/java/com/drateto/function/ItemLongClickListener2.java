/*
 * Handles a long press on a list row by delegating to SubMenuLongClickListener, but only when the
 * host is neither pull-refreshing nor loading and its header scroller has finished. The submenu is
 * given the row holder's left image for visible rows, or a fresh, unattached ImageView otherwise.
 */
package com.drateto.function;

import android.view.View;
import android.widget.ImageView;

import com.drateto.variable.object.STKItem;

class ItemLongClickListener2 implements View.OnLongClickListener {
    final FinanceListAdapter outer;
    final int position;

    ItemLongClickListener2(FinanceListAdapter outer, int i) {
        this.outer = outer;
        this.position = i;
    }

    @Override
    public boolean onLongClick(View v) {
        boolean consumed = false;
        // Both flags must be false and the scroller finished; otherwise the press is returned
        // unconsumed so other handlers can take it.
        if (!(this.outer.host.isPullRefreshing || this.outer.host.isLoading)) {
            if (this.outer.host.headerScroller.isFinished()) {
                ImageView leftImage;
                // Rows outside the visible range have no holder, so a detached view is used instead
                if (this.position < this.outer.host.listView.getFirstVisiblePosition() || this.position >= this.outer.host.listView.getFirstVisiblePosition() + this.outer.host.listView.getChildCount()) {
                    // For example, with first visible position 10 and 6 children, positions 10 to
                    // 15 use the holder and position 16 lands here.
                    leftImage = new ImageView(this.outer.host.activity);
                } else {
                    leftImage = ((NewsDetailViewHolder) v.getTag()).leftImage;
                }
                // The delegate's own return value is not used; this listener reports the press as
                // consumed whenever it reaches this call.
                new SubMenuLongClickListener(this.outer.host, (STKItem) this.outer.host.groupAdapter.getGroup(this.position), leftImage, this.position).onLongClick(v);
                consumed = true;
            }
        }
        return consumed;
    }
}
