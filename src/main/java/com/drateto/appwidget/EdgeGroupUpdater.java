package com.drateto.appwidget;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.drateto.appwidget.net.StockUtils;
import com.drateto.finance.resources.util.UrlBuilder;

import java.util.HashSet;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service that keeps quotes for the stocks of the shared group (list "1") and pushes them to the
 * edge group panel. EdgeGroupHandler runs its numbered messages on the main looper.
 */
public class EdgeGroupUpdater extends Service {

    EdgeGroupHandler handler;
    /** Quotes by 1-based position in the group. */
    Hashtable<Integer, IndexItem> cachedItems = new Hashtable<Integer, IndexItem>();
    /** Position of each stock code in the group. */
    Hashtable<String, Integer> itemPositions = new Hashtable<String, Integer>();
    String[] stockIds = new String[0];

    @Override
    public void onCreate() {
        super.onCreate();
        if (handler == null) {
            handler = new EdgeGroupHandler(this, this, getMainLooper());
        }
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * "IntentGroupType" 1 checks the group soon, 3 refreshes now, 4 stops refreshing, 5 redraws
     * and fetches every quote.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("IntentGroupType")) {
            int type = intent.getIntExtra("IntentGroupType", 0);
            if (type == 1) {
                handler.sendEmptyMessageDelayed(3, 1000L);
            } else if (type == 3) {
                handler.removeMessages(1);
                handler.removeMessages(3);
                handler.sendEmptyMessage(1);
                handler.sendEmptyMessageDelayed(3, 3000L);
            } else if (type == 4) {
                handler.removeMessages(1);
            } else if (type == 5) {
                handler.removeMessages(5);
                handler.sendEmptyMessageDelayed(5, 500L);
                handler.sendEmptyMessage(4);
            }
        }
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    final void refreshItems() {
        scheduleUpdate(cachedItems.isEmpty());
    }

    /**
     * With forceAll every stock of the group is requested; otherwise only those in trading hours.
     */
    final void scheduleUpdate(boolean forceAll) {
        StringBuilder codes = new StringBuilder();
        for (String stockId : stockIds) {
            IndexItem item = cachedItems.get(itemPositions.get(stockId));
            if (forceAll || (item != null && StockUtils.isInTradingHours(item.tradeDate, item.tradeHour))) {
                codes.append(stockId).append(",");
            }
        }
        if (codes.length() > 0) {
            String[] codeArray = String.valueOf(codes).split(",");
            String url = UrlBuilder.buildStockListUrl(this, "Internet", codeArray, WidgetSTKData.keysSector);
            RequestQueue q = RequestQueue.getInstance();
            q.enqueue(new NetworkTask(q)
                .setTimeout(3000L)
                .setCallback(new StockUpdateCallback(this, codeArray))
                .setRequest(url, 1, true));
        }
    }

    /**
     * Fills item from one JSON quote and stores it at the stock's position in the group.
     */
    final void parseStock(IndexItem item, JSONObject data, HashSet<String> codeSet) throws JSONException {
        item.stockId = data.getString("sid");
        codeSet.add(item.stockId);
        item.name = data.getString("n");
        item.deal = data.getString("d");
        item.date = data.getString("dt");
        item.time = data.getString("t");
        if (item.time != null && item.time.length() >= 5) {
            item.time = item.time.substring(0, 5);
        }
        item.change = data.getString("chg");
        item.changePercent = data.getString("chgp");
        item.close = data.getString("c");
        item.volume = data.getString("v");
        item.marketId = data.getString("mid");
        item.tradeDate = data.getString("tradedate");
        item.tradeHour = data.getString("tradehour");
        item.sector = data.getString("sector");
        item.loaded = true;

        if (itemPositions.containsKey(item.stockId)) {
            cachedItems.put(itemPositions.get(item.stockId), item);
        }
    }

    final SharedPreferences getSettings() {
        return getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** The preferences that hold the panel's position and visibility. */
    final SharedPreferences getDisplayOptions() {
        return getSettings();
    }

    public Class<?> getUpdaterClass() {
        return EdgeGroupUpdater.class;
    }

    public Class<?> getProviderClass() {
        return EdgeGroupProvider.class;
    }
}
