/*
 * Dials the tapped content text only for fixed rows: row 4 on tab 0, and rows 2 or 6 on tab 1.
 * Every other row, and every row on tab 2, does nothing. getView attaches this listener to
 * contentView, so the clicked view is a TextView.
 */
package com.drateto.function.profitloss;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

class PhoneClickListener implements View.OnClickListener {
    final StockDistributionAdapter adapter;
    final int position;

    PhoneClickListener(StockDistributionAdapter adapter, int position) {
	this.adapter = adapter;
	this.position = position;
    }

    @Override
    public void onClick(View v) {

	String callNumber = ((TextView) v).getText().toString();
	if ((adapter.host.tabIndex == 0 && position == 4) || (adapter.host.tabIndex == 1 && (position == 2 || position == 6))) {
	    Log.d(StockBaseDataFragment.logTag, " calling");
	    Uri uri = Uri.parse("tel:" + callNumber);
	    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
	    adapter.host.startActivity(intent);
	}

    }
}
