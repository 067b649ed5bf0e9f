/*
 * Keeps the device's copy of downloadable ad packages in step with a list served by one of several
 * configured servers. init binds the activity and encrypted preferences and must run before start,
 * which launches the first list fetch. handleResponse then parses the reply, deletes outdated
 * package folders, downloads and unzips new zip files under the app's files directory, stores the
 * list version and live ids, and publishes them to AppState. It ends by calling scheduleCheck,
 * which restarts the loop in AdPollHandler that refetches when server time has advanced.
 * Preferences, the server list and its index are shared with the fetch tasks and the poll handler.
 */
package com.drateto.function.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.object.AppState;
import com.drateto.function.object.config.ConfigKeys;
import com.drateto.loginflow.SessionState;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.FragmentPageView;

import com.drateto.variable.utility.HeaderEncoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.IOUtils;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsManager {
    private final String logTag = "AdsBehaviorUtility";
    private final int fetchMode;
    private Activity activity;
    private Thread fetchThread;
    public String adsFolder = "/ads/";
    /**
     * Replaced in init by the configured comma-separated list when the feature is enabled; the
     * fetch tasks append the list path and the stored version to the selected entry.
     */
    String[] servers = {
            "http://10.1.4.120:9671/v1/"
    };
    /**
     * Index of the server being asked, kept below servers.length by modulo and saved as
     * mdsServerPos by the retry logic.
     */
    int serverIndex = 0;
    /**
     * Created in the constructor without an explicit Looper, so it is bound to the Looper of the
     * thread that constructs the manager; AdPollHandler processes its messages.
     */
    Handler handler;
    /**
     * Server time string from the last check, which AdPollHandler compares against to decide when
     * to refetch.
     */
    String lastTimestamp;
    /**
     * Set by start so that repeated calls do not start fetchThread again while it is set;
     * AdPollHandler clears it when it posts a new fetch.
     */
    boolean pollingStarted = false;
    private static AdsManager instance;
    /**
     * Opened in init and again in start; holds the list version, server position, live ids and the
     * last full code-1 reply.
     */
    EncryptedPreferences db;
    public boolean debugLog = false;

    /**
     * Lazily creates one shared instance; synchronized so that concurrent first calls build only
     * one.
     */
    public static synchronized AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    public AdsManager() {
        // The thread is built here but only started by start, and a Thread can be started only
        // once.
        fetchThread = new Thread(new AdFetchTask(this));
        fetchMode = 0;
        handler = new Handler(new AdPollHandler(this));
    }

    /**
     * Must be called before start or handleResponse, which read the activity and db set here.
     */
    public void init(Activity activity) {
        this.activity = activity;
        db = new EncryptedPreferences(activity);
        db.openDefault();
        if (AppState.stateBundle.getBoolean(ConfigKeys.mdsEnable, false)) {
            servers = AppState.stateBundle.getString(ConfigKeys.mdsSerUrl).split(",");
            // Restores the server last saved by the retry logic and wraps it to the current list,
            // e.g. a saved 4 with three servers gives 1.
            this.serverIndex = db.getInt("mdsServerPos", 0);
            this.serverIndex %= servers.length;
        }
    }

    public void start() {
        db = new EncryptedPreferences(activity);
        db.openDefault();
        // The first fetch starts only when the feature is enabled and the carrier type is 0.
        if (AppState.stateBundle.getBoolean(ConfigKeys.mdsEnable, false) && SessionState.getCarrierType() == 0) {
            if (!pollingStarted) {
                pollingStarted = true;
                fetchThread.start();
            }
        }
    }

    /**
     * Applies a list reply according to its code and runs on the fetch worker thread. Code 1 syncs
     * the folders with the new list, code 2 rebuilds from the last code-1 reply stored as
     * mdsOldData, and code 3 wipes everything and returns. Any other code, or a parse failure,
     * leaves no live list, so the final step marks ads not ready.
     */
    public void handleResponse(String data) {

        /*
         *
         * 1：依清單更新廣告檔
         * 2：回復到舊版的廣告檔
         * 3：刪除所有的廣告檔
         *
         * */
        ArrayList<String[]> needUpdate = new ArrayList<String[]>();
        ArrayList<String[]> oldZipVersion = new ArrayList<String[]>();
        JSONObject j = new JSONObject();
        JSONException jsonError = null;
        Exception error = null;
        String[] liveList = new String[]{};
        String timestamp = "";
        String code = "-1";
        //解析資料
        try {
            j = new JSONObject(data);
            code = j.getString("code");
            if (debugLog)Log.d(logTag, "清單狀態:code = " + code);

            if (code.equals("1")) {
                // Comma-joined ids of every entry in the reply; folders whose names are not found
                // in it are removed below.
                String serversList = joinAdIds(j);
                String folder = activity.getFilesDir().getPath() + adsFolder;
                //檢查廣告檔狀態，刪除沒用的 並 增加需要更新的
                {
                    File folderPath = new File(folder);
                    if (!folderPath.exists()) {
                        folderPath.mkdirs();
                    }

                    if (folderPath.isDirectory()) {
                        for (File file : folderPath.listFiles()) {
                            if (!serversList.contains(file.getName())) {//資料夾名稱不存在於serversList則刪除
                                File[] contents = file.listFiles();
                                for (File f : contents) f.delete();
                                if (debugLog)Log.d(logTag, "delete " + file.getName());
                                file.delete();
                            } else {
                                //檢查檔案版號是否有更新
                                for (File f : file.listFiles()) {
                                    if (f.getName().endsWith(".zip")) {
                                        // Package zips are named id_timestamp.zip, so abc_123.zip
                                        // gives id abc and version 123; a name with a different
                                        // number of underscores does not split into 2 parts and is
                                        // skipped.
                                        String[] TmVer = f.getName().split("_");
                                        if (TmVer.length == 2) {
                                            oldZipVersion.add(new String[]{TmVer[0], TmVer[1].replace(".zip", "")});
                                            if (debugLog)Log.d(logTag, "oldZipVersion.add " + TmVer[0] + ":" + TmVer[1].replace(".zip", ""));
                                        }
                                    }
                                }
                            }
                        }
                    }

                    JSONArray arr = j.getJSONArray("ad");
                    timestamp = j.getString("timestamp");
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject zipInfo = arr.getJSONObject(i);
                        boolean isNew = true;
                        String newVer = "";
                        // Looks up the version on disk for this id; isNew stays true when no zip
                        // for it was found.
                        for (int y = 0; y < oldZipVersion.size(); y++) {
                            if (zipInfo.getString("id").equals(oldZipVersion.get(y)[0])) {
                                newVer = oldZipVersion.get(y)[1];
                                isNew = false;
                                break;
                            }
                        }

                        // A version that differs from the listed timestamp, or no version at all,
                        // removes the id folder and queues the package; isInsideFolder keeps an id
                        // such as ../x from reaching a folder outside the ads directory.
                        if (!zipInfo.getString("timestamp").equals(newVer)) {
                            File file = new File(folder + zipInfo.getString("id") + "/");
                            if (isInsideFolder(new File(folder), file) && file.isDirectory()) {
                                File[] contents = file.listFiles();
                                for (File f : contents) {
                                    f.delete();
                                }
                                file.delete();
                            }
                            // Entries are {id, url, timestamp}, the order in which downloadAd
                            // reads them.
                            needUpdate.add(new String[]{zipInfo.getString("id"), zipInfo.getString("url"), zipInfo.getString("timestamp")});
                        }
                        if (isNew) {
                            needUpdate.add(new String[]{zipInfo.getString("id"), zipInfo.getString("url"), zipInfo.getString("timestamp")});
                        }
                    }
                }
                // Published ids and mids, which are later stored and copied into AppState.
                liveList = getPublishedIds(j);
            } else if (code.equals("2")) {
                //回复到旧的广告档(舊版從oldData)
                JSONObject oldData = new JSONObject(db.getString("mdsOldData", "{\"ad\":[]}"));
                joinAdIds(oldData);
                String folder = activity.getFilesDir().getPath() + adsFolder;
                File folderPath = new File(folder);
                if (!folderPath.exists()) {
                    folderPath.mkdirs();
                }
                if (folderPath.isDirectory()) {
                    for (File file : folderPath.listFiles()) {
                        //檢查檔案版號是否有更新
                        for (File f : file.listFiles()) {
                            if (f.getName().endsWith(".zip")) {
                                String[] TmVer = f.getName().split("_");
                                if (TmVer.length == 2) {
                                    oldZipVersion.add(new String[]{TmVer[0], TmVer[1].replace(".zip", "")});
                                    // Only the first matching zip in each folder is recorded here,
                                    // unlike the code-1 scan.
                                    break;
                                }
                            }
                        }
                    }
                }

                JSONArray arr = oldData.getJSONArray("ad");
                timestamp = oldData.getString("timestamp");
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject zipInfo = arr.getJSONObject(i);
                    boolean isNew = true;
                    String newVer = "";
                    for (int y = 0; y < oldZipVersion.size(); y++) {
                        if (zipInfo.getString("id").equals(oldZipVersion.get(y)[0])) {
                            newVer = oldZipVersion.get(y)[1];
                            isNew = false;
                            break;
                        }
                    }

                    if (!zipInfo.getString("timestamp").equals(newVer)) {
                        File file = new File(folder + zipInfo.getString("id") + "/");
                        if (isInsideFolder(new File(folder), file) && file.isDirectory()) {
                            File[] contents = file.listFiles();
                            for (File f : contents) f.delete();
                            file.delete();
                        }
                        needUpdate.add(new String[]{zipInfo.getString("id"), zipInfo.getString("url"), zipInfo.getString("timestamp")});
                    }
                    if (isNew) {
                        needUpdate.add(new String[]{zipInfo.getString("id"), zipInfo.getString("url"), zipInfo.getString("timestamp")});
                    }

                }
                liveList = getPublishedIds(oldData);

            } else if (code.equals("3")) { //删除所有的广告档
                // Clears every stored list key and all package folders, then returns before the
                // downloads, the preference writes and scheduleCheck.
                db.remove("mdsListVersion").remove("activeMdsId").remove("activeMdsMId").remove("mdsOldData");
                String folder = activity.getFilesDir().getPath() + adsFolder;
                File folderPath = new File(folder);
                if (!folderPath.exists()) {
                    folderPath.mkdirs();
                }
                if (folderPath.isDirectory()) {
                    for (File file : folderPath.listFiles()) {
                        File[] folders = file.listFiles();
                        for (File f : folders) {
                            f.delete();
                        }
                        file.delete();
                    }
                }
                return;
            }

        } catch (JSONException e) {
            jsonError = e;
        } catch (Exception e) {
            error = e;
        }

        // Any failure clears the stored version and ids, so the next request sends the default
        // version; downloads queued before the failure still run.
        if (error != null) {
            error.printStackTrace();
            db.remove("mdsListVersion").remove("activeMdsId").remove("activeMdsMId").remove("mdsOldData");
        }

        if (jsonError != null) {
            jsonError.printStackTrace();
            db.remove("mdsListVersion").remove("activeMdsId").remove("activeMdsMId").remove("mdsOldData");
        }
        //更新檔案
        if (needUpdate != null && needUpdate.size() > 0) {
            for (int i = 0; i < needUpdate.size(); i++) {
                downloadAd(needUpdate.get(i));
            }
        }
        //最後再來set預設值
        try {
            // Only a code-1 reply is saved as mdsOldData, which is what a later code 2 rolls back
            // to. An empty liveList from an unhandled code, or a null from getPublishedIds, throws
            // here, and the catch marks ads not ready.
            if (code.equals("1")) db.putString("mdsListVersion", timestamp).putString("activeMdsId", liveList[0]).putString("activeMdsMId", liveList[1]).putString("mdsOldData", data);
            else db.putString("mdsListVersion", timestamp).putString("activeMdsId", liveList[0]).putString("activeMdsMId", liveList[1]);

            com.drateto.variable.object.AppState.mdsActiveList = liveList[0].split(",");
            com.drateto.variable.object.AppState.mdsActiveMIdList = liveList[1].split(",");
            com.drateto.variable.object.AppState.mdIsReady = true;
            // An empty id string would split into one empty element, hence the length test; "5,7"
            // gives 2.
            com.drateto.variable.object.AppState.mdsCount = liveList[0].length() > 0 ? liveList[0].split(",").length : 0;
            scheduleCheck();
            // After a code-1 update, a current fragment tagged with the MENU event name is
            // notified through onActivityResult with request code 900001.
            if (code.equals("1") && activity instanceof FragmentPageView) {
                FragmentPageView fragmentPageView = (FragmentPageView)activity;
                Fragment fragment = fragmentPageView.getCurrentFragment();
                String tag = fragment.getTag();
                if (tag != null) {
                    if (tag.equals(EnumSet.EventType.MENU.name())) {
                        fragment.onActivityResult(900001, 0, null);
                    }
                }
            }
        }catch (Exception e){
            com.drateto.variable.object.AppState.mdIsReady = false;
            e.printStackTrace();
        }
    }

    /**
     * Returns the ids of all entries that have one, joined by commas: ids 5 and 7 build ",5,7",
     * which loses its leading comma to give "5,7". A missing ad array gives an empty string.
     */
    public String joinAdIds(JSONObject j) {
        JSONArray arr;
        String serverList = "";
        try {
            arr = j.getJSONArray("ad");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject b = arr.getJSONObject(i);
                if (b.has("id")) {
                    serverList += "," + b.getString("id");
                }
            }
            if (serverList.startsWith(",")) serverList = serverList.substring(1);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return serverList;
    }

    /**
     * Returns {ids, mids} for entries whose publish is "y", each comma-joined in the same order so
     * that positions match. Any JSONException, including a published entry without mid, makes it
     * return null.
     */
    public String[] getPublishedIds(JSONObject j) {
        JSONArray arr;
        String liveList = "";
        String midLiveList = "";
        try {
            arr = j.getJSONArray("ad");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject b = arr.getJSONObject(i);
                if (b.has("publish") && b.has("id")) {
                    if (b.getString("publish").equals("y")) {
                        liveList += "," + b.getString("id");
                        midLiveList += "," + b.getString("mid");
                    }
                }
            }
            if (liveList.startsWith(",")) liveList = liveList.substring(1);
            if (midLiveList.startsWith(",")) midLiveList = midLiveList.substring(1);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        String[] result = {liveList, midLiveList};
        return result;
    }

    /**
     * Extracts ads/id/id_timestamp.zip into the id folder, reading the whole zip into memory
     * first. Exceptions are caught here, so downloadAd still returns true when extraction fails.
     */
    private void unzipAd(Context context, String[] ad) {
        try {
            String savedir = activity.getFilesDir().getPath() + adsFolder + ad[0];
            File zipfile = new File(savedir, ad[0] + "_" + ad[2] + ".zip");
            FileInputStream ins = new FileInputStream(zipfile);
            byte[] zipBytes = IOUtils.toByteArray(ins);
            ByteArrayInputStream bais = new ByteArrayInputStream(zipBytes);

            ZipInputStream in = new ZipInputStream(bais);
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                String fileName = entry.getName();
                // 略過解壓後會跑出目錄外的項目
                if (!new File(savedir, fileName).getCanonicalPath().startsWith(new File(savedir).getCanonicalPath() + File.separator)) {
                    continue;
                }
                if (true == entry.isDirectory()) {
                    // 資料夾就建立資料夾
                    File folder = new File(savedir, fileName);
                    if (!folder.exists()) folder.mkdirs();
                } else {
                    File file = new File(savedir, fileName);                //解壓成file
                    FileOutputStream out = new FileOutputStream(file);                //檔案輸出流
                    // Copies the current entry in 1024-byte chunks until read returns -1 at the
                    // end of that entry.
                    byte[] b = new byte[1024];
                    int len;
                    while ((len = in.read(b)) != -1) {
                        out.write(b, 0, len);                            //寫把
                        out.flush();
                    }
                    out.close();
                }
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the reply body, or null on a non-200 status or any exception; callers treat null as
     * a failed server and retry. Each line of the body is followed by the character with code 2 in
     * the returned text.
     */
    public String fetchAdList(String currentUrl) {
        String result = null;
        StringBuilder builder = new StringBuilder();
        String Url = currentUrl;
        HttpGet httpGet = new HttpGet(Url);
        try {
            httpGet.addHeader("Accept-Encoding", "gzip");
            httpGet.addHeader("Content-Encoding", "gzip");
            String date = todayDate();
            HeaderEncoder encoder = new HeaderEncoder();
            // The MT header is HeaderEncoder's encoding of a fixed text plus today's yyyyMMdd
            // date, so it changes daily.
            String MT = encoder.encode("@Example-GetMyAD$-" + date);
            httpGet.addHeader("MT", MT);
            HttpClient HttpClient = new DefaultHttpClient();
            HttpResponse response = HttpClient.execute(httpGet);
            response.getStatusLine().getStatusCode();
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                InputStream is = response.getEntity().getContent();
                Header contentEncoding = response.getFirstHeader("Content-Encoding");
                // The body is gunzipped only when the reply declares gzip encoding.
                if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                    is = new GZIPInputStream(is);
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"), 8 * 1024);
                String line = null;
                while ((line = reader.readLine()) != null) {
                    builder.append(line).append((char) 2);
                }
                result = builder.toString();
            } else response.getStatusLine().getStatusCode();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // abort in finally releases the connection on every path.
            httpGet.abort();
        }
        return result;
    }

    /**
     * Formats the device clock's current date in the default time zone as yyyyMMdd.
     */
    private String todayDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date  date  =  new  Date(System.currentTimeMillis());
        return sdf.format(date);
    }

    /**
     * Downloads args {id, url, timestamp} to ads/id/id_timestamp.zip and unzips it. Returns false
     * when the id or timestamp would put the file outside the ads folder, or when any step throws.
     */
    public boolean downloadAd(String[] args) {

        InputStream input = null;
        OutputStream output = null;
        try {
            String id = args[0];
            String timestamp = args[2];
            input = openUrl(args[1]);

            long downloadSize = 0;
            String savedir = activity.getFilesDir().getPath() + adsFolder + id;
            File savefolder = new File(savedir);
            File zipfile = new File(savedir + "/" + id + "_" + timestamp + ".zip");
            // Checked before any folder is created or written; the stream is already open and is
            // closed by the finally block.
            if (!isInsideFolder(new File(activity.getFilesDir().getPath() + adsFolder), savefolder)
                    || !isInsideFolder(savefolder, zipfile)) {
                return false;
            }
            if (!savefolder.exists()) savefolder.mkdirs();
            output = new FileOutputStream(zipfile);
            byte data[] = new byte[1024];
            int count;
            while ((count = input.read(data)) != -1) {
                downloadSize += count;
                output.write(data, 0, count);
            }
            output.flush();
            output.close();
            unzipAd(activity, args);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (input != null) input.close();
                if (output != null) output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * True only for a path strictly below base once .. segments are resolved: with base /f/ads,
     * /f/ads/7 gives true, while /f/ads itself or /f/ads/../x gives false.
     */
    private static boolean isInsideFolder(File base, File file) throws IOException {
        return file.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator);
    }

    /**
     * Returns the response stream of a plain URL connection; the caller is responsible for closing
     * it.
     */
    public InputStream openUrl(String url) throws IOException {
        URL sUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) sUrl.openConnection();
        return conn.getInputStream();
    }

    /**
     * Called after each handled list; removing all callbacks and messages first keeps only one
     * poll loop pending, and message 0 is then handled at once.
     */
    public void scheduleCheck() {
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(0);
    }
}
