package com.drateto.function;

import com.drateto.network.DataListener;

/**
 * Push listener of DealVolumeFragment3. Its pushed ticks arrive through onNotify and
 * onItemPairSelected, so, as with DealVolumeFragment's BestFiveNetworkListener, raw data is not
 * read here.
 */
class DealVolumeNetworkListener implements DataListener {
    final DealVolumeFragment3 owner;

    DealVolumeNetworkListener(DealVolumeFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onStatus(String marketCode, String state) {
    }

    @Override
    public void onData(String marketCode, String serviceCode, byte[] data) {
    }
}
