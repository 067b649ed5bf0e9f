/*
 * Each monitor pass stops any connected server that is not reconnectable once more than
 * writeTimeout ms have passed since its creationTime; reconnectable servers are never stopped
 * here.
 */
package com.drateto.network;

/**
 * 閒置逾時的中斷檢查任務
 */
class HeartbeatTask implements Callback {
    final NetworkManager networkManager;

    HeartbeatTask(NetworkManager networkManager) {
        this.networkManager = networkManager;
    }

    @Override
    public void onDone() {
        if(networkManager.servers != null) {
            for(SocketConnection2 sc : networkManager.servers) {
                if(sc.connected && !sc.reconnectable) {
                    if(System.currentTimeMillis() - sc.creationTime > sc.writeTimeout) {
                        // 中斷
                        sc.stop();
                    }
                }
            }
        }
    }
}
