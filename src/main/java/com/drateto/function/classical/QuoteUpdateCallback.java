/*
 * Applies one quote update, where msg.what is the row index and msg.obj is the new STKItem, to the
 * stored item and to its row if that row is visible on the current page. In custom-group mode
 * (config "Custom" true and myStocks null), items come from customItemData keyed by stockCodes;
 * otherwise they come from the stockItems list. A visible row is refreshed in a fixed order:
 * status views, derived change fields, column diff, merge into the stored item, then a burst of
 * delayed refresh messages to mainHandler.
 */
package com.drateto.function.classical;

import android.os.Handler;
import android.os.Message;
import android.widget.ExpandableListView;

import com.drateto.function.AnimRes;
import com.drateto.function.ViewIds;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.MessageRecordUtil;
import com.drateto.function.util.StockStatusViews;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.widget.FinanceListExpanableListView;

class QuoteUpdateCallback implements Handler.Callback {

    QuoteUpdateCallback(ClassicalFinanceListFragment host) {
        this.host = host;
    }

    final ClassicalFinanceListFragment host;

    @Override
    public boolean handleMessage(Message msg) {
        // Drops updates until the list is loaded, for example while GroupSelectListener is
        // switching groups.
        if (!host.dataLoaded) {
            return true;
        }
        int itemIndex = msg.what;
        int hasOption = 1;
        STKItem updatedItem = (STKItem) msg.obj;
        if (host.config.getBoolean("Custom", false) && null == host.myStocks) {
            // hasOptions is set on the stored item only when sound is on, the index lies within
            // stockCodes, the item has a record flag in this group and its deal differs from the
            // update. In that case the item is written back through customListHelper; otherwise
            // hasOption becomes 0 and nothing is written.
            if (AppState.isSoundPlayOn && itemIndex < host.stockCodes.length && MessageRecordUtil.hasRecordFlag(host.activity, host.groupId, ((STKItem) host.customItemData.getParcelable(host.stockCodes[itemIndex])).code) && !updatedItem.deal.equals(((STKItem) host.customItemData.getParcelable(host.stockCodes[itemIndex])).deal))
                ((STKItem) host.customItemData.getParcelable(host.stockCodes[itemIndex])).hasOptions = true;
            else {
                hasOption = 0;
            }
            if (hasOption == 1) {
                host.customListHelper.setItem(itemIndex, (STKItem) host.customItemData.getParcelable(host
                        .stockCodes[itemIndex]));
            }
        }
        try {
            FinanceListExpanableListView listView = (FinanceListExpanableListView) host.pageViews.get
                    (host.currentPage).findViewById(
                    ViewIds.expanablelistview
            );

            int position = listView.getFlatListPosition(ExpandableListView.getPackedPositionForGroup
                    (itemIndex));
            RowViewHolder viewHolder = null;
            // A row has a view only when its flat position lies in the visible window. For
            // example, first visible 10 with 8 children covers positions 10 to 17, and position 12
            // maps to child 2.
            if (position >= ((FinanceListExpanableListView) host.pageViews.get(host.currentPage)
                    .findViewById(ViewIds.expanablelistview)).getFirstVisiblePosition() && position < ((FinanceListExpanableListView)
                    host.pageViews.get(host.currentPage).findViewById(ViewIds.expanablelistview)).getFirstVisiblePosition() + ((FinanceListExpanableListView) host.pageViews.get(host.currentPage).findViewById(ViewIds
                    .expanablelistview)).getChildCount()) {
                viewHolder = (RowViewHolder) ((FinanceListExpanableListView) host.pageViews.get(host.currentPage)
                        .findViewById(ViewIds.expanablelistview)).getChildAt(position - ((FinanceListExpanableListView) host.pageViews.get(host.currentPage).findViewById(ViewIds
                        .expanablelistview)).getFirstVisiblePosition()).getTag();
                // Read before the merge below, so the status views and the column diff see the
                // stored values.
                STKItem currentItem = (host.config.getBoolean("Custom", false) && null == host.myStocks) ? ((STKItem) host.customItemData.getParcelable(host.stockCodes[itemIndex])) : host.stockItems.get(itemIndex);

                if (host.flashingItemName) {
                    AppHelper.animateViewIn(host.activity, viewHolder.flashBackground, AnimRes.push_fade_in_out);
                }

                // Each sub-view carries an Integer tag with the index it was last bound to. A view
                // whose tag names another index is left untouched.
                if (((Integer) viewHolder.inOutBar.getTag()).intValue() == itemIndex) {
                    StockStatusViews.updateInOutBar(host.activity, viewHolder.inOutBar, currentItem);
                }

                // With notifications on, the K bar and the status icons are redrawn together
                // through updateStatusLayout. Otherwise they are updated separately, each under
                // its own tag checks.
                if (AppState.isNotifyEnabled) {
                    if (((Integer) viewHolder.kBar.getTag()).intValue() == itemIndex && ((Integer) viewHolder.nameView.getTag()).intValue() == itemIndex && ((Integer) viewHolder.nameSubView1.getTag()).intValue() == itemIndex && ((Integer) viewHolder.nameSubView1.getTag()).intValue() == itemIndex && ((Integer) viewHolder.stateIcon1.getTag()).intValue() == itemIndex && ((Integer) viewHolder.stateIcon2.getTag()).intValue() == itemIndex) {
                        StockStatusViews.updateStatusLayout(host.activity, currentItem, viewHolder.kBar, viewHolder.statusLayout, viewHolder.nameView, viewHolder.nameSubView1, viewHolder.nameSubView1, viewHolder.stateIcon2);
                    }
                } else {
                    if (((Integer) viewHolder.kBar.getTag()).intValue() == itemIndex) {
                        StockStatusViews.updateFinanceKBar(host.activity, currentItem, viewHolder.kBar, viewHolder.statusLayout);
                    }
                    if (((Integer) viewHolder.nameView.getTag()).intValue() == itemIndex && ((Integer) viewHolder.nameSubView1.getTag()).intValue() == itemIndex && ((Integer) viewHolder.nameSubView1.getTag()).intValue() == itemIndex && ((Integer) viewHolder.stateIcon1.getTag()).intValue() == itemIndex && ((Integer) viewHolder.stateIcon2.getTag()).intValue() == itemIndex) {
                        StockStatusViews.updateStatusIcons(host.activity, currentItem, viewHolder.nameView, viewHolder.nameSubView1, viewHolder.nameSubView1, viewHolder.stateIcon1, viewHolder.stateIcon2, host.descriptionTagEnabled);
                    }
                }
                // The derived change and range fields are computed on the incoming item first, so
                // they can be compared with the stored ones.
                StockItemUtils.calcUpdnAndRange(updatedItem);
                updateChangedColumns(viewHolder, updatedItem, currentItem);
            }
            // The merge comes after the column diff, which compares against the stored item as it
            // was before this update.
            if (host.config.getBoolean("Custom", false) && null == host.myStocks) {
                StockItemUtils.mergeItem((STKItem) host.customItemData.getParcelable(host.stockCodes[itemIndex]), updatedItem);
            } else {
                StockItemUtils.mergeItem(host.stockItems.get(itemIndex), updatedItem);
            }
            if (viewHolder != null) {
                // Posts row refreshes every 250 ms for 1.5 s while changed columns are pending
                host.delayMs = 0;
                // While dataUpdated holds, one message is posted per 250 ms step. That gives six
                // messages at 0, 250 and so on up to 1250 ms, each with what 12 and the row's view
                // holder.
                while (host.dataUpdated && host.delayMs < 1500) {
                    STKItem latestItem = (host.config
                            .getBoolean("Custom", false) && null == host.myStocks) ? ((STKItem) host.customItemData.getParcelable(host.stockCodes[itemIndex])) : host.stockItems.get(itemIndex);
                    viewHolder.financeView.setStkItem(latestItem);

                    Message refreshMessage = Message.obtain();
                    refreshMessage.what = 12;
                    refreshMessage.obj = viewHolder;
                    host.mainHandler.sendMessageDelayed(refreshMessage, host.delayMs);
                    host.delayMs += 250;
                }
                // Cleared so that the next update starts a new burst only if its own diff finds a
                // change.
                host.dataUpdated = false;
            }
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Compares each displayed column of the incoming item with the stored item. A non-null value
     * that differs sets dataUpdated and records the column on the row's finance view, while a null
     * incoming value counts as unchanged. For "ZZ" items, BUY and SELL changes still set
     * dataUpdated but are not recorded.
     */
    private void updateChangedColumns(RowViewHolder viewHolder, STKItem updatedItem, STKItem currentItem) {
        for (int colIdx = 0; colIdx < host.columnKeys.length; colIdx++) {
            if (StockItemUtils.getFieldByKey(updatedItem, host.columnKeys[colIdx]) != null && !StockItemUtils.getFieldByKey(updatedItem, host.columnKeys[colIdx]).equals(StockItemUtils.getFieldByKey(currentItem, host.columnKeys[colIdx]))) {
                host.dataUpdated = true;
                if (currentItem.type == null || !currentItem.type.equals("ZZ")) {
                    viewHolder.financeView.recordUpdate(updatedItem.code, host.columnKeys[colIdx]);
                } else if (!host.columnKeys[colIdx].equals("BUY") && !host.columnKeys[colIdx].equals("SELL")) {
                    viewHolder.financeView.recordUpdate(updatedItem.code, host.columnKeys[colIdx]);
                }
            }
        }
    }
}
