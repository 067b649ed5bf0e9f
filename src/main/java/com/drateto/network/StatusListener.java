/*
 * Bridges socket threads to the manager: state changes become StatusEvents sent to
 * notifyNetworkStatus2, and received packets are queued on pendingEvents for MessageDispatcher's
 * thread, so frame reading never waits on packet handling.
 */
package com.drateto.network;

/**
 * network status listener
 */
class StatusListener implements ServiceListener {
    final NetworkManager networkManager;

    StatusListener(NetworkManager networkManager) {
        this.networkManager = networkManager;
    }

    @Override
    public void onServiceState(SocketConnection2 sc) {

        if(networkManager.debug) {
            NetworkLogger.log("NetworkManager::connect:onNetworkStatusChanged("+ sc.serverName +") == isConnected=" + sc.connected);
        }

        String serverType = sc.serverType;
        // On connect, QUERY_SERVER, PUSH_SERVER, TP_SERVER and the four RDX types get keepAlive
        // and an immediate heartbeat; RD2_SMART_SERVER and any other type only get the state 2
        // event.
        if(sc.connected) {
            if(serverType.equals("QUERY_SERVER") || serverType.equals("PUSH_SERVER") || serverType.equals("TP_SERVER")) {
                sc.keepAlive = true;
                networkManager.sendHeartbeat(sc);
            }
            // RDXS
            else if (serverType.equals("RDX_AUTH_SERVICE") || serverType.equals("RDX_D2Q_SERVICE")
                    || serverType.equals("RDX_PUSH_MERGE_SERVICE") || serverType.equals("RDX_PUSH_BATCH_SERVICE")) {
                sc.keepAlive = true;
                networkManager.sendHeartbeat(sc);
            }

            StatusEvent statusEvent = new StatusEvent();
            statusEvent.serverName = sc.serverName;
            statusEvent.state = 2;               //連線狀態
            networkManager.notifyNetworkStatus2(statusEvent);
        }
        else {
            // 清除pending
            if(sc.pending != null) {
                // On disconnect, pending requests are dropped and keepAlive is turned off before
                // state 1 is reported.
                sc.pending.clear();
            }

            // update keepAlive setting
            sc.keepAlive = false;

            StatusEvent statusEvent = new StatusEvent();
            statusEvent.serverName = sc.serverName;
            statusEvent.state = 1;               //斷線狀態
            networkManager.notifyNetworkStatus2(statusEvent);
        }
    }

    @Override
    public void onServiceData(Packet packet) {
        // The packet is only enqueued here, so the reader thread returns at once to the socket.
        networkManager.pendingEvents.offer(packet);
    }
}
