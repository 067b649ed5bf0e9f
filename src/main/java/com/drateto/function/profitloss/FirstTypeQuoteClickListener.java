/*
 * Opens the quote list for the first category of a type-quote row. On click it looks up the row's
 * ADCompanyTypeQuoteItem and acts only if the item has at least one code. It first calls the
 * parent fragment's onActivityResult with request code 1031 and the host's group, page and tab
 * positions. It then calls the host's own host's restoreState with a bundle naming the
 * FinanceListManager event and the chosen market.
 */
package com.drateto.function.profitloss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drateto.variable.object.nativeafter.ADCompanyTypeQuoteItem;

class FirstTypeQuoteClickListener implements View.OnClickListener {
    final StockDistributionAdapter adapter;
    final int position;

    FirstTypeQuoteClickListener(StockDistributionAdapter adapter, int position) {
	this.adapter = adapter;
	this.position = position;
    }

    @Override
    public void onClick(View v) {
	ADCompanyTypeQuoteItem typeQuote = (ADCompanyTypeQuoteItem) adapter.getItem(position);
	if (typeQuote.typeQuoteCodes != null && typeQuote.typeQuoteCodes.size() != 0) {

	    Intent intent = new Intent();
	    intent.putExtra("NativeBackGroup", adapter.host.nativeGroupPos);
	    intent.putExtra("NativeBackIndex", adapter.host.pagePos);
	    intent.putExtra("NativeBackTab", adapter.host.tabIndex);
	    adapter.host.getParentFragment().onActivityResult(1031, 0, intent);

	    // The market id is "STK" plus the first code, so code "24" gives "STK24". typeNames also
	    // needs an entry at index 0, because get(0) throws otherwise.
	    String listId = "STK" + typeQuote.typeQuoteCodes.get(0);
	    Bundle outerBundle = new Bundle();
	    outerBundle.putString("FunctionType", "EventManager");
	    Bundle bundle = new Bundle();
	    bundle.putString("MarketType", listId);
	    bundle.putString("FunctionName", typeQuote.typeNames.get(0));
	    outerBundle.putString("FunctionEvent", "FinanceListManager");
	    outerBundle.putBundle("Config", bundle);
	    adapter.host.host.restoreState(outerBundle);

	}
    }
}
