/*
 * Handles refresh messages for AccountManagerFragment: it clears the previously built rows from
 * the account table and has the fragment rebuild them.
 */
package com.drateto.trade.account;

import android.os.Handler;
import android.os.Message;
import android.widget.TableLayout;

import com.drateto.trade.TradeViewIds;

class AccountRefreshHandler extends Handler {
	final AccountManagerFragment outer;

	AccountRefreshHandler(AccountManagerFragment fragment) {
		outer = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		TableLayout tl = (TableLayout) outer.rootView
				.findViewById(TradeViewIds.account_table);
		if (tl != null) {
			// Keeps only the table's first child and removes the rows, lines and hint appended
			// after it, so rebuildTable does not duplicate rows.
			tl.removeViews(1, tl.getChildCount() - 1);
			outer.rebuildTable();
		}
	}
}
