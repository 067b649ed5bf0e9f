/*
 * On message 0, turns the newsList filled by a query callback into ten-row pages. It pushes the
 * counts and data into the list fragment's adapter, refreshes the list and calls host.clearData();
 * other codes are ignored.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

   class NewsListHandler3 extends Handler {
    final TVStockNewsListFragment owner;

    NewsListHandler3(TVStockNewsListFragment fragment) {
        this.owner = fragment;
    }

   @Override
   public void handleMessage(Message msg) {
      switch(msg.what) {
      case 0:
         this.owner.hasQueried = true;
         // 23 items give 2 full pages plus 3, so 3 pages with 3 on the last. 20 items give 2 pages
         // with 10 on the last.
         this.owner.pageCount = this.owner.newsList.size() / 10;
         this.owner.lastPageCount = this.owner.newsList.size() % 10;
         if(this.owner.lastPageCount != 0) {
            ++this.owner.pageCount;
         } else if(this.owner.lastPageCount == 0) {
            this.owner.lastPageCount = 10;
         }

         this.owner.setPageCount(this.owner.pageCount);
         this.owner.setLastPageItemCount(this.owner.lastPageCount);
         this.owner.getAdapter().setData(this.owner.newsList);
         this.owner.getAdapter().notifyDataSetInvalidated();
         this.owner.refreshList();
         this.owner.host.clearData();
      default:
      }
   }
}
