/*
 * Applies a tab selection posted by selectTab, where what 1 carries the page index in arg1.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

class TabMessageCallback implements Handler.Callback {

	final StockOptionTabsFragment owner;

	TabMessageCallback(StockOptionTabsFragment stockOptionTabsFragment) {
		super();
		this.owner = stockOptionTabsFragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean consumed = false;
		switch (msg.what) {
		case 1:
			// Tells the page it was selected through onActivityResult with request code 1500, then
			// moves the pager and refreshes the adapter. Other what values return false.
			Fragment page = owner.pages.get(msg.arg1);
			page.onActivityResult(1500, 0, null);

			owner.viewPager.setCurrentItem(msg.arg1);
			if (owner.pagerAdapter != null) {
				owner.pagerAdapter.notifyDataSetChanged();
			}
			consumed = true;
			break;
		}

		return consumed;
	}
}
