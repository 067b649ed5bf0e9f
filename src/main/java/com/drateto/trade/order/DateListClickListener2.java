/*
 * Opens the month-selection dialog for a stop order. When the panel has month items, it inflates a
 * list, binds a FutureDateAdapter2 over them with the panel as date listener, and shows it in a
 * titled dialog with OK and cancel listeners.
 */
package com.drateto.trade.order;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeStrings;
import com.drateto.widget.text.DialogUtils;

class DateListClickListener2 implements View.OnClickListener
{
	final StopOrderFragment panel;

	DateListClickListener2(StopOrderFragment panel)
	{
		this.panel = panel;
	}

	@Override public void onClick(View v)
	{
        // With a null or empty month list the click is ignored, so no empty dialog appears.
        if (panel.singleItems != null && panel.singleItems.size() != 0)
		{
			//進入日期清單
			ListView view = (ListView) LayoutInflater.from(panel.activity).inflate(TradeLayouts.fo_future_date_listview, null);
			FutureDateAdapter2 adapter = new FutureDateAdapter2(panel.activity, panel.singleItems, panel.rootView, panel.mode, panel);
			view.setAdapter(adapter);
			String productName = panel.productName;
			String itemListTitle = panel.getResources().getString(TradeStrings.fo_itemlist_title_text);
			// Kept in panel.alertDialog, the same field the cancel listener closes.
			panel.alertDialog = DialogUtils.createTitledViewDialog(panel.activity, productName, itemListTitle, view, "", new DateListOkListener(this), "", new DateListCancelListener(this));
			panel.alertDialog.show();
		}
	}
}
