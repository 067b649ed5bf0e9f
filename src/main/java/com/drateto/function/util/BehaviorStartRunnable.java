/*
 * Opens a behavior session. It sets the owner's uploading flag, replays data cached by the
 * previous session, then posts a begin-session record. Cached data is replayed only when both
 * BehaviorIP and BehaviorEnd are non-empty. BehaviorLastData goes first if present, then the end
 * record, both to the cached IP rather than the configured URL. The four cache keys are then
 * removed whatever the responses were.
 */
package com.drateto.function.util;

import android.util.Log;

import com.drateto.function.StringIds;
import com.drateto.function.object.FunctionConfig;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.network.NetworkLogger;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.utility.SqliteCacheUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 先送出上次留下的資料, 再開始記錄使用者行為的session
 */
class BehaviorStartRunnable implements Runnable {
    final BehaviorUtility owner;

    BehaviorStartRunnable(final BehaviorUtility bu) {
        this.owner = bu;
    }

    @Override
    public void run() {
        // The flag is set before any network work, so the periodic loop starts sending on its next
        // tick even while the replay below is still running.
        owner.uploading = true;
        try {
            String ip = SqliteCacheUtility.getString(owner.context, "BehaviorIP");
            String last = SqliteCacheUtility.getString(owner.context, "BehaviorLastData");
            String end = SqliteCacheUtility.getString(owner.context, "BehaviorEnd");
            if(ip != null && ip.length() > 0 && end != null && end.length() > 0) {
                if(last != null && last.length() > 0) {
                    if(owner.debugLog) Log.d("BehaviorUtility", "last : " + last);

                    String invokeResult = BehaviorUtility.httpPost(ip, last);
                    if(owner.debugLog) Log.d("BehaviorUtility", "last return: " + invokeResult);
                }

                if(owner.debugLog) Log.d("BehaviorUtility", "last end : " + end);
                String lastResult = BehaviorUtility.httpPost(ip, end);
                if(owner.debugLog) Log.d("BehaviorUtility", "last end return: " + lastResult);

                // Removal follows the posts regardless of their responses, so cached data is
                // replayed at most once. An exception from a post skips straight to the catch and
                // leaves the keys in place.
                SqliteCacheUtility.remove(owner.context, "BehaviorList");
                SqliteCacheUtility.remove(owner.context, "BehaviorIP");
                SqliteCacheUtility.remove(owner.context, "BehaviorLastData");
                SqliteCacheUtility.remove(owner.context, "BehaviorEnd");
            } else {
                if(owner.debugLog) Log.d("BehaviorUtility", "BU no data.");
            }
        } catch (Exception e) {
            if(owner.debugLog) NetworkLogger.logTagged("BehaviorUtility", "Drateto BU error!!!!!!!");

            e.printStackTrace();
        }

        // start的資料要自己製作
        String org = "pid=" + owner.context.getString(StringIds.app_pid) + "&org=GPHONE" + "&uid=" + owner.getUserId() + "&log=";

        // The begin record holds the time, session_b, device metrics from buildDeviceInfo and the
        // device IP. The literal NO is used when DeviceInfo.ipAddress is null.
        JSONArray message = new JSONArray();
        try {
            JSONObject logContent = new JSONObject();
            logContent.put("time", owner.getCurrentTimestamp());
            logContent.put("session_b", 1);
            logContent.put("metrics", BehaviorUtility.buildDeviceInfo(owner.context));
            logContent.put("ip", (DeviceInfo.ipAddress == null ? "NO" : DeviceInfo.ipAddress));

            message.put(logContent);
        } catch(Exception e) {
            e.printStackTrace();
        }

        String behaviorStr = "";
        try {
            String content = message.toString();
            behaviorStr = org + URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 向log server報到
        String url = FunctionConfig.stateBundle.getString(ConfigKeys.behaviorUrl, owner.logUrl);
        // Unlike the replay, this post goes to the configured behavior URL, with owner.logUrl as
        // the default.
        String rc = BehaviorUtility.httpPost(url, behaviorStr);

        if(owner.debugLog)
            NetworkLogger.logTagged("BehaviorUtility", "BEGIN_SESSION發送\n" + message.toString() + "\nBEGIN_SESSION回傳\n" + rc);
    }
}
