/*
 * Handles the polling message on AdsManager's handler. For message 0 it reads the server time and,
 * when that has moved more than 30000 past the last recorded value, posts an AdPollRunnable to
 * start a new fetch. Every message, whatever its what, queues message 0 again 600000 ms later, so
 * once scheduleCheck sends the first one the check repeats every ten minutes.
 */
package com.drateto.function.ads;

import android.os.Handler;
import android.os.Message;

import com.drateto.network.NetworkManager;

class AdPollHandler implements Handler.Callback {

    final AdsManager manager;

    AdPollHandler(final AdsManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                try {

                    String serverTime = NetworkManager.getInstance().getServerTimeString();
                    if (serverTime != null && serverTime.length() > 0) {
                        // The first usable reading is only recorded; a later one fetches when the
                        // gap exceeds 30000, e.g. 100000 then 130001.
                        if (manager.lastTimestamp == null || manager.lastTimestamp.length() == 0) {
                            manager.lastTimestamp = serverTime;
                        } else {
                            long lastTime = Long.parseLong(manager.lastTimestamp);
                            long currentTime = Long.parseLong(serverTime);
                            // 與上次時間相差超過30000才重新抓取清單
                            if ((currentTime - lastTime) > 30000) {
                                manager.lastTimestamp = serverTime;
                                manager.pollingStarted = false;
                                manager.handler.post(new AdPollRunnable(this));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                manager.handler.sendEmptyMessageDelayed(0, 600000);
                return true;
            default:
                manager.handler.sendEmptyMessageDelayed(0, 600000);
                return false;
        }

    }
}
