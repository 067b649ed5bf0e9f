/*
 * Runs on each monitor pass: once a recorded network change is more than 15000 ms old, it calls
 * disconnectAll2, sets the manager's flag and resets the timestamp to -1, so it fires once per
 * change.
 */
package com.drateto.network;

/**
 * 連線逾時的檢查任務
 */
class ConnectionTimeoutTask implements Callback {
    final NetworkManager networkManager;

    ConnectionTimeoutTask(NetworkManager networkManager) {
        this.networkManager = networkManager;
    }

    @Override
    public void onDone() {
        if(networkManager.lastNetworkChangeTime > -1) {
            if(System.currentTimeMillis() - networkManager.lastNetworkChangeTime > 15000) {
                networkManager.disconnectAll2();
                networkManager.setFlag(true);

                // 重設
                networkManager.lastNetworkChangeTime = -1;
            }
        }
    }
}
