/*
 * Buffers ad-behavior events as JSON in memory and stamps each one with a local time. A background
 * EventUploader takes them at intervals and posts them, gzip-compressed, with a device-metrics
 * object to the configured server's eventLog endpoint. Every public path first checks the
 * mdsEnable preference, and most also require SessionState.getCarrierType() to be 0. init must run
 * before the other calls, because it stores the Context and chooses the base URL. flush stops the
 * uploader and saves unsent events, metrics and the base URL to the SQLite cache, and getCache
 * later puts the saved events back ahead of newer ones.
 */
package com.drateto.function.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.StringIds;
import com.drateto.function.object.AppState;
import com.drateto.function.object.config.ConfigKeys;
import com.drateto.loginflow.SessionState;
import com.drateto.network.NetworkLogger;
import com.drateto.variable.object.DeviceInfo;

import com.drateto.variable.utility.HeaderEncoder;
import com.drateto.variable.utility.SqliteCacheUtility;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.io.output.ByteArrayOutputStream;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsBehaviorTracker {
    private static AdsBehaviorTracker _instance;
    /**
     * Device metrics built once by getDeviceInfo and shared by every caller; later calls refresh
     * only its ip entry.
     */
    private static JSONObject _metrics;
    public static int MODE_NONE = 0;
    public static int MODE_ONLINE = 1;
    public static int MODE_OFFLINE = 2;
    /**
     * Pending events in arrival order; addEvent creates it lazily, and getCache, flush and the
     * uploader thread replace it.
     */
    JSONArray _buffer;
    Context context;
    /**
     * Current upload worker; startUploader and flush stop it before replacing or dropping it.
     */
    private EventUploader _worker;
    public boolean debug = false;
    private final String TAG = "AdsBehaviorUtility";
    public boolean initialized = false;
    public boolean started = false;
    private int _timeout = 30000;
    /**
     * Set true after init starts the uploader and after each uploader pass, and false when flush
     * begins.
     */
    boolean _idle = false;
    private boolean stopped = false;
    /**
     * Server root; init replaces it with one entry from the mdsSerUrl list plus v1/, and
     * postEvents appends eventLog to it.
     */
    String baseUrl = "http://10.1.4.120:9671/v1/";
    /**
     * Default upload period in seconds, used when the behaviorFrequency preference is absent.
     */
    int flushInterval = 30;
    private boolean cacheMode = false;
    private final String ORG_ID = "GPHONE";


    /**
     * Creates the single tracker lazily; the second null test inside the lock stops two threads
     * that both saw null from each creating an instance.
     */
    public static AdsBehaviorTracker getInstance() {
        if (_instance == null) {
            synchronized (AdsBehaviorTracker.class) {
                if (_instance == null) {
                    _instance = new AdsBehaviorTracker();
                }
            }
        }
        return _instance;
    }

    public void init(Context ctx) {
        if (ctx.getString(StringIds.isOnline).equals("1"))
            debug = false;
        context = ctx;
        // Tracking is forced off when the preference is already off or the carrier type is not 0,
        // and writing false back keeps every later check consistent.
        if (!AppState.preferences.getBoolean(ConfigKeys.mdsEnable, false) || SessionState.getCarrierType() != 0) {
            AppState.preferences.putBoolean(ConfigKeys.mdsEnable, false);
        } else {
            EncryptedPreferences prefs = new EncryptedPreferences(context);
            prefs.openDefault();
            String prop = AppState.preferences.getString(ConfigKeys.mdsSerUrl, baseUrl);
            // mdsSerUrl may list several servers separated by commas, and the stored mdsServerPos
            // picks one, wrapped by modulo. For example, with three URLs and position 4, 4 % 3 = 1
            // selects the second URL before v1/ is appended, so each URL needs a trailing slash.
            String[] ips = prop.split(",");
            int pos = prefs.getInt("mdsServerPos", 0);
            baseUrl = ips[pos % ips.length] + "v1/";
            if (debug) NetworkLogger.logTagged(TAG, "funCtionEnable = true, 更新頻率:" + AppState.preferences.getInt(ConfigKeys.behaviorFrequency, flushInterval) * 1000);
        }

        // Re-reads the flag, so the uploader starts only when the branch above left tracking
        // enabled.
        if (AppState.preferences.getBoolean(ConfigKeys.mdsEnable, false)) {
            startUploader();
            _idle = true;
        }
    }

    /**
     * Synchronized so concurrent callers append to the buffer one at a time; events are dropped
     * when tracking is off or the event is null. The event is modified in place with a 14-digit
     * yyyyMMddHHmmss local-time dt field.
     */
    public synchronized void addEvent(JSONObject event) {
        if (!AppState.preferences.getBoolean(ConfigKeys.mdsEnable, false)) return;
        if (event == null) return;
        if (_buffer == null) _buffer = new JSONArray();
        try {
            // A failed put is only logged, and the event is still buffered without dt.
            event.put("dt", getCurrentDateTimeStr());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (debug) NetworkLogger.logTagged(TAG, "廣告動作" + event.toString());
        _buffer.put(event);
    }

    /**
     * Returns the buffer with any events saved by flush placed in front of it, or null when
     * tracking is off. The cache entry is deleted once parsed, so the same saved events are not
     * restored twice.
     */
    final JSONArray getCache() {
        if (!AppState.preferences.getBoolean(ConfigKeys.mdsEnable, false) || SessionState.getCarrierType() != 0)
            return null;
        // 將之前存檔的 events 還原回來
        try {
            String cache = SqliteCacheUtility.getString(context, "MdsBehaviorList");
            if (cache != null && cache.length() > 0) {
                JSONArray cacheEvents = new JSONArray(cache);
                SqliteCacheUtility.remove(context, "MdsBehaviorList");
                // 將 cache 中復原的舊 events 和當前的新 events 合併，
                // 以保證順序為舊在前新在後地發送
                _buffer = mergeArray(cacheEvents, _buffer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return _buffer;
    }

    /**
     * Appends arr2's items to arr1 in place and returns arr1, so arr1's items come first; if
     * either side is null, the other is returned. Example: [a,b] and [c] give [a,b,c]. If an item
     * of arr2 is not a JSON object, the partly extended arr1 is dropped and arr2 is returned.
     */
    private JSONArray mergeArray(JSONArray arr1, JSONArray arr2) {
        if (arr1 == null) {
            return arr2;
        } else if (arr2 == null) {
            return arr1;
        } else {
            try {
                for (int i = 0, size = arr2.length(); i < size; i++) {
                    arr1.put(arr2.getJSONObject(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return arr2;
            }
            return arr1;
        }
    }

    /**
     * Stops the worker and writes the cached events followed by the buffered ones back under
     * MdsBehaviorList. It then stores the current metrics and baseUrl and empties the buffer. An
     * exception skips the remaining steps and leaves the buffer as it is.
     */
    public synchronized void flush() {
        if (!AppState.preferences.getBoolean(ConfigKeys.mdsEnable, false) || SessionState.getCarrierType() != 0)
            return;
        // 停止上傳 thread，並將 cache 中的舊 events 和尚未送出的 events 合併，
        // 以保證順序為舊在前新在後地存放
        _idle = false;
        if (_worker != null) {
            stopped = true;
            // stop only clears the worker's active flag, so a worker that is asleep or mid-upload
            // finishes its current pass first.
            _worker.stop();
            _worker = null;
        }
        try {
            String cache = SqliteCacheUtility.getString(context, "MdsBehaviorList");
            if (cache != null && cache.length() > 0) {
                JSONArray cacheEvents = new JSONArray(cache);
                // 將剩餘未傳出的 events 放在 cache events 的後面
                JSONArray events = mergeArray(cacheEvents, _buffer);
                SqliteCacheUtility.putString(context, "MdsBehaviorList", events.toString());
            } else if (_buffer.length() > 0) {
                SqliteCacheUtility.putString(context, "MdsBehaviorList", _buffer.toString());
            }
            SqliteCacheUtility.putString(context, "MdsBehaviorMetrics", getDeviceInfo(context).toString());
            SqliteCacheUtility.putString(context, "MdsBehaviorIP", baseUrl);
            _buffer = new JSONArray();
        } catch (Exception e) {

        }
    }

    /**
     * Builds the metrics once from display size, package info, build and device fields, then keeps
     * them in the static _metrics. Later calls only refresh ip and return that same shared object,
     * which the uploader then extends with an events key. On any failure an empty object is
     * returned and nothing is kept.
     */
    public JSONObject getDeviceInfo(Context ctx) {
        if (_metrics != null && _metrics.length() > 0) {
            try {
                _metrics.put("ip", DeviceInfo.ip != null ? DeviceInfo.ip : "");
                return _metrics;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            // getSize reports the area available to the app, so res can be smaller than the
            // physical screen.
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            JSONObject metrics = new JSONObject();
            metrics.put("pid", ctx.getString(StringIds.app_pid));
            metrics.put("org", ORG_ID);
            metrics.put("uid", com.drateto.variable.object.AppState.uniqueId != null ? com.drateto.variable.object.AppState.uniqueId : "");
            metrics.put("vc", pInfo != null ? String.valueOf(pInfo.versionCode) : "0");
            metrics.put("vn", (pInfo != null && pInfo.versionName != null) ? pInfo.versionName : "");
            metrics.put("sn", ctx.getString(StringIds.app_sn));
            metrics.put("model", Build.MODEL != null ? Build.MODEL : "");
            metrics.put("hid", DeviceInfo.hid != null ? DeviceInfo.hid : "");
            metrics.put("os_ver", String.valueOf(Build.VERSION.SDK_INT) != null ? String.valueOf(Build.VERSION.SDK_INT) : "");
            metrics.put("app_key", ctx.getPackageName());
            // Formatted as width x height, for example 1080x1920.
            metrics.put("res", width + "x" + height);
            metrics.put("ip", DeviceInfo.ip != null ? DeviceInfo.ip : "");
            _metrics = metrics;
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
        return _metrics;
    }

    /**
     * Posts data gzip-compressed to baseUrl + eventLog and returns the response body with its line
     * breaks removed. It returns null on any exception, including HTTP error statuses, because
     * getInputStream throws for those.
     */
    public static String postEvents(String baseUrl, String data) {
        URL url;
        HttpURLConnection conn = null;
        try {
            url = new URL(baseUrl + "eventLog");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The MT header carries the HeaderEncoder output for a fixed label joined to the
            // current yyyyMMdd date, so its value changes each day.
            conn.setRequestProperty("MT", new HeaderEncoder().encode("@Drateto-LogEvents$-" + getCurrentDateStr()));

            conn.setRequestProperty("Accept-Encoding", "gzip");
            conn.setRequestProperty("Content-Encoding", "gzip");
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            GZIPOutputStream gzipStream = new GZIPOutputStream(byteStream);
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            gzipStream.write(data.getBytes());
            // Closing the gzip stream writes its trailer, so the byte count taken next matches the
            // full body.
            gzipStream.close();
            conn.setRequestProperty("Content-Length", Integer.toString(byteStream.toByteArray().length));
            conn.setRequestProperty("Content-Language", "UTF-8");
            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            byte[] buffer = byteStream.toByteArray();
            dos.write(buffer);
            dos.flush();
            dos.close();
            InputStream is = conn.getInputStream();

            // The response is decompressed only when the server labels it gzip.
            if ("gzip".equalsIgnoreCase(conn.getHeaderField("Content-Encoding"))) {
                is = new GZIPInputStream(is);
            }
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            StringBuffer response = new StringBuffer();
            String line;
            // readLine strips line terminators, so multi-line responses come back joined into one
            // line.
            while ((line = rd.readLine()) != null) {
                response.append(line);
            }
            rd.close();
            return response.toString();
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on success and on failure, so the connection is released on both paths.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Replaces any running worker with a new one on a fresh thread. The old worker is only flagged
     * to stop and exits after its current sleep and pass.
     */
    public void startUploader() {
        if (!AppState.preferences.getBoolean(ConfigKeys.mdsEnable, false) || SessionState.getCarrierType() != 0)
            return;
        if (null != _worker) {
            _worker.stop();
            _worker = null;
        }
        _worker = new EventUploader(this);
        new Thread(_worker).start();
    }

    /**
     * Builds a new SimpleDateFormat on each call, so no formatter instance is shared between the
     * uploader thread and other callers.
     */
    private static String getCurrentDateStr() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));
    }

    private static String getCurrentDateTimeStr() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
    }
}
