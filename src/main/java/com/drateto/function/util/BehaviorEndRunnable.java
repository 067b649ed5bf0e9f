/*
 * Closes a behavior session without sending anything. If the owner's uploading flag is set, it
 * clears the flag and builds a body of pid, org, uid and a URL-encoded JSON array. That array
 * holds one entry with the current time and session_e. The body is stored in the SQLite cache
 * under BehaviorEnd, and BehaviorStartRunnable posts it on the next start if a BehaviorIP is also
 * cached. If no session is active, it only writes a debug log.
 */
package com.drateto.function.util;

import com.drateto.function.StringIds;
import com.drateto.network.NetworkLogger;
import com.drateto.variable.utility.SqliteCacheUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 結束session, 把結束資料存起來待下次啟動時送出
 */
class BehaviorEndRunnable implements Runnable {
    final BehaviorUtility owner;

    BehaviorEndRunnable(final BehaviorUtility bu) {
        this.owner = bu;
    }

    @Override
    public void run() {
        if (owner.uploading) {
            // The flag is cleared first, so a second end call or the periodic loop's next tick
            // sees no active session and does nothing.
            owner.uploading = false;

            String prefix = "pid=" + owner.context.getString(StringIds.app_pid) + "&org=GPHONE" + "&uid=" + owner.getUserId() + "&log=";

            JSONArray logEntries = new JSONArray();
            try {
                JSONObject logContent = new JSONObject();
                logContent.put("time", owner.getCurrentTimestamp());
                logContent.put("session_e", "1");
                logEntries.put(logContent);

                if (owner.debugLog) NetworkLogger.logTagged("BehaviorUtility", logEntries.toString());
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

            // The body is empty only when encoding failed, and then nothing is cached.
            if(body != null && body.length() > 0)
                SqliteCacheUtility.putString(owner.context, "BehaviorEnd", body);
        } else {
            if(owner.debugLog) NetworkLogger.logTagged("BehaviorUtility", "尚未開始SESSION,不做");
        }
    }
}
