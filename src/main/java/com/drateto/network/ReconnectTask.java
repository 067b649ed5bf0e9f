/*
 * Each monitor pass asks the manager to send a heartbeat on every connected server whose time
 * since creationTime exceeds heartbeatInterval; this task does not reset creationTime itself.
 */
package com.drateto.network;

/**
 * 已連線伺服器的閒置檢查任務
 */
class ReconnectTask implements Callback {
    final NetworkManager networkManager;

    ReconnectTask(NetworkManager networkManager) {
        this.networkManager = networkManager;
    }

    @Override
    public void onDone() {
        if(networkManager.servers != null) {
            for(SocketConnection2 sc : networkManager.servers) {
                // 閒置時間超過設定值則送出心跳
                if(sc.connected && System.currentTimeMillis() - sc.creationTime > sc.heartbeatInterval) {
                    networkManager.sendHeartbeat(sc);
                }
            }
        }
    }
}
