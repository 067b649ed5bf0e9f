/*
 * Runs the detail fragment's message queue. Messages 0 and 3 switch to the page in msg.obj,
 * rebuild the pager and schedule message 2. Message 2 refreshes that page and syncs the tab strip
 * 100 ms later. Message 1 refreshes the current page only when a refresh is pending and loading is
 * idle.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

class DetailMessageCallback implements Handler.Callback {
	final StockDetailFragment5 owner;

	DetailMessageCallback(StockDetailFragment5 owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean result = false;
		switch (msg.what) {
			case 0:
				owner.selectedPage = (Integer) msg.obj;
				owner.setupPager();
				owner.viewPager.setCurrentItem(owner.selectedPage);
				owner.handler.sendEmptyMessageDelayed(2, 100L);
				result = true;
				break;
			case 1:
				// needsRefresh is cleared before the isAdded check, so a request arriving while
				// detached is dropped, not retried.
				if (owner.loadState == 0 && owner.needsRefresh) {
					owner.needsRefresh = false;
					if (!owner.isAdded()) {
						break;
					}

					BaseFragment fragment = owner.pagerAdapter.findPagerFragment(owner.getChildFragmentManager(), owner.selectedPage);
					// skipRefresh, set by refresh(), holds back this page reload until message 2
					// has done it.
					if (fragment != null && !owner.skipRefresh) {
						fragment.onItemSelected(owner.stkItem11);
						fragment.refresh();
					}

					// The tab is reselected only when the remembered tab is missing or points at
					// another page.
					if (owner.selectedTab == null || owner.selectedTab.getPosition() != owner.selectedPage) {
						owner.tabLayout.getTabAt(owner.selectedPage).select();
						owner.tabLayout.highlightTab(owner.selectedPage);
					}

					owner.functionId = owner.codes.get(owner.selectedPage);
				}
				result = true;
				break;
			case 2:
				// When the fragment is not added, nothing runs and the message reports false.
				if (owner.isAdded()) {
					BaseFragment fragment = owner.pagerAdapter.findPagerFragment(owner.getChildFragmentManager(), owner.selectedPage);
					if (fragment != null) {
						fragment.onItemSelected(owner.stkItem11);
						fragment.refresh();
					}

					owner.tabLayout.getTabAt(owner.selectedPage).select();
					owner.tabLayout.highlightTab(owner.selectedPage);
					owner.tabLayout.invalidate();
					owner.skipRefresh = false;
					result = true;
				}
				break;
			case 3:
				owner.selectedPage = (Integer) msg.obj;
				owner.setupPager();
				owner.viewPager.setCurrentItem(owner.selectedPage);
				owner.handler.sendEmptyMessageDelayed(2, 100L);
				result = true;
				break;
			default:
				break;
		}

		return result;
	}
}
