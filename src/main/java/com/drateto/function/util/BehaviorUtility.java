package com.drateto.function.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.StringIds;
import com.drateto.function.object.AppState;
import com.drateto.function.object.config.ConfigKeys;
import com.drateto.loginflow.PhoneInfo;
import com.drateto.loginflow.SessionState;
import com.drateto.network.NetworkLogger;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.SelectionItem;
import com.drateto.variable.object.SelectionManager;
import com.drateto.variable.object.WarrantParameter;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.HeaderEncoder;
import com.drateto.variable.utility.SqliteCacheUtility;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton that queues user behavior events as {"key","time"[,"extra"]} objects.
 * Recording depends only on the behaviorFunctionEnable flag in AppState.stateBundle. Starting
 * threads, saving and loading also require carrier type 0.
 */
public class BehaviorUtility
{
    private static BehaviorUtility instance;
    public static int versionTag = 25812;

    public boolean debugLog = false;

    public boolean networkBusy = false;
    public boolean retryPending = false;
    public boolean uploading = false;

    private final String logTag = "BehaviorUtility";

    private int timeoutMillis = 30000;

    /**
     * Set by init when the save task starts, and cleared by sendEvents.
     */
    boolean started = false;

    /**
     * At most one periodic save task is referenced at a time. startSaveThread stops the old one
     * before replacing it.
     */
    private BehaviorPeriodicRunnable pendingSaveTask;

    JSONArray eventsLog; //行為清單收集
    Context context;
    private Properties behaviorProperties;

    String logUrl = "http://203.0.113.20/i/log"; //行為記錄網址
    int updateFrequency = 30; //更新頻率 (單位秒)

    private final String orgCode = "GPHONE";


    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static BehaviorUtility getInstance()
    {
        if (instance == null) {
            synchronized (BehaviorUtility.class)
            {
                if (instance == null)
                    instance = new BehaviorUtility();
            }
        }
        return instance;
    }


    /**
     * Must run before events are recorded: it stores the context and decides the enable flag. A
     * build with isOnline "1" always runs with debugLog off.
     */
    public void init(Context paramContext)
    {
        try
        {
            if (paramContext.getString(StringIds.isOnline).equals("1"))
                this.debugLog = false;
            if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "觸發init");
            this.context = paramContext;

            if ((AppState.stateBundle.getBoolean(ConfigKeys.behaviorFunctionEnable, false)) && (SessionState.getCarrierType() == 0))
            {
                if (this.debugLog == true)
                {
                    NetworkLogger.logTagged(this.logTag, "funCtionEnable = true, 更新頻率:" + AppState.stateBundle.getInt(ConfigKeys.behaviorFrequency, this.updateFrequency) * 1000);
                    NetworkLogger.log("Bhav:funCtionEnable = true, 更新頻率:" + AppState.stateBundle.getInt(ConfigKeys.behaviorFrequency, this.updateFrequency) * 1000);
                }
            } else {
                // Writing false into the shared bundle turns off every add, save and upload path
                // for the rest of the process, unless something sets the flag again.
                AppState.stateBundle.putBoolean(ConfigKeys.behaviorFunctionEnable, false);
            }

            if (AppState.stateBundle.getBoolean(ConfigKeys.behaviorFunctionEnable, false)) {
                // The periodic save task only starts when the flag survived the check above.
                startSaveThread();
                this.started = true;
            }
        } catch (Exception e) {
            if (debugLog == true) {
                NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!");
            }
            e.printStackTrace();
        }
    }


    /**
     * The number is appended with no separator. For example, ("Tab", 3) looks up the name "Tab3".
     */
    public synchronized void addEventWithSuffix(Context context, String paramString, int paramInt)
    {
        try
        {
            addEventWithContext(context, paramString + paramInt); return;
        }
        catch (Exception localException)
        {
            if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!");
            localException.printStackTrace();
        }
    }


    /**
     * Replaces the stored context with the caller's, so later Toasts and cache access use the most
     * recent context.
     */
    public synchronized void addEventWithContext(Context paramContext, String paramString) {
        try {
            this.context = paramContext;
            addEventToQueue(paramString);
        } catch (Exception e) {
            if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!");
            e.printStackTrace();
        }
    }


    /**
     * A null name is ignored. Names are stored under their mapped key, and a name mapping to ""
     * records nothing. The queue is created here on first use.
     */
    public synchronized void addEventToQueue(String paramString)
    {
        try {
            if ((AppState.stateBundle.getBoolean(ConfigKeys.behaviorFunctionEnable, false)) && (paramString != null))
            {
                if (this.eventsLog == null)
                {
                    if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "eventsLogArray = new JSONArray();");
                    this.eventsLog = new JSONArray();
                }

                // The upload thread is only started for names that map to a key, and only while no
                // upload is flagged as running.
                if ((getEventKey(paramString) != null) && (getEventKey(paramString).length() > 0) && (!this.uploading)) {
                    startUploadThread();
                }

                if (this.debugLog == true)
                    NetworkLogger.logTagged(this.logTag, "queue新增(" + paramString + "/" + getEventKey(paramString) + ")");
                if ((getEventKey(paramString) != null) && (getEventKey(paramString).length() > 0)) {
                    try {
                        JSONObject localJSONObject = new JSONObject();
                        localJSONObject.put("key", getEventKey(paramString));
                        localJSONObject.put("time", getCurrentTimestamp());
                        this.eventsLog.put(localJSONObject);
                        if (this.debugLog == true) {
                            NetworkLogger.logTagged(this.logTag, "清單新增 " + localJSONObject.toString());
                            // The Toast is shown only in debug mode, after the put, so a failure
                            // in showing it still leaves the event queued.
                            Toast.makeText(this.context, localJSONObject.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch (JSONException localJSONException)
                    {
                        localJSONException.printStackTrace();
                    } 
                }
            }
        } catch (Exception e) {
            if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!");
            e.printStackTrace();
        }
    }


    /**
     * Wraps a single name/value pair as the event's extra. A null value leaves the extra empty,
     * because JSONObject.put with null removes the key.
     */
    public synchronized void addEventWithParam(String paramString1, String paramString2, String paramString3)
    {
        try
        {
            JSONObject localJSONObject = new JSONObject();
            localJSONObject.put(paramString2, paramString3);
            getInstance().addEventWithExtra(paramString1, localJSONObject);
        } catch (JSONException e) {
            if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!");
            e.printStackTrace();
        }
    }


    /**
     * Like addEventToQueue, this creates eventsLog on first use.
     */
    public synchronized void addEventWithExtra(String paramString, JSONObject paramJSONObject)
    {
        try
        {
            if (AppState.stateBundle.getBoolean(ConfigKeys.behaviorFunctionEnable, false))
            {
                if (this.eventsLog == null)
                {
                    if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "eventsLogArray = new JSONArray();");
                    this.eventsLog = new JSONArray();
                }

                if ((getEventKey(paramString) != null) && (getEventKey(paramString).length() > 0) && (!this.uploading)) {
                    startUploadThread();
                }

                if (this.debugLog == true) {
                    NetworkLogger.logTagged(this.logTag, "queue新增(" + paramString + "/" + getEventKey(paramString) + ") " + paramJSONObject.toString());
                }
                if ((getEventKey(paramString) != null) && (getEventKey(paramString).length() > 0)) {
                    if (this.debugLog == true) NetworkLogger.log("Bhav:" + paramString + "/" + getEventKey(paramString));
                    try {
                        JSONObject localJSONObject = new JSONObject();
                        localJSONObject.put("key", getEventKey(paramString));
                        localJSONObject.put("time", getCurrentTimestamp());
                        localJSONObject.put("extra", paramJSONObject);
                        this.eventsLog.put(localJSONObject);
                        if (this.debugLog == true) {
                            NetworkLogger.logTagged(this.logTag, "清單新增 " + localJSONObject.toString());
                            // The Toast gets its own catch so that a RuntimeException, for example
                            // from a thread without a Looper, does not reach the error log after
                            // the event was already queued.
                            try {
                                Toast.makeText(this.context, localJSONObject.toString(), Toast.LENGTH_SHORT).show();
                            }
                            catch (RuntimeException localRuntimeException) {
                            }
                        }
                    }
                    catch (JSONException localJSONException)
                    {
                        localJSONException.printStackTrace();
                    } 
                }
            }
        } catch (Exception e) {
            if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!");
            e.printStackTrace();
        }
    }


    /**
     * Only the listed menu ids are recorded; any other id returns without queueing. The two-digit
     * code is appended to the "menuClick" key. For example, MENU_I9 gives key + "07". A null id
     * throws and is caught.
     */
    public synchronized void addMenuClick(String paramString)
    {
        try
        {
            if (AppState.stateBundle.getBoolean(ConfigKeys.behaviorFunctionEnable, false))
            {

                // Codes are fixed per id and do not follow the number inside the id, so a new menu
                // needs its own explicit code.
                if (paramString.equals("MENU_I1")) paramString = "00";
                else if (paramString.equals("MENU_I2")) paramString = "01";
                else if (paramString.equals("MENU_I3")) paramString = "02";
                else if (paramString.equals("MENU_I4")) paramString = "03";
                else if (paramString.equals("MENU_I5")) paramString = "04";
                else if (paramString.equals("MENU_I6")) paramString = "05";
                else if (paramString.equals("MENU_I7")) paramString = "06";
                else if (paramString.equals("MENU_I9")) paramString = "07";
                else if (paramString.equals("MENU_I25")) paramString = "08";
                else if (paramString.equals("MENU_I15")) paramString = "09";
                else if (paramString.equals("MENU_I16")) paramString = "10";
                else if (paramString.equals("MENU_I18")) paramString = "11";
                else if (paramString.equals("MENU_I42")) paramString = "12";
                else if (paramString.equals("MENU_I19")) paramString = "13";
                else if (paramString.equals("MENU_I37")) paramString = "14";
                else if (paramString.equals("MENU_I10")) paramString = "15";
                else if (paramString.equals("MENU_I22")) paramString = "16";
                else if (paramString.equals("MENU_I29")) paramString = "17";
                else if (paramString.equals("MENU_I39")) paramString = "18";
                else if (paramString.equals("MENU_I30")) paramString = "19";
                else if (paramString.equals("MENU_I41")) paramString = "20";
                else if (paramString.equals("MENU_I87")) paramString = "21"; else {
                    return;
                }

                if (this.eventsLog == null)
                {
                    if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "eventsLogArray = new JSONArray();");
                    this.eventsLog = new JSONArray();
                }

                // Here the upload thread starts even when the "menuClick" key maps to "".
                if (!this.uploading) {
                    startUploadThread();
                }
                if ((getEventKey("menuClick") != null) && (getEventKey("menuClick").length() > 0)) {
                    String str = getEventKey("menuClick") + paramString;
                    if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "queue新增(" + str + ")");

                    try
                    {
                        JSONObject localJSONObject = new JSONObject();
                        localJSONObject.put("key", str);
                        localJSONObject.put("time", getCurrentTimestamp());
                        this.eventsLog.put(localJSONObject);
                        if (this.debugLog == true) {
                            NetworkLogger.logTagged(this.logTag, "清單新增 " + localJSONObject.toString());
                            Toast.makeText(this.context, localJSONObject.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch (JSONException localJSONException)
                    {
                        localJSONException.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!");
            e.printStackTrace();
        }
    }


    /**
     * The frame name is names[index]. An out-of-range index throws and is caught, recording
     * nothing. The flag picks the "ExpandTab" key when true and "ExpandDoubleClick" otherwise.
     * Only the listed frames record, with codes 11–16 and 21–25.
     */
    public synchronized void addDetailFrameClick(String[] paramArrayOfString, int paramInt, boolean paramBoolean, STKItem paramSTKItem)
    {
        try
        {
            if (AppState.stateBundle.getBoolean(ConfigKeys.behaviorFunctionEnable, false))
            {
                String str1 = paramArrayOfString[paramInt];
                String code = paramBoolean ? "detailFrameDoubleViewExpandTab" : "detailFrameDoubleViewExpandDoubleClick";
                String str3;
                if (str1.equals("TransactionDetail")) str3 = "11";
                else if (str1.equals("RTDiagram")) str3 = "12";
                else if (str1.equals("TechniqueDiagram")) str3 = "13";
                else if (str1.equals("StockInfoMenu")) str3 = "14";
                else if (str1.equals("TrendAnalysis")) str3 = "15";
                else if (str1.equals("FinanceAnalysis")) str3 = "16";
                else if (str1.equals("DetailQuoteFrame")) str3 = "21";
                else if (str1.equals("BestFiveFrame")) str3 = "22";
                else if (str1.equals("DealVolFrame")) str3 = "23";
                else if (str1.equals("NewsList")) str3 = "24";
                else if (str1.equals("AlertNotification")) str3 = "25"; else {
                    return;
                }

                if (this.eventsLog == null) {
                    if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "eventsLogArray = new JSONArray();");
                    this.eventsLog = new JSONArray();
                }

                if (!this.uploading) {
                    startUploadThread();
                }

                if ((getEventKey(code) != null) && (getEventKey(code).length() > 0)) {
                    String str4 = getEventKey(code) + str3;
                    if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "queue新增(" + str4 + ")");

                    try
                    {
                        JSONObject localJSONObject1 = new JSONObject();
                        localJSONObject1.put("key", str4);
                        localJSONObject1.put("time", getCurrentTimestamp());
                        JSONObject localJSONObject2 = new JSONObject();
                        // A null item or null field becomes "", so the extra always carries both
                        // "market" and "type".
                        localJSONObject2.put("market", (paramSTKItem == null) || (paramSTKItem.marketType == null) ? "" : paramSTKItem.marketType);
                        localJSONObject2.put("type", (paramSTKItem == null) || (paramSTKItem.type == null) ? "" : paramSTKItem.type);
                        localJSONObject1.put("extra", localJSONObject2);
                        this.eventsLog.put(localJSONObject1);
                        if (this.debugLog == true) {
                            NetworkLogger.logTagged(this.logTag, "清單新增 " + localJSONObject1.toString());
                            Toast.makeText(this.context, localJSONObject1.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch (JSONException localJSONException)
                    {
                        localJSONException.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!");
            e.printStackTrace();
        }
    }


    /**
     * Only logs in debug mode; nothing is queued.
     */
    public synchronized void addRightMenuClick(String paramString)
    {
        try
        {
            if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "(尚未實作)addToQueueWithRightMenuClick " + paramString);
        } catch (Exception e) {
            if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!");
            e.printStackTrace();
        }
    }


    /**
     * Compares two custom-list snapshots, old first and new second. Each is "@"-separated groups
     * of the form "gid:code,code,...". Groups are paired by position and skipped when their ids
     * differ. Example: old "A:1,2,3" and new "A:2,3,4" give
     * {"grp_id":"A","add":["4"],"del":["1"]}. The new snapshot needs at least as many groups as
     * the old one; if it has fewer, the index throws and the catch drops the whole report.
     */
    public synchronized void reportCustomListEdit(String paramString1, String paramString2)
    {
        try {
            if ((paramString1 == null) || (paramString2 == null) || (paramString1.length() == 0) || (paramString2.length() == 0)) return;

            String[] arrayOfString1 = paramString1.split("@");
            String[] arrayOfString2 = paramString2.split("@");

            JSONObject localJSONObject1 = new JSONObject();
            JSONArray localJSONArray1 = new JSONArray();

            for (int i = 0; i < arrayOfString1.length; i++)
            {
                JSONArray localJSONArray2 = new JSONArray();
                JSONArray localJSONArray3 = new JSONArray();

                String str1 = arrayOfString1[i].split(":")[0];
                String str2 = arrayOfString2[i].split(":")[0];
                if (!str1.equals(str2)) {
                    continue;
                }

                // A group with no ":" or nothing after it, such as "A" or "A:", gives an empty
                // list, so every code on the other side counts as added or deleted.
                ArrayList localArrayList1 = arrayOfString1[i].split(":").length > 1 ? new ArrayList(Arrays.asList(arrayOfString1[i].split(":")[1].split(","))) : new ArrayList();
                ArrayList localArrayList2 = arrayOfString2[i].split(":").length > 1 ? new ArrayList(Arrays.asList(arrayOfString2[i].split(":")[1].split(","))) : new ArrayList();
                // Added codes are those in the new list minus every occurrence of codes already in
                // the old list, so duplicates of an old code are never reported as added.
                Object localObject = new ArrayList(localArrayList2);
                ((ArrayList)localObject).removeAll(localArrayList1);

                if (((ArrayList)localObject).size() > 0)
                {
                    String str3 = "";
                    for (int j = 0; j < ((ArrayList)localObject).size(); j++)
                    {
                        str3 = str3 + (String)((ArrayList)localObject).get(j) + ",";
                        localJSONArray2.put(((ArrayList)localObject).get(j));
                    }

                }

                // Deleted codes are the old list minus its overlap with the new list, which is the
                // same as old minus new. This mutates the old list in place; it is not read again
                // afterwards.
                localObject = new ArrayList(localArrayList2);
                ((ArrayList)localObject).retainAll(localArrayList1);
                localArrayList1.removeAll((ArrayList)localObject);

                if (localArrayList1.size() > 0)
                {
                    String str3 = "";
                    for (int j = 0; j < localArrayList1.size(); j++)
                    {
                        str3 = str3 + (String)localArrayList1.get(j) + ",";
                        localJSONArray3.put(localArrayList1.get(j));
                    }

                }

                if ((localJSONArray2.length() > 0) || (localJSONArray3.length() > 0)) {
                    JSONObject localJSONObject2 = new JSONObject();
                    localJSONObject2.put("grp_id", str1);
                    localJSONObject2.put("add", localJSONArray2);
                    localJSONObject2.put("del", localJSONArray3);
                    localJSONArray1.put(localJSONObject2);
                }
            }
            // "alter" is always filled, but the event is only queued when at least one group
            // changed.
            localJSONObject1.put("alter", localJSONArray1);
            if (localJSONArray1.length() > 0)
                addEventWithExtra("GlobalEventEditCustomList", localJSONObject1);
        } catch (Exception e) {
            if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!"); 
            e.printStackTrace();
        }
    }

    /**
     * Takes events saved under "BehaviorList", deletes that cache entry, and puts the in-memory
     * events after them, so the list stays in recording order. Returns null while disabled or on a
     * carrier other than 0, and also when nothing is saved and nothing is queued.
     */
    final JSONArray loadEvents() {
        try {
            if ((!AppState.stateBundle.getBoolean(ConfigKeys.behaviorFunctionEnable, false)) || (SessionState.getCarrierType() != 0)) {
                return null;
            }
            String str = SqliteCacheUtility.getString(this.context, "BehaviorList");
            if ((str != null) && (str.length() > 0)) {
                JSONArray localJSONArray = new JSONArray(str);
                // The cache entry is removed before merging. From here on, the merged in-memory
                // list is the only copy of those saved events.
                SqliteCacheUtility.remove(this.context, "BehaviorList");
                this.eventsLog = mergeEvents(localJSONArray, this.eventsLog);
            }
        }
        catch (JSONException localJSONException) {
            if (this.debugLog == true) { NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!");
            }
            localJSONException.printStackTrace(); }
        return this.eventsLog;
    }

    /**
     * Appends every entry of the second array onto the first in place and returns the first, so
     * saved entries keep their place ahead of newer ones. If either side is null, the other is
     * returned unchanged.
     */
    private JSONArray mergeEvents(JSONArray paramJSONArray1, JSONArray paramJSONArray2) {
        if (paramJSONArray1 == null)
            paramJSONArray1 = paramJSONArray2;
        else if (paramJSONArray2 == null)
            paramJSONArray1 = paramJSONArray1;
        else {
            try {
                for (int i = 0; i < paramJSONArray2.length(); i++)
                    paramJSONArray1.put(paramJSONArray2.getJSONObject(i));
            } catch (JSONException e) {
                if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!");
                e.printStackTrace();
                // If reading an entry fails part-way, the result is the second array alone. The
                // first array's entries drop out of the return value, even though some may already
                // have been appended to it.
                paramJSONArray1 = paramJSONArray2;
            } 
        }
        return paramJSONArray1;
    }

    /**
     * Maps an event name to the key that is sent. Names absent from the behavior properties, or
     * with an empty value, map to "". The exception is when config BEHAVIOR_SEND_UNLISTED_BEHAVIOR
     * is "Y"; then the raw name itself is used. Every caller treats "" as "do not record". Any
     * exception also gives "".
     */
    public String getEventKey(String paramString)
    {
        String str;
        try {
            // Behavior properties load once, with whatever context is stored at the first lookup,
            // and are reused after that.
            if (this.behaviorProperties == null)
                this.behaviorProperties = ConfigLoader.getBehaviorProperties(this.context);
            str = this.behaviorProperties.getProperty(paramString);
            if ((str == null) || (str.length() <= 0))
            {
                if (ConfigLoader.loadConfigProperties(this.context).getProperty("BEHAVIOR_SEND_UNLISTED_BEHAVIOR", "N").equals("Y")) str = paramString; else
                    str = "";
            }
        } catch (Exception e) {
            if (debugLog == true) NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!");
            e.printStackTrace();
            str = "";
        }
        return str;
    }

    /**
     * Runs only while the feature is enabled, uploading is true and the carrier type is 0. It
     * stops the periodic save task, persists events, prepares the upload body and clears the
     * in-memory queue. No network request is made here.
     */
    public synchronized void sendEvents()
    {
        try
        {
            if ((AppState.stateBundle.getBoolean(ConfigKeys.behaviorFunctionEnable, false)) && (this.uploading) && (SessionState.getCarrierType() == 0)) {
                if (this.pendingSaveTask != null)
                {
                    this.pendingSaveTask.stop();
                    this.pendingSaveTask = null;
                }

                this.started = false;
                if (this.pendingSaveTask != null) {
                    this.pendingSaveTask.stop();
                    this.pendingSaveTask = null;
                }
                if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "觸發儲存 saveBehaviorToDB");

                if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "本次記錄的數量  = " + this.eventsLog.length());

                // "BehaviorList" ends up holding saved entries plus this session's events.
                // mergeEvents appends into the array parsed from the cache, so eventsLog itself
                // still holds only this session's events for the payload below.
                String str1 = SqliteCacheUtility.getString(this.context, "BehaviorList");

                JSONArray localJSONArray;
                if ((str1 != null) && (str1.length() > 0)) {
                    if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "有前一次存檔資料  = " + str1);
                    localJSONArray = new JSONArray(str1);
                    localJSONArray = mergeEvents(localJSONArray, this.eventsLog);
                    SqliteCacheUtility.putString(this.context, "BehaviorList", localJSONArray.toString());
                } else if (this.eventsLog.length() > 0) {
                    SqliteCacheUtility.putString(this.context, "BehaviorList", this.eventsLog.toString());
                }

                if ((this.eventsLog != null) && (this.eventsLog.length() > 0))
                {
                    String str2 = "";
                    localJSONArray = new JSONArray();

                    try
                    {
                        JSONObject localJSONObject1 = new JSONObject();
                        // This is the update frequency in seconds. For example, the default 30
                        // becomes 30 * 1000 / 1000 = 30.
                        localJSONObject1.put("session_d", AppState.stateBundle.getInt(ConfigKeys.behaviorFrequency, this.updateFrequency) * 1000 / 1000);
                        localJSONArray.put(localJSONObject1);
                        JSONObject localJSONObject2 = new JSONObject();
                        localJSONObject2.put("events", this.eventsLog);
                        localJSONArray.put(localJSONObject2);
                        if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "物件 =  " + localJSONArray.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Body shape: pid=<app pid>&org=<orgCode>&uid=<getUserId()>&log=<URL-encoded
                    // [{"session_d":n},{"events":[...]}]>.
                    str2 = "pid=" + this.context.getString(StringIds.app_pid) + "&org=" + this.orgCode + "&uid=" + getUserId() + "&log=";

                    try
                    {
                        // UTF-8 is always supported on Android, so the empty-body fallback below
                        // is not expected to run.
                        str2 = str2 + URLEncoder.encode(localJSONArray.toString(), "UTF-8");
                    } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
                        localUnsupportedEncodingException.printStackTrace();
                        str2 = ""; }
                    if ((str2 != null) && (str2.length() > 0)) {
                        SqliteCacheUtility.putString(this.context, "BehaviorLastData", str2);
                    }

                }

                // The queue is replaced rather than cleared, so any array obtained earlier from
                // loadEvents keeps its entries.
                this.eventsLog = new JSONArray();
                // The upload URL in effect now is stored next to the payload, falling back to
                // logUrl when the bundle has none.
                SqliteCacheUtility.putString(this.context, "BehaviorIP", AppState.stateBundle.getString(ConfigKeys.behaviorUrl, this.logUrl));
            }
        } catch (Exception e) {
            if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!");
            e.printStackTrace();
        }
    }

    /**
     * Returns device and app descriptors plus a "settings" object built from stored preferences.
     * On any exception the result is an empty JSONObject, never null.
     */
    public static JSONObject buildDeviceInfo(Context paramContext)
    {
        JSONObject localJSONObject = null;
        try {
            WindowManager localWindowManager = (WindowManager)paramContext.getSystemService("window");
            Display localDisplay = localWindowManager.getDefaultDisplay();

            Point localPoint = new Point();
            localDisplay.getSize(localPoint);
            int i = localPoint.x;
            int j = localPoint.y;

            PackageInfo localPackageInfo = paramContext.getPackageManager().getPackageInfo(paramContext.getPackageName(), 0);
            localJSONObject = new JSONObject();
            localJSONObject.put("_os", "ANDROID");
            localJSONObject.put("_os_ver", String.valueOf(Build.VERSION.SDK_INT) != null ? String.valueOf(Build.VERSION.SDK_INT) : "");
            localJSONObject.put("_device", Build.MODEL != null ? Build.MODEL : "");
            localJSONObject.put("_resolution", i + "x" + j);
            // Product id and serial are joined with no separator after the "G:" prefix.
            localJSONObject.put("_app_ver", "G:" + com.drateto.variable.object.AppState.getProdId() + com.drateto.variable.object.AppState.getSn());
            localJSONObject.put("_store_ver", localPackageInfo.versionName != null ? localPackageInfo.versionName : "");
            localJSONObject.put("_deploy_ver", String.valueOf(localPackageInfo.versionCode) != null ? String.valueOf(localPackageInfo.versionCode) : "");
            localJSONObject.put("_app_key", com.drateto.variable.object.AppState.getPackageName() != null ? com.drateto.variable.object.AppState.getPackageName() : "");
            localJSONObject.put("_hid", DeviceInfo.hardwareId != null ? DeviceInfo.hardwareId : "");
            // "(DEBUG)" is appended unless the build's isOnline string is "1".
            localJSONObject.put("_b_version", "7" + (paramContext.getString(StringIds.isOnline).equals("1") ? "" : "(DEBUG)"));

            JSONObject localJSONObject2 = new JSONObject();
            EncryptedPreferences localEncryptedPreferences = new EncryptedPreferences(paramContext);
            localEncryptedPreferences.openDefault();
            localJSONObject2.put("showMode", localEncryptedPreferences.getInt("ShowMode", 1));
            // Stored FinanceListMode maps as 0→0, 3→1, 4→2; every other value is sent as -1.
            int k = localEncryptedPreferences.getInt("FinanceListMode", 0);
            if (k == 0)
                localJSONObject2.put("listMode", 0);
            else if (k == 3)
                localJSONObject2.put("listMode", 1);
            else if (k == 4)
                localJSONObject2.put("listMode", 2);
            else {
                localJSONObject2.put("listMode", -1);
            }
            localJSONObject2.put("csCel", localEncryptedPreferences.getString("SERVICE_TEL", ""));
            localJSONObject2.put("orderCell", localEncryptedPreferences.getString("ORDER_TEL", ""));
            localJSONObject2.put("dealerCell", localEncryptedPreferences.getString("SaleTel", ""));

            SelectionManager localSelectionManager = SelectionManager.getInstance();
            if (localSelectionManager.isEnabled())
                localJSONObject2.put("offlinePush", 1);
            else {
                localJSONObject2.put("offlinePush", 0);
            }
            // "pushSetting" and the carrier-based "dataPlan" are only added when selection items
            // exist.
            if ((localSelectionManager.getItems() != null) && (localSelectionManager.getItems().size() > 0)) {
                ArrayList localArrayList = localSelectionManager.getItems();

                JSONObject localJSONObject3 = new JSONObject();
                for (int m = 0; m < localArrayList.size(); m++) {
                    SelectionItem localSelectionItem = (SelectionItem)localArrayList.get(m);

                    if (localSelectionItem.selected)
                        localJSONObject3.put(localSelectionItem.code, 1);
                    else {
                        localJSONObject3.put(localSelectionItem.code, 0);
                    }

                }

                localJSONObject2.put("pushSetting", localJSONObject3);
                if (SessionState.getCarrierType() == 0) {
                    localJSONObject2.put("dataPlan", "normal");
                } else if (SessionState.getCarrierType() == 1) {
                    localJSONObject2.put("dataPlan", "cht");
                } else if (SessionState.getCarrierType() == 2) {
                    localJSONObject2.put("dataPlan", "fet");
                }

            }

            // A cached "dataPlan" of "0", "1" or "2" runs after the carrier check, so it overrides
            // it. Any other cached value leaves the earlier value, or no key, in place.
            Object localObject = SqliteCacheUtility.getString(paramContext, "dataPlan");
            if (localObject != null) {
                if (((String)localObject).equals("0"))
                    localJSONObject2.put("dataPlan", "normal");
                else if (((String)localObject).equals("1"))
                    localJSONObject2.put("dataPlan", "cht");
                else if (((String)localObject).equals("2")) {
                    localJSONObject2.put("dataPlan", "fet");
                }
            }
            if (localEncryptedPreferences.getBoolean2("screenOn", false))
                localJSONObject2.put("screenOn", 1);
            else {
                localJSONObject2.put("screenOn", 0);
            }
            if (localEncryptedPreferences.getBoolean2("inOutShowEnable", false))
                localJSONObject2.put("inOutBar", 1);
            else {
                localJSONObject2.put("inOutBar", 0);
            }
            if (localEncryptedPreferences.getBoolean2("kBarShowEnable", false))
                localJSONObject2.put("kBar", 1);
            else {
                localJSONObject2.put("kBar", 0);
            }
            if (localEncryptedPreferences.getBoolean2("StockDescriptionTagSetting", false))
                localJSONObject2.put("stockTag", 1);
            else {
                localJSONObject2.put("stockTag", 0);
            }
            localJSONObject.put("settings", localJSONObject2);
        } catch (Exception e) { e.printStackTrace();
            localJSONObject = new JSONObject();
        }

        return localJSONObject;
    }

    /**
     * Seconds since the epoch, cast to int. For example, 1700000000123 ms gives 1700000000. An int
     * holds up to 2^31-1 seconds.
     */
    final int getCurrentTimestamp() {
        int i = 1234567890;
        try {
            i = (int)(System.currentTimeMillis() / 1000L);
        } catch (Exception e) {
            if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!");
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Sends a form-encoded POST and returns the response body, or null on any exception.
     * HttpURLConnection throws from getInputStream for error statuses, so those also return null.
     * The connection is always disconnected.
     */
    public static String httpPost(String paramString1, String paramString2)
    {
        HttpURLConnection localHttpURLConnection = null;
        try
        {
            URL localURL = new URL(paramString1);
            localHttpURLConnection = (HttpURLConnection)localURL.openConnection();
            localHttpURLConnection.setRequestMethod("POST");
            localHttpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Only bodies containing "session_e" get a 5-second connect timeout; others keep the
            // connection's default.
            if (paramString2.contains("session_e")) localHttpURLConnection.setConnectTimeout(5000);
            // The header uses the character count. It equals the byte count only while the body is
            // ASCII, as URL-encoded text is.
            localHttpURLConnection.setRequestProperty("Content-Length", Integer.toString(paramString2.length()));
            localHttpURLConnection.setRequestProperty("Content-Language", "UTF-8");

            localHttpURLConnection.setUseCaches(false);
            localHttpURLConnection.setDoInput(true);
            localHttpURLConnection.setDoOutput(true);

            DataOutputStream localDataOutputStream = new DataOutputStream(localHttpURLConnection.getOutputStream());
            localDataOutputStream.write(paramString2.getBytes());
            localDataOutputStream.flush();
            localDataOutputStream.close();

            InputStream localInputStream = localHttpURLConnection.getInputStream();
            BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(localInputStream));
            StringBuffer localStringBuffer = new StringBuffer();
            String str2;
            while ((str2 = localBufferedReader.readLine()) != null)
            {
                localStringBuffer.append(str2);
                // Each line break in the response becomes a single '\r', including after the last
                // line.
                localStringBuffer.append('\r');
            }
            localBufferedReader.close();

            String str1 = localStringBuffer.toString();
            return str1;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
            return null;
        } finally {
            if (localHttpURLConnection != null)
                localHttpURLConnection.disconnect();
        }
    }

    /**
     * Each call that passes the checks starts a new thread. The check reads uploading, which is
     * not set in this method.
     */
    public void startUploadThread()
    {
        try {
            if ((AppState.stateBundle.getBoolean(ConfigKeys.behaviorFunctionEnable, false)) && (SessionState.getCarrierType() == 0))
            {
                if (!this.uploading) new Thread(new BehaviorStartRunnable(this)).start(); 
            }
        } catch (Exception e) {
            if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!");
            e.printStackTrace();
        }
    }

    /**
     * The previous task is stopped first, so only the newest periodic task stays referenced.
     */
    public void startSaveThread()
    {
        try {
            if ((AppState.stateBundle.getBoolean(ConfigKeys.behaviorFunctionEnable, false)) && (SessionState.getCarrierType() == 0))
            {
                if (this.pendingSaveTask != null)
                {
                    this.pendingSaveTask.stop();
                    this.pendingSaveTask = null;
                }
                this.pendingSaveTask = new BehaviorPeriodicRunnable(this);
                new Thread(this.pendingSaveTask).start();
            }
        } catch (Exception e) {
            if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!");
            e.printStackTrace();
        }
    }

    /**
     * No running-check is made, so every call starts another end thread.
     */
    public void startSaveEndThread()
    {
        try {
            if ((AppState.stateBundle.getBoolean(ConfigKeys.behaviorFunctionEnable, false)) && (SessionState.getCarrierType() == 0))
            {
                if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "儲存saveEnd");
                new Thread(new BehaviorEndRunnable(this)).start();
            }
        } catch (Exception e) {
            if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!");
            e.printStackTrace();
        }
    }

    /**
     * Turns the bundle's "FunctionEvent" into an event name plus extra. A missing bundle, a
     * missing key or a wrong type throws inside and is caught, so the event is dropped. Only names
     * that match no branch go through addEventWithContext, which also replaces the stored context.
     */
    public static void dispatchFunctionEvent(Activity paramActivity, EnumSet.EventType paramEventType, Fragment paramFragment, Bundle paramBundle)
    {
        try
        {
            String str = paramBundle.getString("FunctionEvent");
            if ((str != null) && (str.length() != 0))
                if ((str.equals("FinanceListManager")) && (paramBundle.getString("MarketType") != null) && (!paramBundle.getBoolean("Internation", false)))
                {
                    JSONObject localJSONObject = new JSONObject();
                    try {
                        localJSONObject.put("cat_id", paramBundle.getString("MarketType"));
                    } catch (JSONException localJSONException) {
                        localJSONException.printStackTrace();
                    }
                    getInstance().addEventWithExtra("FinanceListManagerTypeQuote", localJSONObject);
                }
                else
                {
                    // The same FinanceListManager event is split by the "Internation" flag into
                    // two different event names.
                    if ((str.equals("FinanceListManager")) && (paramBundle.getString("MarketType") != null) && (paramBundle.getBoolean("Internation", false))) {
                        getInstance().addEventWithParam("FinanceListManagerInternation", "cat_id", paramBundle.getString("MarketType"));
                    }
                    else
                    {
                        if ((str.equals("TypeQuoteListFrame")) && (paramBundle.getString("marketMenuCode") != null) && (paramBundle.getString("MarketType") != null)) {
                            getInstance().addEventWithParam("TypeQuoteListFrame", "cat_id", paramBundle.getString("marketMenuCode") + paramBundle.getString("MarketType"));
                        }
                        else
                        {
                            if (str.equals("StockDetail"))
                            {
                                JSONObject localJSONObject = new JSONObject();
                                try
                                {
                                    // "ItemSet" must contain "ItemPosition"; otherwise the lookup
                                    // throws and the outer catch drops the event.
                                    STKItem localSTKItem = (STKItem)paramBundle.getParcelableArrayList("ItemSet").get(paramBundle.getInt("ItemPosition"));
                                    localJSONObject.put("stk_id", localSTKItem.code);
                                    localJSONObject.put("market", localSTKItem.marketType);
                                    localJSONObject.put("type", localSTKItem.type);

                                    // A showMode outside 0–2 records nothing.
                                    if (com.drateto.variable.object.AppState.showMode == 0)
                                        getInstance().addEventWithExtra("StockDetailShowMode0", localJSONObject);
                                    else if (com.drateto.variable.object.AppState.showMode == 1)
                                        getInstance().addEventWithExtra("StockDetailShowMode1", localJSONObject);
                                    else if (com.drateto.variable.object.AppState.showMode == 2)
                                        getInstance().addEventWithExtra("StockDetailShowMode2", localJSONObject);
                                }
                                catch (JSONException localJSONException)
                                {
                                    localJSONException.printStackTrace();

                                    // If the extra cannot be built, the event is still queued
                                    // without it.
                                    if (com.drateto.variable.object.AppState.showMode == 0)
                                        getInstance().addEventToQueue("StockDetailShowMode0");
                                    else if (com.drateto.variable.object.AppState.showMode == 1)
                                        getInstance().addEventToQueue("StockDetailShowMode1");
                                    else if (com.drateto.variable.object.AppState.showMode == 2)
                                        getInstance().addEventToQueue("StockDetailShowMode2");
                                }
                            }
                            else {
                                if (str.equals("SubscriptionPrefectureDetail")) {
                                    getInstance().addEventWithParam("SubscriptionPrefectureDetail", "stk_id", paramBundle.getString("code"));
                                } else if (str.equals("FinanceListEditManager")) {
                                    getInstance().addEventWithParam("FinanceListEditManager", "grp_id", paramBundle.getString("Gid"));
                                } else if (str.equals("AlertNotification"))
                                {
                                    STKItem localSTKItem = (STKItem)paramBundle.getParcelable("stkItem");
                                    if ((localSTKItem != null) && (localSTKItem.code != null))
                                        getInstance().addEventWithParam("AlertNotification", "stk_id", localSTKItem.code);
                                    else
                                        getInstance().addEventToQueue("AlertNotification");
                                }
                                else if (str.equals("FinanceNewsDetail"))
                                {
                                    int i = paramBundle.getInt("newsIndex");
                                    // The news id is column 1 of the row at "newsIndex" in the
                                    // parsed table.
                                    String[][] arrayOfString = ParserTelegram.parseTextTable(paramBundle.getByteArray("rawData"));
                                    getInstance().addEventWithParam("FinanceNewsDetail", "news_id", arrayOfString[i][1]);
                                }
                                else if (str.equals("WebAfterViewV2"))
                                {
                                    String str1 = paramBundle.getString("eventFrom");
                                    if (str1 != null)
                                        if (str1.equals("BaseAfterMarketInfo"))
                                        {
                                            paramBundle.getInt("newsIndex");
                                            String str2 = paramBundle.getString("functionID");
                                            getInstance().addEventWithParam("WebAfterViewV2FromBaseAfterMarketInfo", "code", str2);
                                        } else if (str1.equals("StockInfoMenuV2"))
                                        {
                                            JSONObject localJSONObject = new JSONObject();
                                            localJSONObject.put("stk_id", paramBundle.getString("stkID"));
                                            localJSONObject.put("code", paramBundle.getString("functionID"));
                                            getInstance().addEventWithExtra("WebAfterViewV2FromStockInfoMenuV2", localJSONObject);
                                        }
                                }
                                else if (str.equals("StockOptionListV2"))
                                {
                                    JSONObject localJSONObject = new JSONObject();
                                    try {
                                        WarrantParameter localWarrantParameter = (WarrantParameter)paramBundle.getSerializable("StockOptionParam");
                                        localJSONObject.put("dealer", localWarrantParameter.getSecurities());
                                        localJSONObject.put("stk_id", localWarrantParameter.getQueryStockName());
                                        getInstance().addEventWithExtra("StockOptionListV2", localJSONObject);
                                    }
                                    catch (JSONException localJSONException)
                                    {
                                        localJSONException.printStackTrace();
                                    }
                                } else if (str.equals("TechniqueDiagram"))
                                {
                                    STKItem localSTKItem = (STKItem)paramBundle.getParcelable("stkItem");
                                    if ((localSTKItem != null) && (localSTKItem.code != null))
                                        getInstance().addEventWithParam("TechniqueDiagram", "stk_id", localSTKItem.code);
                                    else
                                        getInstance().addEventToQueue("TechniqueDiagram");
                                }
                                else
                                {
                                    if (str.equals("OptionTFrame")) {
                                        String str3 = paramBundle.getString("functionID");
                                        getInstance().addEventWithParam("OptionTFrame", "opt_id", str3);
                                    } else if (str.equals("IndexFundsFlowPortrait")) {
                                        String str4 = paramBundle.getString("MarketType");
                                        // "01ZZ" and "02ZZ" are renamed. Other values pass through
                                        // as they are. A null MarketType throws and is caught.
                                        if (str4.equals("01ZZ"))
                                            str4 = "POW";
                                        else if (str4.equals("02ZZ")) {
                                            str4 = "OTC";
                                        }
                                        getInstance().addEventWithParam("IndexFundsFlowPortrait", "market", str4);
                                    }
                                    else
                                    {
                                        if (str.equals("JiangBoDiagram")) {
                                            String str5 = paramBundle.getString("MarketType");
                                            getInstance().addEventWithParam("JiangBoDiagram", "market", str5);
                                        }
                                        else
                                        {
                                            if (str.equals("FinanceNewsList")) {
                                                // The third "_"-separated part is sent. For example,
                                                // "A_B_C" gives "C". Fewer than three parts throws
                                                // and drops the event.
                                                String[] arrayOfString = paramBundle.getString("FunctionID").split("_");
                                                getInstance().addEventWithParam("FinanceNewsList", "type", arrayOfString[2]);
                                            }
                                            else
                                            {
                                                if (str.equals("WebAfterView"))
                                                {
                                                    String str6 = paramBundle.getString("eventFrom");
                                                    String str7 = paramBundle.getString("functionID");
                                                    if (str6 != null)
                                                        if (str6.equals("SmartChooseStockV3"))
                                                            getInstance().addEventWithParam("WebAfterViewFromSmartChooseStockV3", "code", str7);
                                                        else if (str6.equals("WarrantPopularRank"))
                                                            getInstance().addEventWithParam("WebAfterViewWarrantPopularRank", "code", str7);
                                                }
                                                else
                                                {
                                                    if (str.equals("StockInfoMenu")) {
                                                        STKItem localSTKItem = (STKItem)paramBundle.getParcelable("stkItem");
                                                        if ((localSTKItem != null) && (localSTKItem.code != null))
                                                            getInstance().addEventWithParam("StockInfoMenu", "stk_id", localSTKItem.code);
                                                        else
                                                            getInstance().addEventToQueue("StockInfoMenu");
                                                    }
                                                    else if (str.equals("CooperationAreaSubMenu"))
                                                    {
                                                        String str8 = paramBundle.getString("Code");
                                                        // Only the "STOCK_DOG" code is recorded; other codes
                                                        // queue nothing.
                                                        if ((str8 != null) && (str8.equals("STOCK_DOG"))) {
                                                            getInstance().addEventToQueue("STOCK_DOG");
                                                        }
                                                    }
                                                    else
                                                    {
                                                        getInstance().addEventWithContext(paramActivity, str);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }

    /**
     * Picks the uid source in order: phone number, then uniqueId, then the trade settings uid.
     * Only productType 100001 uses the typed encoding. Any exception leaves "saException".
     */
    final String getUserId() {
        String str = "saException";
        try {
            if ((PhoneInfo.getPhoneNumber() != null) && (PhoneInfo.getPhoneNumber().length() > 0))
                str = hashUid(PhoneInfo.getPhoneNumber());
            else if ((com.drateto.variable.object.AppState.uniqueId != null) && (com.drateto.variable.object.AppState.uniqueId.length() > 0))
                if (com.drateto.variable.object.AppState.productType == 100003)
                    str = hashUid(com.drateto.variable.object.AppState.uniqueId);
                else if (com.drateto.variable.object.AppState.productType == 100001)
                    str = buildUidType(com.drateto.variable.object.AppState.uniqueId);
                else
                    str = hashUid(com.drateto.variable.object.AppState.uniqueId);
            else
                str = hashUid(TradeRegistry.settings.getUid());
        }
        catch (Exception localException)
        {
        }
        return str;
    }

    // 10-character ids whose second character is "1" or "2" get a typed prefix and their own salt
    private String buildUidType(String paramString)
    {
        if ((paramString != null) && (paramString.length() == 10))
        {
            if (paramString.substring(1, 2).equals("1"))
            {
                HeaderEncoder localHeaderEncoder1 = new HeaderEncoder();
                String str2 = paramString + "8613";
                return "1" + localHeaderEncoder1.encode(str2).toUpperCase();
            }
            if (paramString.substring(1, 2).equals("2"))
            {
                HeaderEncoder localHeaderEncoder2 = new HeaderEncoder();
                String str2 = paramString + "6982";
                return "2" + localHeaderEncoder2.encode(str2).toUpperCase();
            }
        }
        // Ids of any other length or second character fall back to the plain form with prefix "0".
        return hashUid(paramString);
    }

    /**
     * A null input gives "saFAIL0". Otherwise the result is "0" plus the uppercased encoding of
     * the input with a fixed suffix. The first character of a uid therefore shows its path: "0",
     * "1", "2", or "sa" for failures.
     */
    private String hashUid(String paramString)
    {
        if (paramString == null)
            return "saFAIL0";
        HeaderEncoder localHeaderEncoder = new HeaderEncoder();
        String str = paramString + "2593";
        return "0" + localHeaderEncoder.encode(str).toUpperCase();
    }
}
