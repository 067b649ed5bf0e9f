/*
 * Background service that keeps the edge-panel market index quotes current for three fixed index
 * codes. onCreate gives each code a 1-based slot and drives all work through EdgeIndexHandler on
 * the main looper by posting numbered messages. onStartCommand turns the IntentIndexType extra
 * into cancellations and re-postings of those messages. fetchQuotes enqueues a network request
 * with a StockResponseHandler callback, and parseIndex stores a parsed JSON quote into indexItems
 * under its slot. onConfigurationChanged redraws every panel from indexItems through
 * EdgeIndexProvider.updateWidget; every entry point relies on onCreate having built the handler
 * and both maps.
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

import com.drateto.appwidget.net.StockUtils;
import com.drateto.finance.resources.util.UrlBuilder;
import com.samsung.android.sdk.look.cocktailbar.SlookCocktailManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class EdgeIndexUpdater extends Service {

    /**
     * Codes requested from the quote service; their array order fixes the slot each one gets in
     * indexPositions.
     */
    private String[] indexCodes;
    private HandlerThread handlerThread;

    EdgeIndexHandler handler;
    /**
     * Parsed quotes keyed by slot (1..3); while it is empty, refreshAll requests every code.
     */
    Hashtable<Integer, IndexItem> indexItems;
    /**
     * Code to 1-based slot, e.g. POW00→1, OTC00→2, TXFF→3; parseIndex drops quotes whose id is not
     * a key here.
     */
    Hashtable<String, Integer> indexPositions;

    public EdgeIndexUpdater() {
        super();
        indexCodes = new String[]{
                "POW00",
                "OTC00",
                "TXFF"
        };
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (handlerThread == null) {
            handlerThread = new HandlerThread("EdgeIndexUpdater");
        }

        indexItems = new Hashtable<Integer, IndexItem>();
        indexPositions = new Hashtable<String, Integer>();

        for (int i=0; i<indexCodes.length; i++) {
            indexPositions.put(indexCodes[i], i + 1);
        }

        if (handler == null) {
            // The handler is bound to the main looper, so its messages run on the main thread.
            handler = new EdgeIndexHandler(this, this, getMainLooper());
        }

        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(3);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Cancels pending messages 4, 3 and 1 so stale ones do not follow the forced redraw below;
        // message 3 is re-posted after 3 s at the end.
        if (handler.hasMessages(4)) {
            handler.removeMessages(4);
        }
        if (handler.hasMessages(3)) {
            handler.removeMessages(3);
        }
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }

        ComponentName provider = new ComponentName(this, getProviderClass());
        SlookCocktailManager model = SlookCocktailManager.getInstance(this);

        // commit() writes synchronously, so the reset layout position is stored before
        // updateWidget runs.
        getPreferences()
                .edit()
                .putInt("ShareEdgeIndexLayoutPosition", 1)
                .commit();

        // getCocktailIds can return null; then no panel is redrawn.
        int[] widgets = model.getCocktailIds(provider);

        if (widgets != null) {
            for (int i=0; i<widgets.length; i++) {
                EdgeIndexProvider.updateWidget(this, model, widgets[i], indexItems, true, getUpdaterClass());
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
        // A null intent, one without the extra, or an unknown type value leads only to the return
        // below.
        if (intent != null && intent.hasExtra("IntentIndexType")) {

            int refreshType = intent.getIntExtra("IntentIndexType", 0);
            if (refreshType == 1) {

                // Type 1 only schedules message 3 one second later, without cancelling any already
                // pending.
                handler.sendEmptyMessageDelayed(3, 1000L);

            } else if (refreshType == 2) {

                // Type 2 flips ShareEdgeIndexPin (false when unset, so the first tap stores true),
                // posts message 4 after 200 ms and re-posts message 3 after 3 s.
                handler.removeMessages(3);

                // toggle the pin state
                SharedPreferences preference = getPreferences();
                boolean isOn = preference.getBoolean("ShareEdgeIndexPin", false);

                preference.edit().putBoolean("ShareEdgeIndexPin", !isOn).commit();

                handler.sendEmptyMessageDelayed(4, 200L);
                handler.sendEmptyMessageDelayed(3, 3000L);
            } else if (refreshType == 3) {

                // Type 3 cancels pending messages 1 and 3, sends 1 at once and re-posts 3 after 3
                // s, so at most one of each stays queued.
                if (handler.hasMessages(1)) {
                    handler.removeMessages(1);
                }

                if (handler.hasMessages(3)) {
                    handler.removeMessages(3);
                }

                handler.sendEmptyMessage(1);

                handler.sendEmptyMessageDelayed(3, 3000L);
            } else if (refreshType == 4) {

                // Type 4 only cancels a pending message 1.
                if (handler.hasMessages(1)) {
                    handler.removeMessages(1);
                }

            } else if (refreshType == 5) {

                // Type 5 clears pending 1, 3 and 5 before re-posting 5 after 500 ms, 4 at once and
                // 3 after 3 s.
                if (handler.hasMessages(1)) {
                    handler.removeMessages(1);
                }

                if (handler.hasMessages(3)) {
                    handler.removeMessages(3);
                }

                if (handler.hasMessages(5)) {
                    handler.removeMessages(5);
                }

                for (int i=0; i<indexCodes.length; i++) {
                    // Every code got a slot in onCreate, so the lookup key is never null; slots
                    // not yet loaded give a null item and are skipped.
                    IndexItem item = indexItems.get(indexPositions.get(indexCodes[i]));
                    if (item != null) {
                        item.loading = true;
                        item.loaded = false;
                    }
                }

                handler.sendEmptyMessageDelayed(5, 500L);
                handler.sendEmptyMessage(4);
                handler.sendEmptyMessageDelayed(3, 3000L);
            }
        }
        // START_REDELIVER_INTENT makes the system restart the service with the last intent if its
        // process is killed.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    final void refreshAll() {
        // Asks for every code while no quote is stored yet; otherwise only for those in trading
        // hours.
        fetchQuotes(indexItems.isEmpty());
    }

    final void fetchQuotes(boolean forceAll) {
        String[] indexCodeArray = null;
        if (forceAll) {

            // Copies the code list so the request never shares the field's array.
            indexCodeArray = Arrays.copyOf(indexCodes, indexCodes.length);

        } else {
            StringBuilder indexCodeBuilder = new StringBuilder();

            int count = 0;
            for (int i=0; i<indexCodes.length; i++) {
                IndexItem item = indexItems.get(indexPositions.get(indexCodes[i]));
                if (item == null) {
                    continue;
                }

                // E.g. if only slots 1 and 3 qualify, the builder holds their two stock ids plus a
                // trailing comma, which split discards, giving a two-element array.
                if (StockUtils.isInTradingHours(item.tradeDate, item.tradeHour)) {
                    indexCodeBuilder.append(item.stockId).append(",");
                    count++;
                }
            }

            // With no item in trading hours the array stays null and no request is sent.
            if (count > 0) {
                indexCodeArray = String.valueOf(indexCodeBuilder).split(",");
            }
        }

        if (indexCodeArray != null) {
            // One request covers all chosen codes with a 3000 ms timeout; StockResponseHandler
            // receives the same code array.
            String url = UrlBuilder.buildStockListUrl(this, "Internet", indexCodeArray, WidgetSTKData.keysSector);
            RequestQueue q = RequestQueue.getInstance();
            q.enqueue(new NetworkTask(q)
                .setTimeout(3000L)
                .setCallback(new StockResponseHandler(this, indexCodeArray))
                .setRequest(url, 1, true)
            );
        }
    }

    final SharedPreferences getPreferences() {
        // Same file name that EdgeNewsProvider opens, so both share one preferences store.
        return getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Each getString throws JSONException when its key is missing, leaving the item partly filled
     * and unstored, though its id is already in indexCodeSet.
     */
    final void parseIndex(IndexItem index, JSONObject data, HashSet<String> indexCodeSet) throws JSONException {
        index.stockId = data.getString("sid");
        indexCodeSet.add(index.stockId);
        index.name = data.getString("n");
        index.deal = data.getString("d");
        index.date = data.getString("dt");
        index.time = data.getString("t");
        // Keeps the first five characters of the time, e.g. 13:30:00 becomes 13:30.
        if (index.time != null && index.time.length() >= 5) {
            index.time = index.time.substring(0, 5);
        }
        index.change = data.getString("chg");
        // Strips a leading ▽ or △ marker from change and changePercent, e.g. ▽12.5 becomes 12.5.
        if (index.change != null && (index.change.startsWith("▽") || index.change.startsWith("△"))) {
            index.change = index.change.substring(1, index.change.length());
        }
        index.changePercent = data.getString("chgp");
        if (index.changePercent != null && (index.changePercent.startsWith("▽") || index.changePercent.startsWith("△"))) {
            index.changePercent = index.changePercent.substring(1, index.changePercent.length());
        }
        index.close = data.getString("c");
        index.volume = data.getString("v");
        index.marketId = data.getString("mid");
        index.tradeDate = data.getString("tradedate");
        index.tradeHour = data.getString("tradehour");
        index.sector = data.getString("sector");

        // Only ids listed in indexCodes are stored; a repeated id overwrites the earlier item in
        // its slot.
        if (indexPositions.containsKey(index.stockId)) {
            indexItems.put(indexPositions.get(index.stockId), index);
        }
    }

    /**
     * getUpdaterClass is passed into EdgeIndexProvider.updateWidget, and getProviderClass names
     * the provider whose panel ids are redrawn.
     */
    public Class<?> getUpdaterClass() {
        return EdgeIndexUpdater.class;
    }

    public Class<?> getProviderClass() {
        return EdgeIndexProvider.class;
    }

}
