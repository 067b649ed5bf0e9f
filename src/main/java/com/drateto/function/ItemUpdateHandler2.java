/*
 * Applies a live quote update to one row, but only while the fragment is subscribed; message.what
 * is the group position and obj the STKItem update. In custom mode the stored item comes from
 * mCustomItemData by codes[position], otherwise from items by position. If the row is visible, its
 * status views are drawn from the stored item, changed columns are marked, and the update is then
 * merged into the stored item. While any column differs, redraw messages (what 12) are queued at
 * 250 ms steps. The adapter is notified afterwards.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ExpandableListView;

import com.drateto.function.util.AppHelper;
import com.drateto.function.util.MessageRecordUtil;
import com.drateto.function.util.StockStatusViews;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.StockItemUtils;

class ItemUpdateHandler2 implements Handler.Callback {
    final FinanceListManagerFragment2 fragment;

    ItemUpdateHandler2(FinanceListManagerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Updates arriving while subscribed is false, which ChildClickListener sets when the group
        // changes, are dropped entirely, adapter refresh included.
        if (this.fragment.subscribed) {
            if (this.fragment.tempBundle == null) {
                this.fragment.tempBundle = new Bundle();
            }

            int position = message.what;
            STKItem item = (STKItem) message.obj;
            // tempBundle records each code that has received an update as code -> true; it is
            // created on first use and not cleared here.
            this.fragment.tempBundle.putBoolean(item.code, true);
            if (this.fragment.config.getBoolean("Custom", false)) {
                boolean changed;
                // In custom mode the stored item gets the options flag and is handed to
                // customManager only when sound play is on, a message record exists for its code,
                // and the deal value differs. item.deal must be non-null, as this check runs
                // outside the try block.
                if (AppState.isSoundPlayOn
                        && MessageRecordUtil.hasRecordFlag(this.fragment.activity, this.fragment.groupId, ((STKItem) this.fragment.mCustomItemData.getParcelable(this.fragment.codes[position])).code)
                        && !item.deal.equals(((STKItem) this.fragment.mCustomItemData.getParcelable(this.fragment.codes[position])).deal)) {
                    ((STKItem) this.fragment.mCustomItemData.getParcelable(this.fragment.codes[position])).hasOptions = true;
                    changed = true;
                } else {
                    changed = false;
                }

                if (changed) {
                    this.fragment.customManager.setItem(position, (STKItem) this.fragment.mCustomItemData.getParcelable(this.fragment.codes[position]));
                }
            }

            try {
                ItemViewHolder2 holder = null;
                // Same visibility test as the other row handlers: the flat position must lie in
                // [first visible, first visible + child count).
                int flatPosition = this.fragment.expandableList.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(position));
                if (flatPosition >= this.fragment.expandableList.getFirstVisiblePosition() && flatPosition < this.fragment.expandableList.getFirstVisiblePosition() + this.fragment.expandableList.getChildCount()) {
                    int childIndex = flatPosition - this.fragment.expandableList.getFirstVisiblePosition();
                    holder = (ItemViewHolder2) this.fragment.expandableList.getChildAt(childIndex).getTag();
                    STKItem current;
                    if (this.fragment.config.getBoolean("Custom", false)) {
                        current = (STKItem) this.fragment.mCustomItemData.getParcelable(this.fragment.codes[position]);
                    } else {
                        current = this.fragment.items.get(position);
                    }

                    // With flashingItemName set, the name view plays push_fade_in_out on every
                    // update to a visible row.
                    if (this.fragment.flashingItemName) {
                        AppHelper.animateViewIn(this.fragment.activity, holder.nameView, AnimRes.push_fade_in_out);
                    }

                    if ((Integer) holder.inOutBar.getTag() == position) {
                        StockStatusViews.updateInOutBar(this.fragment.activity, holder.inOutBar, current);
                    }

                    if (AppState.useStatusLayout) {
                        // With the status layout, nothing is redrawn unless the K bar, price,
                        // change, favorite and alert tags all match the position.
                        if ((Integer) holder.kBar.getTag() == position && (Integer) holder.priceView.getTag() == position && (Integer) holder.changeView.getTag() == position && (Integer) holder.changeView.getTag() == position && (Integer) holder.favoriteIcon.getTag() == position && (Integer) holder.alertIcon.getTag() == position) {
                            StockStatusViews.updateStatusLayout(this.fragment.activity, current, holder.kBar, holder.container, holder.priceView, holder.changeView, holder.changeView, holder.alertIcon);
                        }
                    } else {
                        if ((Integer) holder.kBar.getTag() == position) {
                            StockStatusViews.updateFinanceKBar(this.fragment.activity, current, holder.kBar, holder.container);
                        }

                        if ((Integer) holder.priceView.getTag() == position && (Integer) holder.changeView.getTag() == position && (Integer) holder.changeView.getTag() == position && (Integer) holder.favoriteIcon.getTag() == position && (Integer) holder.alertIcon.getTag() == position) {
                            StockStatusViews.updateStatusIcons(this.fragment.activity, current, holder.priceView, holder.changeView, holder.changeView, holder.favoriteIcon, holder.alertIcon, this.fragment.stockDescriptionTag);
                        }
                    }

                    // Must run before the merge below: it compares the update with the values the
                    // stored item still holds, and sets scrolling when any column differs.
                    this.markChangedColumns(holder, item, current);
                }

                // The merge happens even when the row is off screen, so the stored data stays
                // current.
                if (this.fragment.config.getBoolean("Custom", false)) {
                    StockItemUtils.mergeItem((STKItem) this.fragment.mCustomItemData.getParcelable(this.fragment.codes[position]), item);
                } else {
                    StockItemUtils.mergeItem(this.fragment.items.get(position), item);
                }

                if (holder != null) {
                    // schedule repeated redraws of the row while column values keep changing
                    this.fragment.scrollOffset = 0;
                    // The loop runs only if markChangedColumns set scrolling. It queues messages
                    // carrying the holder at delays of 0, 250, 500, 750, 1000 and 1250 ms, six in
                    // all, and stops when the offset reaches 1500.
                    while (this.fragment.scrolling && this.fragment.scrollOffset < 1500) {
                        holder.summaryView.setStkItem(this.fragment.config.getBoolean("Custom", false) ? (STKItem) this.fragment.mCustomItemData.getParcelable(this.fragment.codes[position])
                                : this.fragment.items.get(position));
                        Message redrawMessage = Message.obtain();
                        redrawMessage.what = 12;
                        redrawMessage.obj = holder;
                        this.fragment.refreshHandler.sendMessageDelayed(redrawMessage, this.fragment.scrollOffset);
                        this.fragment.scrollOffset = this.fragment.scrollOffset + 250;
                    }

                    // Resetting scrolling means the next update loops only if it finds a changed
                    // column of its own.
                    this.fragment.scrolling = false;
                }
            } catch (Exception e) {
                // rows that cannot be updated are skipped
            }

            // The adapter is refreshed for every subscribed update, even when the view update
            // threw.
            this.fragment.listAdapter.notifyDataSetChanged();
        }

        return true;
    }

    /**
     * Sets minValue and maxValue to the range of column indexes counted as on screen. It records a
     * change time in summaryView for each column in that range whose value in the update is
     * non-null and differs from the stored one.
     */
    private void markChangedColumns(ItemViewHolder2 holder, STKItem item, STKItem current) {
        // the visible column range depends on whether the scroll offset falls on a column boundary
        float ratio = this.fragment.scrollXPos / this.fragment.columnWidth;
        // A whole quotient such as 3 gives columns 3 to 5; a fractional one widens the range to
        // minValue + 3.
        if (ratio == (int) ratio) {
            this.fragment.minValue = this.fragment.scrollXPos / this.fragment.columnWidth;
            this.fragment.maxValue = this.fragment.minValue + 2.0;
        } else {
            this.fragment.minValue = this.fragment.scrollXPos / this.fragment.columnWidth;
            this.fragment.maxValue = this.fragment.minValue + 3.0;
        }

        // Any differing column sets scrolling, even one outside the range; only in-range columns
        // get a recorded time.
        for (int i = 0; i < this.fragment.columnCount; i++) {
            if (StockItemUtils.getFieldByKey(item, this.fragment.columnNames[i]) != null && !StockItemUtils.getFieldByKey(item,
                    this.fragment.columnNames[i]).equals(StockItemUtils.getFieldByKey(current, this.fragment.columnNames[i]))) {
                this.fragment.scrolling = true;
                if (i >= this.fragment.minValue && i <= this.fragment.maxValue) {
                    holder.summaryView.recordTime(item.code, this.fragment.columnNames[i]);
                }
            }
        }
    }
}
