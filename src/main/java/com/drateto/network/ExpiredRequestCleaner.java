/*
 * On each monitor pass, walks the manager's connected servers of six listed types and drops
 * pending requests whose lastUpdateTime is older than that server's readTimeout. For a dropped
 * request whose retryCount equals the static protocolVersion, it also calls that request's
 * currentServer.onClose. Other server types keep their pending entries untouched.
 */
package com.drateto.network;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

/**
 * 移除pending中已經逾時的請求
 */
class ExpiredRequestCleaner implements Callback {
    final NetworkManager owner;

    ExpiredRequestCleaner(NetworkManager networkManager) {
        this.owner = networkManager;
    }

    @Override
    public void onDone() {
        if(owner.servers != null) {
            for (SocketConnection2 sc : owner.servers) {

                if (sc.connected && sc.pending != null) {

                    if (    sc.serverType.equals("RD2_SMART_SERVER")
                            || sc.serverType.equals("RDX_PUSH_MERGE_SERVICE")
                            || sc.serverType.equals("RDX_PUSH_BATCH_SERVICE")
                            || sc.serverType.equals("RDX_D2Q_SERVICE")
                            || sc.serverType.equals("QUERY_SERVER") || sc.serverType.equals("TP_SERVER")) {

                        Hashtable<String, NetworkSettings> pending = sc.pending;
                        Enumeration<NetworkSettings> elements = pending.elements();
                        while (elements.hasMoreElements()) {
                            NetworkSettings element = elements.nextElement();

                            // Example: with readTimeout 5000 and lastUpdateTime 6000 ms ago, 6000
                            // > 5000, so the entry is removed; at exactly 5000 ms it stays until a
                            // later pass.
                            if (System.currentTimeMillis() - element.lastUpdateTime > sc.readTimeout) {
                                // remove expire pending message
                                pending.remove(Integer.toString(element.timeoutMillis));

                                // callback when version == 1
                                if(element.retryCount == NetworkSettings.protocolVersion) {
                                    element.currentServer.onClose();
                                }
                            }
                            // The 10 ms pause runs after every element, expired or not, so a pass
                            // over n pending requests takes at least n×10 ms and holds up the
                            // monitor's other tasks.
                            try {
                                TimeUnit.MILLISECONDS.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }
}
