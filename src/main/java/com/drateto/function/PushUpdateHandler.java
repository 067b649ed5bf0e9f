/*
 * Handles each push item that PushDataListener posts, with message.what as the row index and obj
 * as the pushed STKItem. It records the code in pendingBundle. In Custom mode it may flag the
 * stored item when sound alerts are on and the deal changed. If the row is on screen, it flashes
 * the row on any change and refreshes the in/out bar, K-bar and status icons. Finally it merges
 * the push into the stored item (customItemData in Custom mode, itemSet otherwise) and rebinds the
 * three item views.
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

class PushUpdateHandler
implements Handler.Callback
{
    final FinanceListManagerFragment page;

    PushUpdateHandler(FinanceListManagerFragment page)
    {
        this.page = page;
    }

    /** Applies push updates to the stock list. */
    public boolean handleMessage(Message message)
    {
        // isRequesting is set only after a query response has subscribed the codes, so earlier
        // pushes are consumed without effect.
        if (!this.page.isRequesting) {
            return true;
        }

        if (this.page.pendingBundle == null) {
            this.page.pendingBundle = new Bundle();
        }

        int i = message.what;

        STKItem pushedItem = (STKItem)message.obj;
        // pendingBundle records every code that has received a push.
        this.page.pendingBundle.putBoolean(pushedItem.code, true);

        // In Custom mode the stored item is found by code through stockCodes[i] in customItemData,
        // not by index in itemSet.
        if (this.page.config.getBoolean("Custom", false))
        {
            int j = 0;

            // j becomes 1 only when sound is on, the item has a record flag for this group, and
            // the deal differs. In that case the stored item gets hasOptions set and is written
            // back through customListHelper.
            if ((AppState.isSoundPlayOn) && (MessageRecordUtil.hasRecordFlag(this.page.activity, this.page.groupId, ((STKItem)this.page.customItemData.getParcelable(this.page.stockCodes[i])).code)))
            {
                if (!pushedItem.deal.equals(((STKItem)this.page.customItemData.getParcelable(this.page.stockCodes[i])).deal)) {
                    j = 1;
                    ((STKItem)this.page.customItemData.getParcelable(this.page.stockCodes[i])).hasOptions = true;
                }
            }
            if (j != 0) {
                this.page.customListHelper.setItem(i, (STKItem)this.page.customItemData.getParcelable(this.page.stockCodes[i]));
            }

        }

        // Converts the group index to a flat list position so it can be compared with the visible
        // range.
        int k = this.page.quoteListView.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(i));

        QuoteRowHolder holder = null;
        try
        {
            STKItem currentItem;
            // Only rows currently on screen are redrawn
            if ((k >= this.page.quoteListView.getFirstVisiblePosition()) && (k < this.page.quoteListView.getFirstVisiblePosition() + this.page.quoteListView.getChildCount()))
            {
                // Index among the visible children: flat position 12 with first visible position
                // 10 gives child 2.
                int m = k - this.page.quoteListView.getFirstVisiblePosition();

                holder = (QuoteRowHolder)this.page.quoteListView.getChildAt(m).getTag();

                if (this.page.config.getBoolean("Custom", false))
                    currentItem = (STKItem)this.page.customItemData.getParcelable(this.page.stockCodes[i]);
                else {
                    currentItem = this.page.itemSet.get(i);
                }

                // flashingEnabled picks which view flashes: flashView when on, rowFlashView when
                // off. Either way it flashes only when deal, extraB or extraC differs, and the
                // comparison uses the stored item before the merge below changes it.
                if (this.page.flashingEnabled)
                {
                    if ((pushedItem != null) && (currentItem != null) &&
                            ((!pushedItem.deal.equals(currentItem.deal)) || (!pushedItem.extraB.equals(currentItem.extraB)) || (!pushedItem.extraC.equals(currentItem.extraC))))
                    {
                        AppHelper.animateViewIn(this.page.activity, holder.flashView, AnimRes.push_fade_in_out);
                    }

                }

                if (!this.page.flashingEnabled)
                {
                    if ((pushedItem != null) && (currentItem != null) &&
                            ((!pushedItem.deal.equals(currentItem.deal)) || (!pushedItem.extraB.equals(currentItem.extraB)) || (!pushedItem.extraC.equals(currentItem.extraC))))
                    {
                        AppHelper.animateViewIn(this.page.activity, holder.rowFlashView, AnimRes.push_fade_in_out);
                    }

                }

                // Each sub-view's tag holds the group index it was last bound to. A view is
                // updated only while that tag still equals i, so recycled rows now showing another
                // stock are left alone.
                if (((Integer)holder.inOutBar.getTag()).intValue() == i) {
                    StockStatusViews.updateInOutBar(this.page.activity, holder.inOutBar, currentItem);
                }
                // With notifications enabled, the K-bar and status icons are redrawn in one call.
                // Otherwise the K-bar and the icons are checked and updated separately.
                if (AppState.isNotifyEnabled)
                {
                    if ((((Integer)holder.kBarView.getTag()).intValue() == i) &&
                            (((Integer)holder.firstStatusIcon.getTag()).intValue() == i) &&
                            (((Integer)holder.secondStatusIcon.getTag()).intValue() == i) &&
                            (((Integer)holder.secondStatusIcon.getTag()).intValue() == i) &&
                            (((Integer)holder.thirdStatusIcon.getTag()).intValue() == i) &&
                            (((Integer)holder.fourthStatusIcon.getTag()).intValue() == i))
                    {
                        StockStatusViews.updateStatusLayout(this.page.activity, currentItem, holder.kBarView, holder.kBarLabel, holder.firstStatusIcon, holder.secondStatusIcon, holder.secondStatusIcon, holder.fourthStatusIcon);
                    }

                }
                else
                {
                    if (((Integer)holder.kBarView.getTag()).intValue() == i) {
                        StockStatusViews.updateFinanceKBar(this.page.activity, currentItem, holder.kBarView, holder.kBarLabel);
                    }

                    if ((((Integer)holder.firstStatusIcon.getTag()).intValue() == i) &&
                            (((Integer)holder.secondStatusIcon.getTag()).intValue() == i) &&
                            (((Integer)holder.secondStatusIcon.getTag()).intValue() == i) &&
                            (((Integer)holder.thirdStatusIcon.getTag()).intValue() == i) &&
                            (((Integer)holder.fourthStatusIcon.getTag()).intValue() == i))
                    {
                        StockStatusViews.updateStatusIcons(this.page.activity, currentItem, holder.firstStatusIcon, holder.secondStatusIcon, holder.secondStatusIcon, holder.thirdStatusIcon, holder.fourthStatusIcon, this.page.showDescriptionTag);
                    }

                }

            }

            // The merge runs whether or not the row is visible, so the stored data stays current
            // for later binding.
            if (this.page.config.getBoolean("Custom", false))
                StockItemUtils.mergeItem((STKItem)this.page.customItemData.getParcelable(this.page.stockCodes[i]), pushedItem);
            else {
                StockItemUtils.mergeItem(this.page.itemSet.get(i), pushedItem);
            }
            // holder is non-null only when the row was visible. Its three item views are rebound
            // to the merged item and redrawn through postInvalidate.
            if (holder != null)
            {
                holder.firstStkItemView.setSTKItem(this.page.config.getBoolean("Custom", false) ? (STKItem)this.page.customItemData.getParcelable(this.page.stockCodes[i]) : this.page.itemSet.get(i));

                holder.firstStkItemView.postInvalidate();

                holder.secondStkItemView.setSTKItem(this.page.config.getBoolean("Custom", false) ? (STKItem)this.page.customItemData.getParcelable(this.page.stockCodes[i]) : this.page.itemSet.get(i));

                holder.secondStkItemView.postInvalidate();

                holder.thirdStkItemView.setSTKItem(this.page.config.getBoolean("Custom", false) ? (STKItem)this.page.customItemData.getParcelable(this.page.stockCodes[i]) : this.page.itemSet.get(i));

                holder.thirdStkItemView.postInvalidate();
            }
        } catch (Exception e) {
        }
        // Returns true whether or not the update succeeded; exceptions in the try block are
        // swallowed.
        return true;
    }
}
