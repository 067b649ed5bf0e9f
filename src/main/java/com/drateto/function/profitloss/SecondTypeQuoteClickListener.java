/*
 * Opens the quote list for the second category of a type-quote row and is bound to the row's
 * right-hand column. It acts only when the item has at least two codes; with one code or none the
 * click does nothing. Before it navigates, it reports the host's group, page and tab positions to
 * the parent fragment through onActivityResult with request code 1031.
 */
package com.drateto.function.profitloss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drateto.variable.object.nativeafter.ADCompanyTypeQuoteItem;

class SecondTypeQuoteClickListener implements View.OnClickListener {
    final StockDistributionAdapter adapter;
    final int position;

    SecondTypeQuoteClickListener(StockDistributionAdapter adapter, int position) {
	this.adapter = adapter;
	this.position = position;
    }

    @Override
    public void onClick(View v) {
	ADCompanyTypeQuoteItem typeQuote = (ADCompanyTypeQuoteItem) adapter.getItem(position);
	if (typeQuote.typeQuoteCodes != null && typeQuote.typeQuoteCodes.size() >= 2) {
	    Intent intent = new Intent();
	    intent.putExtra("NativeBackGroup", adapter.host.nativeGroupPos);
	    intent.putExtra("NativeBackIndex", adapter.host.pagePos);
	    intent.putExtra("NativeBackTab", adapter.host.tabIndex);
	    adapter.host.getParentFragment().onActivityResult(1031, 0, intent);

	    // Index 1 is used for both the code and the name, so typeNames needs two entries as well.
	    String listId = "STK" + typeQuote.typeQuoteCodes.get(1);
	    Bundle outerBundle = new Bundle();
	    outerBundle.putString("FunctionType", "EventManager");
	    Bundle bundle = new Bundle();
	    bundle.putString("MarketType", listId);
	    bundle.putString("FunctionName", typeQuote.typeNames.get(1));
	    outerBundle.putString("FunctionEvent", "FinanceListManager");
	    outerBundle.putBundle("Config", bundle);
	    adapter.host.host.restoreState(outerBundle);

	}
    }
}
