/*
 * Runs the banner's update steps on the handler's thread. Message 100 turns parsed rows into
 * titles, 101 shows them, and 103 clears the list and starts or restarts scrolling.
 */
package com.drateto.function.util;

import android.os.Handler;
import android.os.Message;

class MarqueeHandler extends Handler {
   final MarqueeBanner banner;

   MarqueeHandler(MarqueeBanner banner) {
      this.banner = banner;
   }

   @Override
   public void handleMessage(Message msg) {
      int i = 0;
      super.handleMessage(msg);
      switch (msg.what) {
         // 100: parsed news rows, title taken from column 4
         case 100:
            for (String[][] news = (String[][]) msg.obj; i < news.length; ++i) {
               String[] one = news[i];
               banner.newsTitles.add(one[4]);
            }

            // Message 101 reads banner.newsTitles directly rather than msg.obj.
            MarqueeHandler.this.sendMessage(MarqueeHandler.this.obtainMessage(101, banner.newsTitles));
            break;
         // 101: collected titles are shown
         case 101:
            String[] titles = banner.newsTitles.toArray(new String[banner.newsTitles.size()]);
            banner.showNews(titles);
            break;
         // 103: content set, marquee started or restarted
         case 103:
            // Clearing happens after showNews has copied the titles into its string, so the next
            // reply does not append to old ones.
            banner.newsTitles.clear();
            if (banner.isFirstRun) {
               banner.isFirstRun = false;
               banner.mtv.startMarquee();
            } else {
               banner.mtv.resetMarquee();
            }
            break;
         default:
            break;
      }

   }
}
