/*
 * A click opens a titled dialog listing the fragment's single-month items, and does nothing when
 * that list is null or empty. Rows come from FutureDateAdapter2, which is given the fragment, its
 * root view and trade mode. The dialog's two buttons go to FutureDateOkListener and
 * FutureDateCancelListener, both holding this listener so they can reach the fragment.
 */
package com.drateto.trade.order;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.drateto.trade.TradeLayoutIds;
import com.drateto.trade.TradeStringIds;
import com.drateto.widget.text.DialogUtils;

class FutureDateClickListener2 implements View.OnClickListener {
    final FuturesOptionsStopOrder fragment;

    FutureDateClickListener2(FuturesOptionsStopOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.singleMonthItems != null && this.fragment.singleMonthItems.size() != 0) {
            ListView listView = (ListView) LayoutInflater.from(this.fragment.activity).inflate(TradeLayoutIds.fo_future_date_listview, null);
            listView.setAdapter(new FutureDateAdapter2(this.fragment.activity, this.fragment.singleMonthItems, this.fragment.rootView, this.fragment.tradeMode, this.fragment));
            // The dialog is kept on the fragment so the button listeners, and other shared-dialog
            // code, can later close it.
            this.fragment.alertDialog = DialogUtils.createTitledViewDialog(this.fragment.activity, this.fragment.selectedName, this.fragment.getResources().getString(TradeStringIds.fo_itemlist_title_text), listView, "", new FutureDateOkListener(this), "", new FutureDateCancelListener(this));
            this.fragment.alertDialog.show();
        }
    }
}
