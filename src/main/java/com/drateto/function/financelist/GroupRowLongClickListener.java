/*
 * Accepts a long press only when isTouchName, isDataLoaded and isPulling are all false and the
 * title scroller has finished. It then hands the press to GroupLongClickAction with the group item
 * and an icon view.
 */
package com.drateto.function.financelist;

import android.view.View;
import android.widget.ImageView;

import com.drateto.variable.object.STKItem;

class GroupRowLongClickListener implements View.OnLongClickListener {
    final FinanceListAdapter adapter;
    final int position;

    GroupRowLongClickListener(FinanceListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!adapter.host.isTouchName && !adapter.host.isDataLoaded && !adapter.host.isPulling && adapter.host.titleScroller.isFinished()) {
            int first = adapter.host.listView.getFirstVisiblePosition();
            ImageView icon;

            // The holder's icon is used only when the position lies in the visible window. For
            // example, with first visible 10 and 8 children, that window is 10 to 17. Otherwise a
            // new, unattached ImageView is passed, so the action still gets an icon.
            if ((position >= first) && (position < first + adapter.host.listView.getChildCount())) {
                icon = ((ChartHolder) v.getTag()).iconView;
            } else {
                icon = new ImageView(adapter.host.activity);
            }

            new GroupLongClickAction(adapter.host, (STKItem) adapter.host.adapter.getGroup(position), icon, position).onLongClick(v);
            return true;
        } else {
            return false;
        }
    }
}
