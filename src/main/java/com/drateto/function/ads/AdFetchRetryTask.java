/*
 * Runs one background fetch of the ad list for a poll cycle, reaching the shared AdsManager
 * through parent.callback.manager. run asks the selected server for the list, passing the stored
 * list version, and gives a non-null reply to handleResponse. A null reply or an exception goes to
 * retry, which moves to the next server, saves its position and asks again. retryCount is shared
 * by both methods; it ends the chain of retries and is reset after a handled reply.
 */
package com.drateto.function.ads;

import android.util.Log;

class AdFetchRetryTask implements Runnable {

    final AdPollRunnable parent;

    int retryCount;

    AdFetchRetryTask(final AdPollRunnable parent) {
        this.parent = parent;
        this.retryCount = 0;
    }

    @Override
    public void run() {
        try {
            this.retryCount++;
            String lastVersion = this.parent.callback.manager.db.getString("mdsListVersion", "00000000000000");
            final String backData = this.parent.callback.manager.fetchAdList(this.parent.callback.manager.servers[this.parent.callback.manager.serverIndex] + "v1/getADFileList?" + lastVersion);
            if (this.parent.callback.manager.debugLog){
                Log.d("AdsBehaviorUtility", this.parent.callback.manager.servers[this.parent.callback.manager.serverIndex] + "v1/getADFileList?" + lastVersion);
                Log.d("AdsBehaviorUtility", backData == null ? "back Data null!" : backData);
            }
            if (backData == null) {
                retry();
            }else{
                this.parent.callback.manager.handleResponse(backData);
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
            // run counts as request 1, so this allows four more requests, five in all; with three
            // servers starting at index 2, the retries go to 0, 1, 2, 0.
            if (this.retryCount <= 5) {
                this.parent.callback.manager.serverIndex++;
                this.parent.callback.manager.serverIndex %= this.parent.callback.manager.servers.length;
                this.parent.callback.manager.db.putInt("mdsServerPos", this.parent.callback.manager.serverIndex);
                String lastVersion = this.parent.callback.manager.db.getString("mdsListVersion", "00000000000000");
                final String backData = this.parent.callback.manager.fetchAdList(this.parent.callback.manager.servers[this.parent.callback.manager.serverIndex] + "v1/getADFileList?" + lastVersion);
                if(backData == null){
                    retry();
                }else{
                    this.parent.callback.manager.handleResponse(backData);
                    this.retryCount = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            retry();
        }
    }
}
