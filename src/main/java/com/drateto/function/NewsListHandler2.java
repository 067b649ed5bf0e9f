/*
 * Applies a parsed news list to its NewsListFragment4 when message 0 arrives; all other messages
 * are ignored.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

class NewsListHandler2 extends Handler {
	final NewsListFragment4 owner;

	NewsListHandler2(NewsListFragment4 owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0x00:
			this.owner.loading = true;
			// Pages hold ten items, with a partial last page: 23 items give 3 pages with 3 on the
			// last, 20 give 2 pages with 10 on the last, and an empty list gives 0 pages with a
			// last size of 10.
			this.owner.pageCount2 = this.owner.newsItems.size() / 10;
			this.owner.lastPageSize = this.owner.newsItems.size() % 10;
			if (this.owner.lastPageSize != 0) {
				this.owner.pageCount2++;
			} else if (this.owner.lastPageSize == 0) {
				this.owner.lastPageSize = 10;
			}
			this.owner.setPageCount(this.owner.pageCount2);
			this.owner.setLastPageItemCount(this.owner.lastPageSize);
			this.owner.getAdapter().setData(
					this.owner.newsItems);
			this.owner.getAdapter().notifyDataSetInvalidated();
			this.owner.refreshList();
			this.owner.host.clearData();
			break;
		default:
			break;
		}
	}
}
