/*
 * Sync listener passed by StockDeleteCallback to CloudStockSync.syncAction; it keeps that callback
 * and overrides no methods itself.
 */
package com.drateto.function;

import com.drateto.variable.object.trade.ICloudSyncListener;

class CloudSyncAdapter2 implements ICloudSyncListener {
    final StockDeleteCallback callback;

    CloudSyncAdapter2(StockDeleteCallback stockDeleteCallback) {
        this.callback = stockDeleteCallback;
    }
}
