/*
 * Runs a background looper that owns the fragment's uiHandler, whose messages are processed by
 * QuoteUpdateCallback. markChangedFields flags quote fields that changed within the horizontally
 * visible columns. Column visibility comes from the fragment's scrollX and columnWidth. A detected
 * change sets the fragment's isSorted flag, which QuoteUpdateCallback reads afterwards.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Looper;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.StockItemUtils;

class MessageLoopThread extends Thread {
    final FinanceListFragment2 owner;

    MessageLoopThread(FinanceListFragment2 financeListFragment2) {
        this.owner = financeListFragment2;
    }

    @Override
    public void run() {
        // The looper must be prepared before the Handler is built on this thread, and loop blocks,
        // so uiHandler messages are handled here rather than on the main thread.
        Looper.prepare();
        this.owner.uiHandler = new Handler(new QuoteUpdateCallback(this));
        Looper.loop();
    }

    final void markChangedFields(NewsDetailViewHolder holder, STKItem oldItem, STKItem newItem) {
        boolean isIntegralScale;
        // Range of column indexes currently scrolled into view
        float diff = this.owner.scrollX / this.owner.columnWidth;
        // When the ratio is whole, e.g. 3.0, columns 3 to 5 count; otherwise, e.g. 3.5, the window
        // is one wider, 3.5 to 6.5, covering indexes 4 to 6.
        if (((float) ((int) diff)) == diff) {
            isIntegralScale = true;
        } else if (0.0f < diff && diff < 1.0f) {
            isIntegralScale = false;
        } else {
            isIntegralScale = false;
        }
        if (isIntegralScale) {
            this.owner.minScale = this.owner.scrollX / this.owner.columnWidth;
            this.owner.maxScale = this.owner.minScale + 2.0d;
        } else {
            this.owner.minScale = this.owner.scrollX / this.owner.columnWidth;
            this.owner.maxScale = this.owner.minScale + 3.0d;
        }
        // A field counts as changed only when its old value is non-null and differs from the new
        // one. Changed fields outside the window still set isSorted but are not recorded for
        // highlighting.
        for (int i = 0; i < this.owner.columnKeys.length; i++) {
            if (StockItemUtils.getFieldByKey(oldItem, this.owner.columnKeys[i]) != null && !StockItemUtils.getFieldByKey(oldItem, this.owner.columnKeys[i]).equals(StockItemUtils.getFieldByKey(newItem, this.owner.columnKeys[i]))) {
                this.owner.isSorted = true;
                if (((double) i) >= this.owner.minScale && ((double) i) <= this.owner.maxScale) {
                    // Items of type "ZZ" never have BUY or SELL recorded; other types have every
                    // changed column inside the window recorded.
                    if (newItem.type == null || !newItem.type.equals("ZZ")) {
                        holder.financeTextView.recordUpdate(oldItem.code, this.owner.columnKeys[i]);
                    } else if (!(this.owner.columnKeys[i].equals("BUY") || this.owner.columnKeys[i].equals("SELL"))) {
                        holder.financeTextView.recordUpdate(oldItem.code, this.owner.columnKeys[i]);
                    }
                }
            }
        }
    }
}
