/*
 * Opens a titled dialog that lists the page's stop order rows through a FutureDateAdapter2.
 * DateConfirmListener3 and DateCancelListener2 are wired as its buttons, and the dialog is stored
 * in the page's alertDialog field so those listeners can reach it.
 */
package com.drateto.trade.order;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeStrings;
import com.drateto.widget.text.DialogUtils;

class DateSelectClickListener implements View.OnClickListener {
    final FoStopOrderPage owner;

    DateSelectClickListener(FoStopOrderPage fragment) {
        this.owner = fragment;
    }

    public void onClick(View view) {
        // A null or empty row list leaves nothing to choose, so the click is ignored and no dialog
        // is built.
        if (this.owner.stopOrderRows != null && this.owner.stopOrderRows.size() != 0) {
            ListView listView = (ListView) LayoutInflater.from(this.owner.activity).inflate(TradeLayouts.fo_future_date_listview, null);
            // The adapter receives the same rows together with the page's content view, its
            // current order mode and the page itself.
            listView.setAdapter(new FutureDateAdapter2(this.owner.activity, this.owner.stopOrderRows, this.owner.contentView, this.owner.orderMode, this.owner));
            // The dialog is stored on the owner before show, because the cancel listener closes it
            // through owner.alertDialog.
            this.owner.alertDialog = DialogUtils.createTitledViewDialog(this.owner.activity, this.owner.productName, this.owner.getResources().getString(TradeStrings.fo_itemlist_title_text), listView, "", new DateConfirmListener3(this), "", new DateCancelListener2(this));
            this.owner.alertDialog.show();
        }
    }
}
