/*
 * Runs a once-a-second polling loop for the chart held by ChartController. On each tick it checks
 * that the host is alive, has a stock item without category2 and has a series. If so, once the
 * refresh interval has passed and a request is pending, it asks the TechniqueDataLoader for data.
 * It fetches the whole set from the disk cache or the server when the series starts at index 0,
 * and otherwise from a padded time stamp. It also moves host.phase from 0 to 1 to 2 on a timer,
 * and it keeps rescheduling itself while running is true and the host is not destroyed.
 */
package com.drateto.function;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

import com.drateto.variable.utility.DiskCacheUtility;

import java.text.SimpleDateFormat;

class ChartRefreshHandler extends Handler {
    final ChartController host;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * When this is false, handleMessage stops rescheduling and the loop ends. The constructor sets
     * it to true.
     */
    public boolean running = false;
    /**
     * Epoch milliseconds of the last data request. Requests are spaced by more than
     * host.intervals[refreshInterval].
     */
    private long lastRequestTime = 0;
    /**
     * Epoch milliseconds after which phase 1 becomes phase 2.
     */
    private long deadline = 0;

    public ChartRefreshHandler(ChartController chartController) {
        super();
        host = chartController;
        running = true;
        // The first tick fires one second after construction.
        sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Drops every queued message and callback on host.handler, then schedules a new tick one
     * second later.
     */
    public void restart() {
        host.handler.removeCallbacksAndMessages(null);
        sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Sets the phase deadline to three seconds from now. If the phase is already 1, the first tick
     * after that moves it to 2.
     */
    public void postponeDeadline() {
        deadline = System.currentTimeMillis() + 3000;
    }

    @Override
    public void handleMessage(Message message) {
        if (!host.destroyed) {
            if (host.stkItem != null) {
                if (host.stkItem.category2 == null) {
                    if (host.series != null) {
                        final long currentTimeMillis = System.currentTimeMillis();
                        if (host.dataLoader != null) {
                            TechniqueDataLoader dataLoader = host.dataLoader;
                            // A request needs at least one earlier send by the loader and enough
                            // elapsed time. Example: with an interval of 5000 and a last request
                            // at 10000, a tick at 14000 skips, while one at 15001 may request.
                            if (dataLoader.sentCount > 0
                                    && currentTimeMillis - lastRequestTime > host.intervals[host.techData.refreshInterval]) {
                                final boolean pending = host.pending;
                                if (pending && !host.paused) {
                                    // pending is cleared and the time is recorded before the
                                    // request is made. A failed request is therefore not retried
                                    // until pending is set again.
                                    host.pending = false;
                                    lastRequestTime = currentTimeMillis;
                                    if (host.series.getFirstIndex() == 0) {
                                        try {
                                            if (host.cacheEnabled && host.cache != null) {
                                                byte[] data = DiskCacheUtility.get(host.cache,
                                                        host.cacheKey());
                                                // Cached bytes are applied straight to the series.
                                                // An empty or missing entry falls through to a
                                                // server request on primaryPath or fallbackPath,
                                                // chosen by useAlt.
                                                if (data != null && data.length > 0)
                                                    host.applyData(host.stkItem.type, host.timeFrame, host.series, data);
                                                else {
                                                    String s = "";
                                                    TimeFrameSetting rt = host.timeFrame;
                                                    String evt = host.useAlt ? host.primaryPath : host.fallbackPath;
                                                    dataLoader.publishRequest(s, rt, evt);
                                                }
                                            } else {
                                                dataLoader.publishRequest("", host.timeFrame,
                                                        host.useAlt ? host.primaryPath : host.fallbackPath);
                                            }

                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                            // Any exception is reported to host.handler as message
                                            // 100001, carrying the GET_DATA_ERROR text.
                                            host.handler.sendMessage(host.handler.obtainMessage(100001,
                                                    host.props.getProperty("GET_DATA_ERROR")));
                                        }
                                    } else {
                                        // pad the last time stamp to yyyyMMddHHmmss length
                                        StringBuilder sb = new StringBuilder(
                                                String.valueOf(host.series.getTimeAt(host.series.getFirstIndex() - 1)));
                                        // Example: the stamp 12345678 is padded to 12345678000000.
                                        // Stamps of 14 or more digits are kept as they are.
                                        while (sb.length() < 14)
                                            sb.append("0");
                                        // Requests from a time stamp pass an empty path.
                                        dataLoader.publishRequest(sb.toString(), host.timeFrame, "");
                                    }
                                }

                            }

                        }

                        // The phase moves only when lockOrientation is off or the activity
                        // requests portrait.
                        if (!host.lockOrientation
                                || host.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            switch (host.phase) {
                                case 0: {
                                    // Phase 0 sets the deadline 30000000 ms ahead and moves to
                                    // phase 1. postponeDeadline can later replace it with now plus
                                    // 3000.
                                    deadline = currentTimeMillis + 30000000;
                                    host.phase = 1;
                                    break;
                                }
                                case 1: {
                                    // Phase 1 becomes 2 on the first tick past the deadline. Phase
                                    // 2 and any other value are left unchanged.
                                    if (currentTimeMillis > deadline) {
                                        host.phase = 2;
                                        break;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // The loop reschedules even when the checks above skipped all work. It stops only once
            // the host is destroyed or running is false.
            if (running)
                sendEmptyMessageDelayed(0, 1000);
        }
    }
}
