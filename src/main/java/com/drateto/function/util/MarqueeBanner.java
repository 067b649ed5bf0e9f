/*
 * Builds a scrolling news ticker inside a FrameLayout and keeps it fed from a timer. The
 * constructor reads marquee settings from an internal JSON file. If that succeeds, a Timer runs
 * MarqueeRefreshTask at once and then repeatedly, requesting a news list from the server.
 * MarqueeNewsCallback parses the reply and posts it to MarqueeHandler, which collects the titles,
 * calls showNews, and then starts or restarts the marquee. The timer is cancelled when the owning
 * activity is destroyed.
 */
package com.drateto.function.util;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.MarqueeTextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class MarqueeBanner {
   /**
    * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
    * that builds the banner; all three message steps run there.
    */
   Handler handler;
   MarqueeTextView mtv;
   FrameLayout topNewsFL;
   Activity activity;
   private final int msgIdle = 102;
   private final int msgData = 100;
   private final int msgNewsList = 101;
   private final int msgRefresh = 103;
   Timer timer;
   private String count = "10";
   /**
    * Message 100 appends titles from the latest reply, and message 103 clears them after they are
    * displayed.
    */
   ArrayList<String> newsTitles = new ArrayList<String>();
   String queryType = "NEWS";
   String newsType = "CF";
   public boolean marqueeEnabled;
   /**
    * The first 103 message starts the marquee; every later one resets it.
    */
   boolean isFirstRun = true;
   TimerTask refreshTask;

   public MarqueeBanner(Activity activity) {
      this.handler = new MarqueeHandler(this);
      this.activity = activity;
      this.topNewsFL = new FrameLayout(this.activity);
      this.mtv = new MarqueeTextView(this.activity);
      this.timer = new Timer();
      // Stops the refresh timer once this activity is destroyed, then unregisters itself so the
      // callback is not kept alive.
      this.activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
         @Override
         public void onActivityDestroyed(Activity a) {
            if (a == MarqueeBanner.this.activity) {
               MarqueeBanner.this.timer.cancel();
               a.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
         }
         @Override
         public void onActivityCreated(Activity a, Bundle b) {}
         @Override
         public void onActivityStarted(Activity a) {}
         @Override
         public void onActivityResumed(Activity a) {}
         @Override
         public void onActivityPaused(Activity a) {}
         @Override
         public void onActivityStopped(Activity a) {}
         @Override
         public void onActivitySaveInstanceState(Activity a, Bundle b) {}
      });
      // The height is 45dp scaled.
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)DimensionTextUtility.scaleDp(this.activity, 45));
      this.topNewsFL.setLayoutParams(params);
      this.mtv.setTextColor(Color.BLACK);
      this.refreshTask = new MarqueeRefreshTask(this);
      if (this.loadSettings()) {
         // Fires at once and then a little before each pass ends: a duration of 10000 gives a
         // period of 9700 ms. If the settings fail to load, nothing is scheduled and the banner
         // stays empty.
         this.timer.schedule(this.refreshTask, 0L, (long)((double)this.mtv.duration * 0.97D));
      }

      this.applyTextSize();
      this.topNewsFL.addView(this.mtv);
   }

   private boolean loadSettings() {
      try {
         // Any failure here (reading the file, parsing the JSON, a missing key) disables the
         // marquee. Fields assigned before the failure keep their new values.
         String configs = FileStore.decodeUtf8Trimmed(ConfigLoader.readInternalFile(this.activity, "common_Marquee_Settings.json"));
         JSONObject json = new JSONObject(configs);
         this.mtv.duration = json.getInt("Duration");
         this.count = json.getString("Count");
         this.queryType = json.getString("QueryType");
         this.newsType = json.getString("NewsType");
         this.marqueeEnabled = true;
      } catch (Exception e) {
         this.marqueeEnabled = false;
      }

      return this.marqueeEnabled;
   }

   /**
    * Joins the titles after a fixed prefix, following each with four spaces, then posts 103 to
    * start or reset scrolling.
    */
   public void showNews(String[] news) {
      int i = 0;
      StringBuilder content = new StringBuilder();
      content.append("即時新聞:");

      for (int length = news.length; i < length; ++i) {
         String one = news[i];
         content.append(one);
         content.append("    ");
      }

      this.mtv.setContent(content.toString());
      this.handler.sendEmptyMessage(103);
   }

   /**
    * Called from the Timer thread; the reply is delivered to MarqueeNewsCallback.
    */
   public void fetchNews(String queryType, String newsType) {
      String content = TelegramRequestBuilder.getInstance().getNewsList(queryType, newsType, "10");
      PublishTelegram.getInstance().query("S", content, new MarqueeNewsCallback(this));
   }

   private void applyTextSize() {
      this.mtv.setTextSize(DimensionTextUtility.scaleDp(this.activity, 12));
   }

   public FrameLayout getContainer() {
      return this.topNewsFL;
   }
}
