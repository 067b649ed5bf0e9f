/*
 * Sends two sets of behavior data cached in SqliteCacheUtility and clears each set once it has
 * been sent. Each set has its own try block, so an error in the first upload still lets the second
 * run. Debug logs appear only while the owning service's running flag is true.
 */
package com.drateto.function.util;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import com.drateto.function.ads.AdsBehaviorTracker;
import com.drateto.variable.utility.SqliteCacheUtility;

class BehaviorUploadTask implements Runnable {
    final OnFinishService service;

    BehaviorUploadTask(OnFinishService serviceRef) {
        service = serviceRef;
    }

    @Override
    public void run() {
        try {
            String mdsList = SqliteCacheUtility.getString(service.context, "MdsBehaviorList");
            String mdsMetrics = SqliteCacheUtility.getString(service.context, "MdsBehaviorMetrics");
            String mdsIp = SqliteCacheUtility.getString(service.context, "MdsBehaviorIP");
            // All three Mds values must be non-empty; if any one is missing, nothing is sent and
            // the cache stays as it is.
            if (mdsList != null && mdsList.length() > 0 && mdsMetrics != null && mdsMetrics.length() > 0 && mdsIp != null && mdsIp.length() > 0) {
                JSONArray array = new JSONArray(mdsList);
                JSONObject metricsObj = new JSONObject(mdsMetrics);
                // The cached list is parsed as a JSON array and placed in the metrics object under
                // events, so one posted body carries both.
                metricsObj.put("events", array);
                AdsBehaviorTracker.postEvents(mdsIp, metricsObj.toString());

                // These removals run only after postEvents returns; a parse or post exception
                // jumps to the catch and leaves the data cached for a later run.
                SqliteCacheUtility.remove(service.context, "MdsBehaviorList");
                SqliteCacheUtility.remove(service.context, "MdsBehaviorMetrics");
                SqliteCacheUtility.remove(service.context, "MdsBehaviorIP");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (service.running) {
                Log.d("OnFinishService", "BU start:");
            }
            String ip = SqliteCacheUtility.getString(service.context, "BehaviorIP");
            String last = SqliteCacheUtility.getString(service.context, "BehaviorLastData");
            String end = SqliteCacheUtility.getString(service.context, "BehaviorEnd");
            // BehaviorIP and BehaviorEnd are required; BehaviorLastData is optional and, when
            // present, is posted before the end data.
            if (ip != null && ip.length() > 0 && end != null && end.length() > 0) {
                if (last != null && last.length() > 0) {
                    if (service.running) {
                        Log.d("OnFinishService", "last : " + last);
                    }
                    String rtn = BehaviorUtility.httpPost(ip, last);
                    if (service.running) {
                        Log.d("OnFinishService", "last return: " + rtn);
                    }
                }
                if (service.running) {
                    Log.d("OnFinishService", "end : " + end);
                }
                String rtn = BehaviorUtility.httpPost(ip, end);
                if (service.running) {
                    Log.d("OnFinishService", "end return: " + rtn);
                }
                // Clearing does not depend on either reply, which is only logged, so only an
                // exception keeps these keys.
                SqliteCacheUtility.remove(service.context, "BehaviorList");
                SqliteCacheUtility.remove(service.context, "BehaviorIP");
                SqliteCacheUtility.remove(service.context, "BehaviorLastData");
                SqliteCacheUtility.remove(service.context, "BehaviorEnd");
            } else if (service.running) {
                Log.d("OnFinishService", "BU no data.");
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
