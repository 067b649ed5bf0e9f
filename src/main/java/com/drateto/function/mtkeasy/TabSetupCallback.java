/*
 * Builds the news screen's pages when message 1 arrives, which only happens after onCreateView has
 * found the pager and tab strip.
 */
package com.drateto.function.mtkeasy;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class TabSetupCallback implements Handler.Callback {
	final EasySelfFragment fragment;

	TabSetupCallback(EasySelfFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean done = false;
		switch (msg.what) {
			case 1: {
				// Cleared first so that a repeated message rebuilds the pages instead of appending
				// more.
				fragment.pages.clear();
				for (int i=0; i<fragment.pageCount; i++)
					fragment.pages.add(new NewsFragment());

				fragment.tabTitles = new ArrayList<String>();
				for (int j=0; j<fragment.tabTitleArray.length; j++)
					fragment.tabTitles.add(fragment.tabTitleArray[j]);

				// Built on the child fragment manager and given the fragment's own lists, so the
				// adapter and the fragment share the same page and title data.
				fragment.pagerAdapter = new TabPagerAdapter2(fragment, fragment.getChildFragmentManager(),
					fragment.pages, fragment.tabTitles);
				fragment.viewPager.setAdapter(fragment.pagerAdapter);

				// Runs after setAdapter so the pager has pages to move to. Tab 0 needs no call
				// because the pager already starts there.
				if (fragment.lastTab!=0)
					fragment.selectTab(fragment.lastTab);

				// The tab strip is attached only after the adapter is in place, and the page
				// listener is added last.
				fragment.tabLayout.setViewPager(fragment.viewPager);
				fragment.tabLayout.setOnPageChangeListener(new TabPageChangeListener2(this));

				done = true;
				break;
			}
			default:
				break;
		}

		// Returning false for any other code lets the Handler pass the message on to its own
		// handleMessage.
		return done;
	}
}
