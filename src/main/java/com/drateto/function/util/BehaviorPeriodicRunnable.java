/*
 * Runs a loop until stop() is called. Each pass sleeps for the configured behavior frequency, then
 * loads the owner's pending events and posts them with the session duration to the behavior URL.
 * It shares the owner's uploading flag with the start and end runnables: start sets it and end
 * clears it, so ticks outside a session are skipped. An exception that escapes the inner steps
 * ends the loop, and the thread finishes.
 */
package com.drateto.function.util;

import com.drateto.function.StringIds;
import com.drateto.function.object.FunctionConfig;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.network.NetworkLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 定時發送event log
 */
public class BehaviorPeriodicRunnable implements Runnable {
    final BehaviorUtility owner;
    /**
     * This is volatile so a stop() from another thread is seen by the loop. It is only checked
     * after a sleep and a full tick, so one more tick can run after stop().
     */
    private volatile boolean running;

    public BehaviorPeriodicRunnable(final BehaviorUtility owner) {
        this.owner = owner;
        this.running = true;
    }

    @Override
    public void run() {
        // 發生例外時結束這個thread
        try {
            if (owner.debugLog) {
                // The frequency is stored in seconds and turned into milliseconds, for example a
                // stored 30 gives 30000.
                int delay = FunctionConfig.stateBundle.getInt(ConfigKeys.behaviorFrequency, owner.updateFrequency) * 1000;
                NetworkLogger.logTagged("BehaviorUtility", "定時Thread開跑 " + delay);
            }

            while (running) {
                try {
                    // The frequency is read again on every tick, so a changed config value takes
                    // effect on the next sleep. An interrupt only ends the sleep early, and the
                    // tick still proceeds.
                    Thread.sleep(FunctionConfig.stateBundle.getInt(ConfigKeys.behaviorFrequency, owner.updateFrequency) * 1000);
                } catch (InterruptedException e) {
                }
                if(!owner.uploading) {
                    if (owner.debugLog) {
                        NetworkLogger.logTagged("BehaviorUtility", "還沒開始連線 不做SEND_BEHAVIOR");
                    }
                    continue;
                }

                if (owner.debugLog) {
                    NetworkLogger.logTagged("BehaviorUtility", "準備發送 讀取內容:\n");
                }

                owner.loadEvents();

                // loadEvents fills owner.eventsLog, and a null or empty array means there is
                // nothing to send this tick.
                if (owner.eventsLog == null || owner.eventsLog.length() <= 0) {
                    if (owner.debugLog) {
                        NetworkLogger.logTagged("BehaviorUtility", "無資料 不送內容:");
                    }
                } else {
                    String prefix = "pid=" + owner.context.getString(StringIds.app_pid) + "&org=GPHONE" + "&uid=" + owner.getUserId() + "&log=";

                    JSONArray logEntries = new JSONArray();
                    try {
                        JSONObject intervalEntry = new JSONObject();
                        int delay = FunctionConfig.stateBundle.getInt(ConfigKeys.behaviorFrequency, owner.updateFrequency) * 1000;
                        // session_d is the interval in seconds, read again here: a stored 30 gives
                        // a delay of 30000 and a session_d of 30.
                        intervalEntry.put("session_d", delay / 1000);
                        logEntries.put(intervalEntry);

                        JSONObject eventsEntry = new JSONObject();
                        eventsEntry.put("events", owner.eventsLog);
                        logEntries.put(eventsEntry);
                        if (owner.debugLog)
                            NetworkLogger.logTagged("BehaviorUtility", "物件 =  " + logEntries.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String body = "";
                    try {
                        String content = logEntries.toString();
                        body = prefix + URLEncoder.encode(content, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    // 向log server發送資料
                    String url = FunctionConfig.stateBundle.getString(ConfigKeys.behaviorUrl, owner.logUrl);
                    String response = BehaviorUtility.httpPost(url, body);

                    // Events are dropped after the post whatever response says, so a failed post
                    // is not resent.
                    owner.eventsLog = new JSONArray();//送完資料後就清空event
                    if (owner.debugLog)
                        NetworkLogger.logTagged("BehaviorUtility", "SEND_BEHAVIOR發送\n" + body + "\nSEND_BEHAVIOR回傳\n" + response);
                }
                // This is set on every tick that gets past the uploading check, whether or not
                // events were sent.
                owner.started = true;
            }
        } catch (Exception e) {
            if(owner.debugLog) NetworkLogger.logTagged("BehaviorUtility", "Drateto BU error!!!!!!!");

            e.printStackTrace();
        }
    }

    public void stop() {
        this.running = false;
    }
}
