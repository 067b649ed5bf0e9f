/*
 * Applies one quote update to the list. msg.what is the group index and msg.obj is the updated
 * STKItem. The update is merged into the copy stored in customItemData, and if that row is on
 * screen, only views whose tag still equals the index are redrawn. The adapter is notified
 * afterwards in every case.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;

import com.drateto.function.util.MessageRecordUtil;
import com.drateto.function.util.StockStatusViews;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.widget.DiagramNC;

class FlatListUpdateCallback implements Handler.Callback {
    final FinanceListManagerFragment owner;

    FlatListUpdateCallback(FinanceListManagerFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        int groupPos = msg.what;
        // Turns the group index into its position in the flattened list, which also counts
        // expanded children, so it can be compared with visible positions.
        int flatPos = this.owner.quoteListView.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(groupPos));

        try {
            STKItem items = (STKItem) msg.obj;
            this.owner.requestItemDetail(items);
            // The message-record flag is set only while AppState.isSoundSettingChanged is true and
            // a record exists for this group and code.
            if (AppState.isSoundSettingChanged && MessageRecordUtil.hasRecordFlag(this.owner.activity, this.owner.groupId, items.code)) {
                items.hasMessageRecord = true;
            }

            // The update is merged into the stored item for stockCodes[groupPos]; the redraw below
            // reads that stored item, not the message object.
            StockItemUtils.mergeItem((STKItem) this.owner.customItemData.getParcelable(this.owner.stockCodes[groupPos]), items);
            // Only the rows currently on screen are redrawn
            if (flatPos >= this.owner.quoteListView.getFirstVisiblePosition() && flatPos < this.owner.quoteListView.getFirstVisiblePosition() + this.owner.quoteListView.getChildCount()) {
                // For example, flat position 12 with first visible position 10 gives child index 2
                // of the list view.
                int firstVisiblePos = flatPos - this.owner.quoteListView.getFirstVisiblePosition();

                FinanceRowHolder holder = (FinanceRowHolder) this.owner.quoteListView.getChildAt(firstVisiblePos).getTag();
                STKItem rowItem = (STKItem) this.owner.customItemData.getParcelable(this.owner.stockCodes[groupPos]);
                // Each view's tag holds the group index it was bound to; a view whose tag differs
                // from groupPos is skipped.
                if (((Integer) holder.priceText.getTag()).intValue() == groupPos && ((Integer) holder.changeText.getTag()).intValue() == groupPos && ((Integer) holder.volumeText.getTag()).intValue() == groupPos) {
                    holder.priceText.setSTKItem(rowItem);
                    holder.priceText.invalidate();
                }

                if (((Integer) holder.inOutBar.getTag()).intValue() == groupPos) {
                    StockStatusViews.updateInOutBar(this.owner.activity, holder.inOutBar, rowItem);
                }

                if (AppState.useStatusLayout) {
                    if (((Integer) holder.kBar.getTag()).intValue() == groupPos) {
                        StockStatusViews.updateStatusLayout(this.owner.activity, rowItem, holder.kBar, holder.headerLayout, holder.priceText, holder.changeText, holder.changeText, holder.sortImage);
                    }
                } else {
                    if (((Integer) holder.kBar.getTag()).intValue() == groupPos) {
                        StockStatusViews.updateFinanceKBar(this.owner.activity, rowItem, holder.kBar, holder.headerLayout);
                    }

                    StockStatusViews.updateStatusIcons(this.owner.activity, rowItem, holder.priceText, holder.changeText, holder.changeText, holder.expandImage, holder.sortImage, this.owner.showDescriptionTag);
                }

                if (((Integer) holder.diagram.getTag()).intValue() == groupPos) {
                    holder.diagram.setItem(rowItem);
                    holder.diagram.setPriceType(DiagramNC.PriceType.PRICE_HIGH_LOW);
                }

                if (((Integer) holder.dateText.getTag()).intValue() == groupPos) {
                    // The delay text fades only for special items while "Custom" is set, when
                    // indexFlag is false and no animation is already running; other items have
                    // their date view hidden.
                    if (AppState.isSpecialItem(rowItem) && this.owner.config.getBoolean("Custom", false)) {
                        if (!rowItem.indexFlag && holder.dateText.getAnimation() == null) {
                            StockStatusViews.fadeText(rowItem, holder.dateText, this.owner.props.getProperty("DELAY_TEXT", "\u5ef6\u9072"), 3000);
                        }
                    } else {
                        holder.dateText.setVisibility(View.GONE);
                    }
                }
            }

        } catch (Exception e) {
            // Any exception during the update is logged, and the adapter is still notified below.
            e.printStackTrace();
        }

        this.owner.quoteListAdapter.notifyDataSetChanged();
        return true;
    }
}
