/*
 * Same fetch-and-retry flow as the poll-cycle task, but holding AdsManager directly. AdsManager
 * builds it in its constructor as the body of the thread that start launches, so it makes the
 * first list request. Each failed request or exception moves serverIndex to the next server with
 * wraparound, stores it under mdsServerPos so the choice survives restarts, and asks again until
 * five requests have been made; a handled reply resets retryCount.
 */
package com.drateto.function.ads;

import android.util.Log;

class AdFetchTask implements Runnable {

    final AdsManager manager;

    int retryCount;

    AdFetchTask(final AdsManager manager) {
        this.manager = manager;
        this.retryCount = 0;
    }

    @Override
    public void run() {
        try {
            this.retryCount++;
            String lastVersion = manager.db.getString("mdsListVersion", "00000000000000");
            final String backData = manager.fetchAdList(manager.servers[manager.serverIndex] + "v1/getADFileList?" + lastVersion);
            if (manager.debugLog) {
                Log.d("AdsBehaviorUtility", manager.servers[manager.serverIndex] + "v1/getADFileList?" + lastVersion);
                Log.d("AdsBehaviorUtility", backData == null ? "back Data null!" : backData);
            }
            if (backData == null) {
                retry();
            }else{
                manager.handleResponse(backData);
                this.retryCount = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            retry();
        }
    }

    // 換下一台伺服器重試，最多5次
    public void retry() {
        try {
            this.retryCount++;
            if (this.retryCount <= 5) {
                manager.serverIndex++;
                // Wraps the index around the server list, e.g. index 1 with two servers becomes 2
                // % 2 = 0.
                manager.serverIndex %= manager.servers.length;
                manager.db.putInt("mdsServerPos", manager.serverIndex);
                String lastVersion = manager.db.getString("mdsListVersion", "00000000000000");
                final String backData = manager.fetchAdList(manager.servers[manager.serverIndex] + "v1/getADFileList?" + lastVersion);
                if(backData == null){
                    retry();
                }else{
                    manager.handleResponse(backData);
                    this.retryCount = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            retry();
        }
    }
}
