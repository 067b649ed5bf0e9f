/*
 * Builds the info bundle for a touched point of the five-day trend chart. It finds the tick whose
 * time equals the DailyRecord's time and fills savedBundle with formatted time, close, high, low,
 * abbreviated volume, day and range. The same bundle object is reused across calls and cleared
 * before each fill.
 */
package com.drateto.function;

import android.os.Bundle;

import com.drateto.telegram.object.AA5DtrendItem;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.widget.BundleFactory;
import com.drateto.widget.DailyRecord;
import com.drateto.widget.object.LayoutMetrics;

class TickBundleProvider implements BundleFactory {
    final RtDiagramFragment host;

    TickBundleProvider(RtDiagramFragment fragment) {
        host = fragment;
    }

    @Override
    public Bundle toBundle(LayoutMetrics metrics) {
        // Returns null when there are no metrics, no trend or no ticks.
        if (metrics != null && host.aa5dTrend != null && host.aa5dTrend.tick != null) {
            // The cast means any LayoutMetrics that is not a DailyRecord throws
            // ClassCastException.
            DailyRecord dailyRecord = (DailyRecord) metrics;
            for (int index = 0; index < host.aa5dTrend.tick.length; index++) {
                AA5DtrendItem item = host.aa5dTrend.tick[index];
                // Only the first tick with a matching time is used, because the loop breaks after
                // filling the bundle.
                if (item.time.equals(dailyRecord.time)) {
                    if (host.savedBundle == null) {
                        host.savedBundle = new Bundle();
                    } else {
                        host.savedBundle.clear();
                    }
                    host.savedBundle.putString("TIME", item.timeFormat);
                    host.savedBundle.putString("PRICE_CLOSE", item.close);
                    host.savedBundle.putString("PRICE_HIGH", item.high);
                    host.savedBundle.putString("PRICE_LOW", item.low);
                    host.savedBundle.putString("VOLUME", PriceFormatter.abbreviateAmount(host.activity, host.stkItem8.marketType, item.volume));
                    host.savedBundle.putString("DATE", item.dayFormat);
                    host.savedBundle.putString("RANGE", item.range);
                    break;
                }
            }
            // When no tick matches, the bundle from the previous call is returned unchanged, or
            // null if none was ever built.
            return host.savedBundle;
        }
        return null;
    }
}
