/*
 * Runs the tracker's upload loop on its own thread. Each pass sleeps for the behaviorFrequency
 * preference in seconds, then takes the tracker's merged event buffer and posts it with the device
 * metrics. It then empties the buffer and marks the tracker idle. stop clears the active flag,
 * which the loop checks only before each sleep.
 */
package com.drateto.function.ads;

import com.drateto.function.object.AppState;
import com.drateto.function.object.config.ConfigKeys;
import com.drateto.network.NetworkLogger;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventUploader implements Runnable {
    final AdsBehaviorTracker tracker;
    /**
     * Volatile, so the loop sees a stop called from another thread.
     */
    private volatile boolean active;

    public EventUploader(AdsBehaviorTracker tracker) {
        this.tracker = tracker;
        active = true;
    }

    @Override
    public void run() {
        while (active) {
            try {
                // With the default of 30, the thread sleeps 30 * 1000 = 30000 ms; an interrupt
                // only cuts the sleep short.
                Thread.sleep(AppState.preferences.getInt(ConfigKeys.behaviorFrequency, tracker.flushInterval) * 1000);
            } catch (InterruptedException e) {
            }
            // getCache returns null when tracking is off, so that pass sends nothing.
            tracker._buffer = tracker.getCache();
            if (tracker._buffer == null || tracker._buffer.length() <= 0) {
                if (tracker.debug)
                    NetworkLogger.logTagged("AdsBehaviorUtility", "無資料 不送內容:");
            } else {
                JSONObject payload;
                try {
                    payload = tracker.getDeviceInfo(tracker.context);
                    payload.put("events", tracker._buffer);
                } catch (Exception e) {
                    e.printStackTrace();
                    payload = new JSONObject();
                }
                String responce = AdsBehaviorTracker.postEvents(tracker.baseUrl, payload.toString()); // blocking call
                // The buffer is reset after the post whatever the response, so each event is sent
                // at most once.
                tracker._buffer = new JSONArray();
                if (tracker.debug) {
                    NetworkLogger.logTagged("AdsBehaviorUtility", "MDS_SEND\n" + payload.toString());
                    NetworkLogger.logTagged("AdsBehaviorUtility", "\nMDS_RECEIVE\n" + responce);
                }
            }
            tracker._idle = true;
        }
    }

    /**
     * Stops the worker thread
     */
    public void stop() {
        active = false;
    }
}
