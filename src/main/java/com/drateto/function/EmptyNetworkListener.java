/*
 * DataListener for a MinutePriceStage3Fragment whose data and status callbacks are empty, so
 * incoming data and status messages are ignored.
 */
package com.drateto.function;

import com.drateto.network.DataListener;

class EmptyNetworkListener implements DataListener {
    final MinutePriceStage3Fragment owner;

    EmptyNetworkListener(MinutePriceStage3Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onData(String address, String sub, byte[] data) {
    }

    @Override
    public void onStatus(String address, String msg) {
    }
}
