/*
 * Timer task that asks the banner for fresh news, using its configured query and news types, on
 * each run.
 */
package com.drateto.function.util;

import java.util.TimerTask;

class MarqueeRefreshTask extends TimerTask {
   final MarqueeBanner banner;

   MarqueeRefreshTask(MarqueeBanner banner) {
      this.banner = banner;
   }

   @Override
   public void run() {
      banner.fetchNews(banner.queryType, banner.newsType);
   }
}
