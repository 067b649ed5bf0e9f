/*
 * Runs NewsFragment2's handler messages on the handler's thread. Message 0 clears a view's
 * background, 1 gives the parsed news items to the current tab's adapter, and 2 sends a fresh news
 * request.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

class NewsMessageHandler implements Handler.Callback {

	final NewsFragment2 fragment;

	NewsMessageHandler(NewsFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // clear the item background
			((View) msg.obj).setBackgroundColor(Color.TRANSPARENT);
			break;

		case 1: // news list received

            // currentPage is read when the message is handled, so the items go to whichever tab is
            // shown at that moment.
            fragment.loaded = true;
            fragment.listAdapters.get(fragment.currentPage).setItems(fragment.newsItems);
            fragment.listAdapters.get(fragment.currentPage).notifyDataSetInvalidated();
            ((ListView) fragment.pageViews.get(fragment.currentPage)).invalidate();
            fragment.host.clearData();
			break;
		case 2: // request the news list

            fragment.requestNews();
			break;
		}

		// Returning false lets the Handler run its own handleMessage as well.
		return false;
	}
}
