/*
 * Handles a long press on a list row by running SubMenuLongClickListener for the row's item. This
 * happens only while the host is neither refreshing nor loading and its scroller has stopped;
 * otherwise it returns false and the press is not consumed.
 */
package com.drateto.function.classical;

import android.view.View;
import android.widget.ImageView;

import com.drateto.function.ViewIds;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.FinanceListExpanableListView;

class GroupLongClickListener implements View.OnLongClickListener {
    final StockListAdapter adapter;
    final int groupPosition;

    GroupLongClickListener(StockListAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public boolean onLongClick(View view) {
        boolean result;

        if (!adapter.host.refreshingList && !adapter.host.loading && adapter.host.scroller.isFinished()) {

            // use the row's own icon only while the row is on screen
            ImageView soundIcon;
            // A row counts as on screen when first visible position <= groupPosition < first
            // visible position + child count. For example, a first position of 10 and 6 children
            // covers 10 to 15. Off-screen rows get a fresh unattached ImageView instead.
            if (groupPosition >= ((FinanceListExpanableListView) (adapter.host.pageViews.get(adapter.pageIndex)).findViewById(ViewIds.expanablelistview)).getFirstVisiblePosition()
                    && groupPosition < ((FinanceListExpanableListView) (adapter.host.pageViews.get(adapter.pageIndex)).findViewById(ViewIds.expanablelistview)).getFirstVisiblePosition()
                    + ((FinanceListExpanableListView) (adapter.host.pageViews.get(adapter.pageIndex)).findViewById(ViewIds.expanablelistview)).getChildCount())
                soundIcon = ((RowViewHolder) view.getTag()).soundIcon;
            else
                soundIcon = new ImageView(adapter.host.activity);

            // The submenu listener is invoked at once with this page's item rather than being
            // registered on the view.
            new SubMenuLongClickListener(adapter.host, ((STKItem) adapter.host.itemAdapters.get(adapter.pageIndex).getGroup(groupPosition)),
                    soundIcon, groupPosition).onLongClick(view);

            result = true;
        } else {
            result = false;
        }

        return result;
    }
}
