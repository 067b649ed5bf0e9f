/*
 * Loads bar data for the controller's current stock and timeframe, and merges pushed quotes into
 * its stock item. requestData resets the series, then either posts cached bytes with message 8 or
 * publishes a query; requestHistory asks for bars before the first loaded one. onMessage applies a
 * response only when the packet type matches owner.requestId. It posts 100003 for the first
 * response, 100004 for later ones and 100001 for errors. The loader registers as a push listener
 * when constructed, and cancel() unregisters it and turns later callbacks into no-ops apart from
 * hiding progress.
 */
package com.drateto.function;

import android.widget.TextView;

import com.drateto.finance.chart.data.BarSeries;
import com.drateto.network.DataListener;
import com.drateto.network.NetworkLogger;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DiskCacheUtility;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.StockItemUtils;

class TechniqueDataLoader implements ResponseHandler, DataListener {
    final ChartController owner;
    /**
     * Set by onData when a push for the current item has been merged; cleared by requestData.
     */
    boolean pushUpdated;
    private boolean cancelled;
    /**
     * 0 until the first applied response, then 1. It selects message 100003 or 100004 and
     * suppresses the timeout report in onClose.
     */
    int sentCount;

    public TechniqueDataLoader(ChartController owner) {
        this.owner = owner;
        this.pushUpdated = false;
        this.cancelled = false;
        this.sentCount = 0;
        // The check keeps the same loader from being registered twice.
        if (!NetworkManager.getInstance().containsPushListener(this)) {
            NetworkManager.getInstance().addPushListener(this);
        }
    }

    public void cancel() {
        this.cancelled = true;
        NetworkManager.getInstance().removePushListener(this);
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        // Progress is hidden even when the loader is cancelled or the packet failed.
        this.owner.progress.hide();
        if (!this.cancelled) {
            if (packet.code == 0 && packet.errorCode == 0) {
                try {
                    // publishRequest overwrites requestId, so responses to earlier requests are
                    // ignored.
                    if (packet.type == this.owner.requestId) {
                        if (this.owner.stkItem != null) {
                            // Rdx mode takes its data from packet.symbol; otherwise it uses
                            // packet.payload.
                            if (AppState.isUseRdx()) {
                                this.owner.applyData(this.owner.stkItem.type, this.owner.timeFrame, this.owner.series, packet.symbol);
                            } else {
                                this.owner.applyData(this.owner.stkItem.type, this.owner.timeFrame, this.owner.series, packet.payload);
                            }
                            if (this.sentCount == 0) {
                                this.sentCount = 1;
                                this.owner.handler.sendMessage(this.owner.handler.obtainMessage(100003, this.owner.series));
                            } else {
                                this.owner.handler.sendMessage(this.owner.handler.obtainMessage(100004, this.owner.series));
                            }
                        } else {
                            this.owner.handler.sendMessage(this.owner.handler.obtainMessage(100001, "TechniqueDiagram=mItemData==null"));
                        }
                    }
                } catch (Exception e) {
                    // Any exception while applying data is reported as GET_DATA_ERROR.
                    e.printStackTrace();
                    this.owner.handler.sendMessage(this.owner.handler.obtainMessage(100001, this.owner.props.getProperty("GET_DATA_ERROR")));
                }
            } else if (NetworkLogger.level > 0) {
                NetworkLogger.log("TechDiagram Server ERROR");
            }
        }
    }

    @Override
    public void onClose() {
        this.owner.progress.hide();
        // Reports a timeout only when no response has filled the series yet and the loader is not
        // cancelled.
        if (!this.cancelled && this.sentCount == 0) {
            this.owner.handler.sendMessage(this.owner.handler.obtainMessage(100001, this.owner.props.getProperty("ERROR_PUBLISH_TIMEOUT")));
        }
    }

    @Override
    public void onStatus(String status, String code) {
    }

    @Override
    public void onData(String id, String code, byte[] data) {
        if (!this.cancelled) {
            // Only the first stock of the parsed push is used, and only when its code matches the
            // current item.
            STKItem item = ParserTelegram.parseBytes(ParserTelegram.ParserType.PUSH, data).stocks.get(0);
            if (this.owner.stkItem != null && this.owner.stkItem.code.equals(item.code)) {
                this.owner.dataReady = true;
                StockItemUtils.mergeItem(this.owner.stkItem, item);
                // For marketType "06" the volume is divided by 1000 in integer arithmetic, so
                // "12345" becomes "12".
                if (this.owner.stkItem.marketType != null && this.owner.stkItem.marketType.equals("06")) {
                    this.owner.stkItem.volume = String.valueOf(Long.parseLong(this.owner.stkItem.volume) / 1000);
                }
                this.pushUpdated = true;
            }
        }
    }

    public void requestData() {
        if (!this.owner.readOnly) {
            // Fits the frequency button text into one-seventh of the screen width. The size cap is
            // the smaller of 14 scaled dp and 16 dp in pixels.
            DimensionTextUtility.setFittedText((TextView) this.owner.rootView.findViewById(ViewIds.btn_frequency), this.owner.timeFrame.title, (int) DimensionTextUtility.getScreenWidth(this.owner.activity) / 7, Math.min(DimensionTextUtility.scaleDp(this.owner.activity, 14), 16.0f * this.owner.getResources().getDisplayMetrics().density));
        }
        this.owner.resetLayout();
        // The counters and displayMode are reset before loading so the next response counts as the
        // first one.
        this.sentCount = 0;
        this.pushUpdated = false;
        this.owner.displayMode = 0;
        this.owner.series = new BarSeries(this.owner.timeFrame.frequency, this.owner.stkItem.code, 2);
        try {
            if (this.owner.cacheEnabled && this.owner.cache != null) {
                byte[] data = DiskCacheUtility.get(this.owner.cache, this.owner.cacheKey());
                // A missing or empty cache entry falls back to a network query with an empty bar.
                if (data == null || data.length <= 0) {
                    String bar = "";
                    // useAlt selects primaryPath; otherwise fallbackPath is used.
                    publishRequest(bar, this.owner.timeFrame, this.owner.useAlt ? this.owner.primaryPath : this.owner.fallbackPath);
                    return;
                }
                this.owner.handler.sendMessage(this.owner.handler.obtainMessage(8, data));
            } else {
                publishRequest("", this.owner.timeFrame, this.owner.useAlt ? this.owner.primaryPath : this.owner.fallbackPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.owner.handler.sendMessage(this.owner.handler.obtainMessage(100001, this.owner.props.getProperty("GET_DATA_ERROR")));
        }
    }

    public void requestHistory() {
        // Requests history starting from the time of the bar just before the first loaded index,
        // with an empty path. Timeframes whose symbol starts with "N" get "00" appended, so 1234
        // becomes "123400".
        long time = this.owner.series.getTimeAt(this.owner.series.getFirstIndex() - 1);
        if (this.owner.timeFrame.symbol.startsWith("N")) {
            this.owner.dataLoader.publishRequest(String.valueOf(time) + "00", this.owner.timeFrame, "");
        } else {
            this.owner.dataLoader.publishRequest(String.valueOf(time), this.owner.timeFrame, "");
        }
    }

    /**
     * Each call replaces owner.requestId, so only the latest request's response is applied. Rdx
     * mode builds its query from tf.id and sends it over HTTP. Otherwise the query uses marketType
     * followed by type and is sent to the stock's suffix market code.
     */
    void publishRequest(String bar, TimeFrameSetting tf, String path) {
        if (AppState.isUseRdx()) {
            String telegram = TelegramRequestBuilder.getInstance().buildRdxQuery(this.owner.stkItem.code, tf.id, tf.revert, bar, path, false);
            this.owner.requestId = PublishTelegram.getInstance().queryHttp(telegram, this);
            return;
        }
        String telegram = TelegramRequestBuilder.getInstance().buildQuery(this.owner.stkItem.code, new StringBuilder(String.valueOf(this.owner.stkItem.marketType)).append(this.owner.stkItem.type).toString(), tf.symbol, tf.revert, bar, path);
        this.owner.requestId = PublishTelegram.getInstance().query(PublishTelegram.getInstance().getSuffixMarketCode(this.owner.stkItem.code, true), telegram, this);
    }
}
