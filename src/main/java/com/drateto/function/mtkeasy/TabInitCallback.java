/*
 * Builds the self page's pager when SelfPageFragment's handler delivers message 1, and returns
 * false for any other message.
 */
package com.drateto.function.mtkeasy;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class TabInitCallback implements Handler.Callback
{

	final SelfPageFragment fragment;

	TabInitCallback(SelfPageFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean handled = false;

		switch (msg.what)
		{
			// The list is cleared first, so a repeated message does not add pages. The callback
			// then adds pageCount new EditManagerFragment instances, copies titles from tabNames,
			// creates an adapter over the child fragment manager and binds the tab strip to the
			// pager.
			case 1:
				this.fragment.fragments.clear();

				for(int i = 0; i < this.fragment.pageCount; ++i)
					this.fragment.fragments.add(new EditManagerFragment());

				this.fragment.titles = new ArrayList<String>();
				for(int i = 0; i < this.fragment.tabNames.length; ++i)
					this.fragment.titles.add(this.fragment.tabNames[i]);

				this.fragment.pagerAdapter = new SelfPagerAdapter2(this.fragment, fragment.getChildFragmentManager(), this.fragment.fragments, this.fragment.titles);
				this.fragment.viewPager.setAdapter(this.fragment.pagerAdapter);

				this.fragment.tabLayout.setViewPager(this.fragment.viewPager);
				handled = true;

				break;
		}

		// Returning false lets the Handler go on to its own handleMessage for codes other than 1.
		return handled;
	}
}
