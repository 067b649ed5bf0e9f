/*
 * Background service that fetches news for the edge panel and schedules its redraw cycle. Work
 * runs as numbered messages on EdgeNewsHandler, bound to the main looper. onStartCommand maps the
 * IntentNewsType values sent by EdgeNewsProvider into cancelling and re-posting those messages.
 * fetchNews enqueues a request whose EdgeNewsResponseHandler callback receives the service, and
 * onConfigurationChanged redraws every panel from newsItems through EdgeNewsProvider.updateWidget.
 */
package com.drateto.appwidget;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.HandlerThread;
import android.os.IBinder;

import com.drateto.appwidget.layout.NewsItem;
import com.drateto.finance.resources.util.UrlBuilder;
import com.samsung.android.sdk.look.cocktailbar.SlookCocktailManager;

import java.util.ArrayList;

public class EdgeNewsUpdater extends Service {

    private final int refreshType;
    private HandlerThread handlerThread;

    EdgeNewsHandler handler;
    /**
     * Current headlines; null until set, which the provider draws as a panel without an item.
     */
    ArrayList<NewsItem> newsItems;

    public EdgeNewsUpdater() {
        super();
        refreshType = 5;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (handlerThread == null) {
            handlerThread = new HandlerThread("EdgeNewsUpdater");
        }

        if (handler == null) {
            handler = new EdgeNewsHandler(this, this, getMainLooper());
        }

        if (handler.hasMessages(3)) {
            handler.removeMessages(3);
        }
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }

        // Each service creation restarts the headline cycle at the first item.
        getPreferences()
                .edit()
                .putInt("ShareEdgeNewsItemPosition", 1)
                .commit();

        handler.sendEmptyMessage(1);
        handler.sendEmptyMessage(3);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Unlike the index updater, a pending message 1 survives a configuration change; only 4
        // and 3 are cancelled, and 3 returns after 3 s.
        if (handler.hasMessages(4)) {
            handler.removeMessages(4);
        }
        if (handler.hasMessages(3)) {
            handler.removeMessages(3);
        }

        ComponentName provider = new ComponentName(this, getProviderClass());
        SlookCocktailManager model = SlookCocktailManager.getInstance(this);

        getPreferences().edit().putInt("ShareEdgeNewsLayoutPosition", 1).commit();

        int[] widgets = model.getCocktailIds(provider);

        if (widgets != null) {
            for (int i=0; i<widgets.length; i++) {
                // forceUpdate true redraws without advancing the layout or item positions.
                EdgeNewsProvider.updateWidget(this, model, widgets[i], newsItems, true, getUpdaterClass());
            }
        }

        handler.sendEmptyMessageDelayed(3, 3000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handlerThread != null) {
            handlerThread.quit();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("IntentNewsType")) {
            int refreshType = intent.getIntExtra("IntentNewsType", 0);
            if (refreshType == 1) {

                // Type 1 posts message 1 at once and 3 after one second, without cancelling
                // pending ones.
                handler.sendEmptyMessageDelayed(3, 1000L);
                handler.sendEmptyMessage(1);

            } else if (refreshType == 3) {

                // Type 3 keeps at most one pending 1 and one pending 3.
                if (handler.hasMessages(1)) {
                    handler.removeMessages(1);
                }
                if (handler.hasMessages(3)) {
                    handler.removeMessages(3);
                }

                handler.sendEmptyMessage(1);
                handler.sendEmptyMessageDelayed(3, 3000L);

            } else if (refreshType == 4) {

                if (handler.hasMessages(1)) {
                    handler.removeMessages(1);
                }

            } else if (refreshType == 5) {

                // Setting ShareEdgeNewsRefresh makes the provider show its progress bar instead of
                // the refresh icon.
                getPreferences().edit().putBoolean("ShareEdgeNewsRefresh", true).commit();

                if (handler.hasMessages(1)) {
                    handler.removeMessages(1);
                }

                if (handler.hasMessages(5)) {
                    handler.removeMessages(5);
                }

                if (handler.hasMessages(3)) {
                    handler.removeMessages(3);
                }

                // Pending 1, 5 and 3 are cleared first so repeated taps do not stack them; message
                // 1 is re-posted after 300000 ms, five minutes.
                handler.sendEmptyMessageDelayed(5, 500L);
                handler.sendEmptyMessageDelayed(3, 3000L);
                handler.sendEmptyMessage(4);
                handler.sendEmptyMessageDelayed(1, 300000L);
            }
        }
        // The last intent is redelivered if the process is killed after this start.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    final void fetchNews() {
        String url = UrlBuilder.buildNewsExportUrl(this, "Internet", null);
        RequestQueue q = RequestQueue.getInstance();
        // The request times out after 3000 ms; its callback holds this service.
        q.enqueue(new NetworkTask(q)
                .setTimeout(3000L)
                .setCallback(new EdgeNewsResponseHandler(this))
                .setRequest(url, 1, true)
        );
    }

    final SharedPreferences getPreferences() {
        return getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public Class<?> getUpdaterClass() {
        return EdgeNewsUpdater.class;
    }

    public Class<?> getProviderClass() {
        return EdgeNewsProvider.class;
    }

}
