/*
 * Dials a phone number when a list row is tapped. The row's tag holds its ItemViewHolder3. The
 * dialer opens with the row's content text only when the row title contains either of the two
 * phone keywords that StockDistributionAdapter.getView also checks before adding the phone icon.
 */
package com.drateto.function.profitloss;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

class CallClickListener implements View.OnClickListener {
    final StockDistributionAdapter adapter;

    CallClickListener(StockDistributionAdapter adapter) {
	this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
	ItemViewHolder3 itemHolder = (ItemViewHolder3) v.getTag();
	String callNumber = itemHolder.contentView.getText().toString();
	String callNumberTitle = itemHolder.titleView.getText().toString();
	if (callNumberTitle != null && (callNumberTitle.indexOf("總機") >= 0 || callNumberTitle.indexOf("電話") >= 0)
		&& callNumber != null) {
	    Log.d(StockBaseDataFragment.logTag, " calling");
	    Uri uri = Uri.parse("tel:" + callNumber);
	    // ACTION_DIAL opens the dialer with the number and needs no permission.
	    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
	    adapter.host.startActivity(intent);

	}
    }
}
