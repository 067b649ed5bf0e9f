/*
 * Shows a WarrantInfoDialog for one STKItem from ShowWebViewQueryCallback; the callback posts it
 * to the UI thread. The dialog gets the item's code, name and market type as titles and the
 * owner's heightRatio as text scale. StockClickHandler binds its actions before it is shown at the
 * bottom.
 */
package com.drateto.function;

import com.drateto.variable.object.STKItem;
import com.drateto.widget.WarrantInfoDialog;

class StockPopupRunnable implements Runnable {

    final STKItem item;
    final ShowWebViewQueryCallback outer;

    StockPopupRunnable(ShowWebViewQueryCallback cb, STKItem item) {
        this.outer = cb;
        this.item = item;
    }

    @Override
    public void run() {
        String[] dialogTitles = new String[]{
                item.code, item.name, item.marketType};

        WarrantInfoDialog dialog = new WarrantInfoDialog(
                outer.owner.activity, dialogTitles, false);
        dialog.setTextScale(outer.owner.heightRatio);

        StockClickHandler handler =
                new StockClickHandler(
                        outer.owner.activity, outer.owner.host);
        // Actions are bound before showAtBottom, so the dialog is complete when it appears.
        handler.bindItemActions(
                dialog, item.name, item.code, item.marketType);

        dialog.showAtBottom();
    }
}
