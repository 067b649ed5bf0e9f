/*
 * Sync listener handed to CloudStockSync.syncAction, holding the ExchangeRequestCallback that
 * created it.
 */
package com.drateto.function;

import com.drateto.variable.object.trade.ICloudSyncListener;

class ExchangeSyncListener implements ICloudSyncListener {
    final ExchangeRequestCallback outer;

    ExchangeSyncListener(ExchangeRequestCallback outer) {
        this.outer = outer;
    }
}
