package com.drateto.trade.order;

import android.os.Message;
import android.view.View;

import com.drateto.variable.utility.ConfigLoader;

/**
 * Click handler of {@link StockOrderFragment} that queries the stock for the entered id,
 * or reports an invalid id.
 */
class ChangeStockClickListener implements View.OnClickListener {
	private final StockOrderFragment owner;

	ChangeStockClickListener(StockOrderFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.stockIdSubmitted = true;
		// The first clause reduces to !stockIdPending && stkItem != null. An id of 1 to 6
		// characters such as "12345" is queried, while "1234567" posts message 7.
		if ((!owner.stockIdPending && (owner.stockIdPending || owner.stkItem != null))
				|| owner.stockIdInput == null
				|| owner.stockIdInput.getText().toString().length() > 6
				|| owner.stockIdInput.getText().toString().length() < 1) {
			Message ms = new Message();
			ms.what = 7;
			ms.obj = "";
			owner.uiHandler.sendMessage(ms);
		} else {
			owner.loadStock(owner.stockIdInput.getText().toString());
			// Cleared only after the query call.
			owner.stockIdPending = false;
		}
		if (owner.stockIdInput != null) {
			ConfigLoader.hideSoftKeyboard(owner.activity);
		}
	}
}
