/*
 * Turns a tapped stock (message 1 carrying an STKItem) into either an error dialog or a warrant
 * info dialog shown at the bottom of the screen; when the shared order handler allows ordering,
 * the buy and sell buttons get ConfirmBuyClickListener and ConfirmSellClickListener, otherwise
 * plain item actions are bound.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.widget.WarrantInfoDialog;
import com.drateto.widget.text.DialogUtils;

class NewsDetailMessageCallback implements Handler.Callback {
    final FinanceNewsDetailFragment newsDetailFragment;

    NewsDetailMessageCallback(FinanceNewsDetailFragment newsDetailFragment) {
        this.newsDetailFragment = newsDetailFragment;
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1:
                STKItem item = (STKItem) message.obj;
                // The dialog path needs a non-null item with no category2 and with both marketType
                // and type set; anything else ends in an error dialog.
                if (item == null || item.category2 != null || item.marketType == null || item.type == null) {
                    // A null item or a null category2 gives the generic ERROR_ITEM text, for
                    // example an item that lacks only type; when category2 is set, its text is
                    // shown as the message.
                    if (item == null || item.category2 == null) {
                        DialogUtils.createSimpleDialog(this.newsDetailFragment.activity, this.newsDetailFragment.props.getProperty("ERROR_ITEM")).show();
                    } else {
                        DialogUtils.createSimpleDialog(this.newsDetailFragment.activity, item.category2).show();
                    }
                } else {
                    String[] codes = {item.code, item.name, item.marketType};
                    // canOrder decides both the dialog's flag and which set of listeners is bound
                    // below.
                    boolean closeClick = TradeRegistry.orderHandler.canOrder(item);
                    WarrantInfoDialog warrantInfoDialog = new WarrantInfoDialog(this.newsDetailFragment.activity, codes, closeClick);
                    warrantInfoDialog.setTextScale(this.newsDetailFragment.stage3TextScale);
                    StockClickHandler stockClickHandler = new StockClickHandler(this.newsDetailFragment.activity, this.newsDetailFragment.host, this.newsDetailFragment.rootView);
                    // With autoScroll off, the click handler is told not to open the detail view.
                    if (!this.newsDetailFragment.autoScroll) {
                        stockClickHandler.setOpenDetail(false);
                    }
                    if (closeClick) {
                        stockClickHandler.bindClickListeners(warrantInfoDialog, item.name, item.code, item.marketType, new ConfirmBuyClickListener(this, item, warrantInfoDialog), new ConfirmSellClickListener(this, item, warrantInfoDialog));
                    } else {
                        stockClickHandler.bindItemActions(warrantInfoDialog, item.name, item.code, item.marketType);
                    }
                    warrantInfoDialog.showAtBottom();
                }
                // Returning true marks message 1 as consumed; every other code returns false, so
                // the Handler's own handleMessage still runs.
                return true;
            default:
                return false;
        }
    }
}
