/*
 * Processes quote updates sent to the background looper's handler; each message carries an updated
 * STKItem in obj and the item's group index in what. While the fragment is refreshing, it records
 * the code in pendingBundle and, for custom lists, may mark an item for a deal change. It repaints
 * the row's status views when that row is on screen, merges the new data into the stored item, and
 * schedules what 12 messages on the main handler. Messages that arrive while not refreshing are
 * dropped.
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

class QuoteUpdateCallback implements Handler.Callback {
    final MessageLoopThread owner;

    QuoteUpdateCallback(MessageLoopThread messageLoopThread) {
        this.owner = messageLoopThread;
    }

    @Override
    public boolean handleMessage(Message msg) {
        NewsDetailViewHolder holder = null;
        // Updates outside a refresh are ignored but still return true, so the message counts as
        // handled.
        if (this.owner.owner.isRefreshing) {
            if (this.owner.owner.pendingBundle == null) {
                // Created on first use; it collects the code of each item that received an update,
                // each mapped to true.
                this.owner.owner.pendingBundle = new Bundle();
            }
            int index = msg.what;
            STKItem remoteItem = (STKItem) msg.obj;
            this.owner.owner.pendingBundle.putBoolean(remoteItem.code, true);
            boolean msgFlag;
            // Custom lists keep items in customItemBundle keyed by itemCodes[index]. msgFlag
            // becomes true only when sound play is on, the code is flagged in this group's message
            // records, and the incoming deal differs from the stored one.
            if (this.owner.owner.config.getBoolean("Custom", false)) {
                msgFlag = false;
                if (AppState.isSoundPlayOn && MessageRecordUtil.hasRecordFlag(this.owner.owner.activity, this.owner.owner.groupId, ((STKItem) this.owner.owner.customItemBundle.getParcelable(this.owner.owner.itemCodes[index])).code)) {
                    msgFlag = !remoteItem.deal.equals(((STKItem) this.owner.owner.customItemBundle.getParcelable(this.owner.owner.itemCodes[index])).deal);
                }
                // The stored item gets hasOptions and is written back to the custom list manager
                // at the same index, before the merge below replaces its deal.
                if (msgFlag) {
                    ((STKItem) this.owner.owner.customItemBundle.getParcelable(this.owner.owner.itemCodes[index])).hasOptions = true;
                    this.owner.owner.customListManager.setItem(index, (STKItem) this.owner.owner.customItemBundle.getParcelable(this.owner.owner.itemCodes[index]));
                }
            }
            // The group index becomes a flat list position for comparison with the visible range;
            // with first visible 20 and 8 children, flat positions 20 to 27 have a live row.
            int position = this.owner.owner.listView.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(index));
            try {
                if (position >= this.owner.owner.listView.getFirstVisiblePosition() && position < this.owner.owner.listView.getFirstVisiblePosition() + this.owner.owner.listView.getChildCount()) {
                    // getChildAt takes an offset from the first visible row, so flat position 23
                    // in that example is child 3; its tag holds the row's view holder.
                    holder = (NewsDetailViewHolder) this.owner.owner.listView.getChildAt(position - this.owner.owner.listView.getFirstVisiblePosition()).getTag();
                    STKItem local;
                    if (this.owner.owner.config.getBoolean("Custom", false)) {
                        local = (STKItem) this.owner.owner.customItemBundle.getParcelable(this.owner.owner.itemCodes[index]);
                    } else {
                        local = this.owner.owner.itemList.get(index);
                    }
                    if (this.owner.owner.isFlashingItemName) {
                        AppHelper.animateViewIn(this.owner.owner.activity, holder.leftText, AnimRes.push_fade_in_out);
                    }
                    // Each view's tag stores the group index it was last bound to, so a recycled
                    // row now showing another item fails the check and is left untouched.
                    if (((Integer) holder.inOutBar.getTag()).intValue() == index) {
                        StockStatusViews.updateInOutBar(this.owner.owner.activity, holder.inOutBar, local);
                    }
                    // AppState.useStatusLayout chooses between one combined status layout and a
                    // separate K bar plus status icons. Either way, the tagged views must still
                    // belong to this index.
                    if (AppState.useStatusLayout) {
                        if (((Integer) holder.kBar.getTag()).intValue() == index && ((Integer) holder.financeText.getTag()).intValue() == index && ((Integer) holder.centerText.getTag()).intValue() == index && ((Integer) holder.centerText.getTag()).intValue() == index && ((Integer) holder.centerImage.getTag()).intValue() == index && ((Integer) holder.rightImage.getTag()).intValue() == index) {
                            StockStatusViews.updateStatusLayout(this.owner.owner.activity, local, holder.kBar, holder.contentLayout, holder.financeText, holder.centerText, holder.centerText, holder.rightImage);
                        }
                    } else {
                        if (((Integer) holder.kBar.getTag()).intValue() == index) {
                            StockStatusViews.updateFinanceKBar(this.owner.owner.activity, local, holder.kBar, holder.contentLayout);
                        }
                        if (((Integer) holder.financeText.getTag()).intValue() == index && ((Integer) holder.centerText.getTag()).intValue() == index && ((Integer) holder.centerText.getTag()).intValue() == index && ((Integer) holder.centerImage.getTag()).intValue() == index && ((Integer) holder.rightImage.getTag()).intValue() == index) {
                            StockStatusViews.updateStatusIcons(this.owner.owner.activity, local, holder.financeText, holder.centerText, holder.centerText, holder.centerImage, holder.rightImage, this.owner.owner.isDescriptionTagShown);
                        }
                    }
                    // Up/down and range are computed on the incoming item before the comparison.
                    // markChangedFields receives the remote item as its old value and the stored
                    // item as its new one.
                    StockItemUtils.calcUpdnAndRange(remoteItem);
                    this.owner.markChangedFields(holder, remoteItem, local);
                }
                // The merge runs whether or not the row is visible, so off-screen items hold
                // current data when scrolled back into view.
                if (this.owner.owner.config.getBoolean("Custom", false)) {
                    StockItemUtils.mergeItem((STKItem) this.owner.owner.customItemBundle.getParcelable(this.owner.owner.itemCodes[index]), remoteItem);
                } else {
                    StockItemUtils.mergeItem(this.owner.owner.itemList.get(index), remoteItem);
                }
                // isSorted is set by markChangedFields when a field changed; it is only consulted
                // after a visible row was processed.
                if (holder != null) {
                    this.owner.owner.scrollIndex = 0;
                    // While isSorted stays true, scrollIndex steps through 0, 250, ..., 1250,
                    // queueing six what 12 messages that carry the holder with those delays in ms,
                    // then reaches 1500 and breaks.
                    while (this.owner.owner.isSorted) {
                        if (this.owner.owner.scrollIndex >= 1500) {
                            break;
                        }
                        // The holder's finance text view is given the merged item before each
                        // message is queued.
                        holder.financeTextView.setStkItem(this.owner.owner.config.getBoolean("Custom", false) ? (STKItem) this.owner.owner.customItemBundle.getParcelable(this.owner.owner.itemCodes[index]) : this.owner.owner.itemList.get(index));
                        msg = Message.obtain();
                        msg.what = 12;
                        msg.obj = holder;
                        this.owner.owner.mainHandler.sendMessageDelayed(msg, (long) this.owner.owner.scrollIndex);
                        FinanceListFragment2 financeListFragment2 = this.owner.owner;
                        financeListFragment2.scrollIndex += 250;
                    }
                    // Reset after the row's messages are queued, so the next update starts with no
                    // pending change flag.
                    this.owner.owner.isSorted = false;
                }
            } catch (Exception e) {
            }
        }
        return true;
    }
}
