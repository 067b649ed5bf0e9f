/*
 * Collects user-behaviour events in memory as a JSON array, turns each event name into a server
 * key through a properties table, and hands batches to background runnables that store and send
 * them. The recording methods check the behaviorFunctionEnable flag in AppState.stateBundle,
 * create eventsLog on first use, may start the upload runnable, and append objects holding "key",
 * "time" and sometimes "extra". sendEvents writes the pending list to the SQLite cache under
 * "BehaviorList", builds a form body with pid, org, a derived uid and the URL-encoded log, stores
 * that body as "BehaviorLastData", then empties eventsLog. init should run first, because it
 * stores the Context used for resources, the cache, property lookups and Toasts, and starts the
 * periodic runnable. Static helpers build a device-info JSON object and POST a form body over
 * HttpURLConnection.
 */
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

public class BehaviorUtility
{
    /**
     * Single shared instance, created lazily by getInstance; every static helper that records an
     * event goes through it, so all callers share one eventsLog and one context.
     */
    private static BehaviorUtility instance;
    public static int versionTag = 25812;

    /**
     * Gates every diagnostic log line and the debug Toasts in the add methods. It starts false,
     * and init forces it false again when the isOnline resource is "1".
     */
    public boolean debugLog = false;

    public boolean networkBusy = false;
    public boolean retryPending = false;
    /**
     * This class only reads the flag. It decides whether the add methods start the upload
     * runnable, and sendEvents does nothing unless it is true.
     */
    public boolean uploading = false;

    private final String logTag = "BehaviorUtility";

    private int timeoutMillis = 30000;

    /**
     * Set true by init once the periodic runnable has been started, and cleared by sendEvents when
     * it stops that runnable.
     */
    boolean started = false;

    /**
     * The one periodic runnable this class tracks. startSaveThread stops any earlier one before
     * replacing it, and sendEvents stops it and sets the field to null.
     */
    private BehaviorPeriodicRunnable pendingSaveTask;

    /**
     * Pending events, each a JSON object with "key" (the mapped server key), "time" (epoch
     * seconds) and an optional "extra". The field is null until the first accepted event and is
     * replaced by an empty array after each sendEvents.
     */
    JSONArray eventsLog; //行為清單收集
    /**
     * The last Context given to init or addEventWithContext. Resource strings, the SQLite cache,
     * the properties lookup and debug Toasts all depend on it, so calls made before either method
     * has run end in a caught exception.
     */
    Context context;
    /**
     * Maps event names to server keys. getEventKey loads it on first use and keeps it for the
     * lifetime of the singleton.
     */
    private Properties behaviorProperties;

    /**
     * Fallback upload address, used when stateBundle holds no behaviorUrl. sendEvents writes
     * whichever address applies to the cache under "BehaviorIP".
     */
    String logUrl = "http://203.0.113.20/i/log"; //行為記錄網址
    /**
     * Fallback interval in seconds when stateBundle has no behaviorFrequency. It is multiplied by
     * 1000 for logging and also feeds the "session_d" value.
     */
    int updateFrequency = 30; //更新頻率 (單位秒)

    /**
     * Sent as the org= field of every upload body built by sendEvents.
     */
    private final String orgCode = "GPHONE";


    /**
     * Double-checked locking: the outer null test skips the lock on ordinary calls, and the inner
     * test stops two threads that both passed the outer test from each creating an instance.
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


    public void init(Context context)
    {
        try
        {
            // Release builds, where the isOnline resource is "1", turn off debug logging before
            // anything is logged.
            if (context.getString(StringIds.isOnline).equals("1"))
                this.debugLog = false;
            if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "觸發init");
            // The context is stored only after the resource lookup succeeds. A null context throws
            // first, so the field stays unset.
            this.context = context;

            // The feature stays enabled only when the configuration turned it on and the carrier
            // type is 0. Otherwise the flag is written back as false, so every add method,
            // loadEvents and sendEvents treat the feature as off until something sets the flag
            // again.
            if ((AppState.stateBundle.getBoolean(ConfigKeys.behaviorFunctionEnable, false)) && (SessionState.getCarrierType() == 0))
            {
                if (this.debugLog == true)
                {
                    // Logs the interval in milliseconds. For example, a configured frequency of 30
                    // is logged as 30000.
                    NetworkLogger.logTagged(this.logTag, "funCtionEnable = true, 更新頻率:" + AppState.stateBundle.getInt(ConfigKeys.behaviorFrequency, this.updateFrequency) * 1000);
                    NetworkLogger.log("Bhav:funCtionEnable = true, 更新頻率:" + AppState.stateBundle.getInt(ConfigKeys.behaviorFrequency, this.updateFrequency) * 1000);
                }
            } else {
                AppState.stateBundle.putBoolean(ConfigKeys.behaviorFunctionEnable, false);
            }

            // The flag is read again after the possible reset above, so the periodic runnable
            // starts only when both conditions held.
            if (AppState.stateBundle.getBoolean(ConfigKeys.behaviorFunctionEnable, false)) {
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
     * Joins the number onto the name, so ("Tab", 3) becomes "Tab3", and records it through
     * addEventWithContext. The joined string therefore needs its own entry in the properties table
     * unless unlisted names are allowed.
     */
    public synchronized void addEventWithSuffix(Context context, String name, int number)
    {
        try
        {
            addEventWithContext(context, name + number); return;
        }
        catch (Exception e)
        {
            if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!");
            e.printStackTrace();
        }
    }


    /**
     * Replaces the stored context on every call, so later Toasts and lookups use the most recent
     * caller's context.
     */
    public synchronized void addEventWithContext(Context context, String name) {
        try {
            this.context = context;
            addEventToQueue(name);
        } catch (Exception e) {
            if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!");
            e.printStackTrace();
        }
    }


    /**
     * A null name is ignored. Other names are translated by getEventKey, and a name that yields an
     * empty key is dropped without being queued.
     */
    public synchronized void addEventToQueue(String name)
    {
        try {
            if ((AppState.stateBundle.getBoolean(ConfigKeys.behaviorFunctionEnable, false)) && (name != null))
            {
                if (this.eventsLog == null)
                {
                    if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "eventsLogArray = new JSONArray();");
                    this.eventsLog = new JSONArray();
                }

                // The upload runnable is started before the event is appended, and only for names
                // that map to a key. startUploadThread checks the uploading flag and the carrier
                // type again.
                if ((getEventKey(name) != null) && (getEventKey(name).length() > 0) && (!this.uploading)) {
                    startUploadThread();
                }

                if (this.debugLog == true)
                    NetworkLogger.logTagged(this.logTag, "queue新增(" + name + "/" + getEventKey(name) + ")");
                // getEventKey runs again for each use here. Each call is a properties lookup, and
                // for unlisted names it also loads the config properties.
                if ((getEventKey(name) != null) && (getEventKey(name).length() > 0)) {
                    try {
                        JSONObject event = new JSONObject();
                        event.put("key", getEventKey(name));
                        // The time is whole seconds since the epoch as an int, taken from
                        // getCurrentTimestamp.
                        event.put("time", getCurrentTimestamp());
                        this.eventsLog.put(event);
                        if (this.debugLog == true) {
                            NetworkLogger.logTagged(this.logTag, "清單新增 " + event.toString());
                            // The event is already appended when the Toast is shown. If the Toast
                            // throws, the outer catch handles it and the queued event remains.
                            Toast.makeText(this.context, event.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    } 
                }
            }
        } catch (Exception e) {
            if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!");
            e.printStackTrace();
        }
    }


    /**
     * Wraps a single pair in an extra object, so ("FinanceNewsDetail", "news_id", "123") queues
     * extra {"news_id":"123"}. getInstance returns this same singleton, and the nested
     * synchronized call re-enters the lock already held. Only JSONException is caught here.
     */
    public synchronized void addEventWithParam(String name, String extraKey, String extraValue)
    {
        try
        {
            JSONObject extra = new JSONObject();
            extra.put(extraKey, extraValue);
            getInstance().addEventWithExtra(name, extra);
        } catch (JSONException e) {
            if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!");
            e.printStackTrace();
        }
    }


    /**
     * Like addEventToQueue, this creates eventsLog on first use.
     */
    public synchronized void addEventWithExtra(String name, JSONObject extra)
    {
        try
        {
            // A null name is not rejected up front as it is in addEventToQueue.
            // Properties.getProperty(null) throws inside getEventKey, which returns "", so the
            // event is dropped anyway.
            if (AppState.stateBundle.getBoolean(ConfigKeys.behaviorFunctionEnable, false))
            {
                if (this.eventsLog == null)
                {
                    if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "eventsLogArray = new JSONArray();");
                    this.eventsLog = new JSONArray();
                }

                // The upload runnable is started under the same rule as in addEventToQueue: only
                // for names that map to a non-empty key and while uploading is false.
                if ((getEventKey(name) != null) && (getEventKey(name).length() > 0) && (!this.uploading)) {
                    startUploadThread();
                }

                if (this.debugLog == true) {
                    NetworkLogger.logTagged(this.logTag, "queue新增(" + name + "/" + getEventKey(name) + ") " + extra.toString());
                }
                if ((getEventKey(name) != null) && (getEventKey(name).length() > 0)) {
                    if (this.debugLog == true) NetworkLogger.log("Bhav:" + name + "/" + getEventKey(name));
                    try {
                        JSONObject event = new JSONObject();
                        event.put("key", getEventKey(name));
                        event.put("time", getCurrentTimestamp());
                        // JSONObject.put stores the caller's object by reference, so changes the
                        // caller makes afterwards appear in the queued event until it is
                        // serialised.
                        event.put("extra", extra);
                        this.eventsLog.put(event);
                        if (this.debugLog == true) {
                            NetworkLogger.logTagged(this.logTag, "清單新增 " + event.toString());
                            // A Toast failure is caught here, so it never reaches the outer
                            // handler. The event has already been queued.
                            try {
                                Toast.makeText(this.context, event.toString(), Toast.LENGTH_SHORT).show();
                            }
                            catch (RuntimeException ignored) {
                            }
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    } 
                }
            }
        } catch (Exception e) {
            if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!");
            e.printStackTrace();
        }
    }


    /**
     * Turns a fixed set of menu ids into two-digit suffixes. An unknown id returns before the list
     * is created or an upload starts. A null id throws, the outer catch handles it, and nothing is
     * recorded.
     */
    public synchronized void addMenuClick(String menuId)
    {
        try
        {
            if (AppState.stateBundle.getBoolean(ConfigKeys.behaviorFunctionEnable, false))
            {

                // The suffixes follow the order of this chain, not the menu numbers. For example,
                // MENU_I25 gives "08" and MENU_I10 gives "15".
                if (menuId.equals("MENU_I1")) menuId = "00";
                else if (menuId.equals("MENU_I2")) menuId = "01";
                else if (menuId.equals("MENU_I3")) menuId = "02";
                else if (menuId.equals("MENU_I4")) menuId = "03";
                else if (menuId.equals("MENU_I5")) menuId = "04";
                else if (menuId.equals("MENU_I6")) menuId = "05";
                else if (menuId.equals("MENU_I7")) menuId = "06";
                else if (menuId.equals("MENU_I9")) menuId = "07";
                else if (menuId.equals("MENU_I25")) menuId = "08";
                else if (menuId.equals("MENU_I15")) menuId = "09";
                else if (menuId.equals("MENU_I16")) menuId = "10";
                else if (menuId.equals("MENU_I18")) menuId = "11";
                else if (menuId.equals("MENU_I42")) menuId = "12";
                else if (menuId.equals("MENU_I19")) menuId = "13";
                else if (menuId.equals("MENU_I37")) menuId = "14";
                else if (menuId.equals("MENU_I10")) menuId = "15";
                else if (menuId.equals("MENU_I22")) menuId = "16";
                else if (menuId.equals("MENU_I29")) menuId = "17";
                else if (menuId.equals("MENU_I39")) menuId = "18";
                else if (menuId.equals("MENU_I30")) menuId = "19";
                else if (menuId.equals("MENU_I41")) menuId = "20";
                else if (menuId.equals("MENU_I87")) menuId = "21"; else {
                    return;
                }

                if (this.eventsLog == null)
                {
                    if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "eventsLogArray = new JSONArray();");
                    this.eventsLog = new JSONArray();
                }

                // Unlike addEventToQueue, the upload runnable starts here even when "menuClick"
                // has no key, in which case no event is queued.
                if (!this.uploading) {
                    startUploadThread();
                }
                if ((getEventKey("menuClick") != null) && (getEventKey("menuClick").length() > 0)) {
                    // If "menuClick" maps to K, a click on MENU_I3 queues key K02.
                    String key = getEventKey("menuClick") + menuId;
                    if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "queue新增(" + key + ")");

                    try
                    {
                        JSONObject event = new JSONObject();
                        event.put("key", key);
                        event.put("time", getCurrentTimestamp());
                        this.eventsLog.put(event);
                        if (this.debugLog == true) {
                            NetworkLogger.logTagged(this.logTag, "清單新增 " + event.toString());
                            Toast.makeText(this.context, event.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!");
            e.printStackTrace();
        }
    }


    /**
     * names[index] selects the frame. An index out of range throws, and the outer catch handles
     * it. expandTab picks which property prefix the key is built from.
     */
    public synchronized void addDetailFrameClick(String[] names, int index, boolean expandTab, STKItem stkItem)
    {
        try
        {
            if (AppState.stateBundle.getBoolean(ConfigKeys.behaviorFunctionEnable, false))
            {
                String frameName = names[index];
                // For example, names {"RTDiagram"}, index 0 and expandTab true give the key of
                // "detailFrameDoubleViewExpandTab" followed by "12".
                String code = expandTab ? "detailFrameDoubleViewExpandTab" : "detailFrameDoubleViewExpandDoubleClick";
                String frameCode;
                if (frameName.equals("TransactionDetail")) frameCode = "11";
                else if (frameName.equals("RTDiagram")) frameCode = "12";
                else if (frameName.equals("TechniqueDiagram")) frameCode = "13";
                else if (frameName.equals("StockInfoMenu")) frameCode = "14";
                else if (frameName.equals("TrendAnalysis")) frameCode = "15";
                else if (frameName.equals("FinanceAnalysis")) frameCode = "16";
                else if (frameName.equals("DetailQuoteFrame")) frameCode = "21";
                else if (frameName.equals("BestFiveFrame")) frameCode = "22";
                else if (frameName.equals("DealVolFrame")) frameCode = "23";
                else if (frameName.equals("NewsList")) frameCode = "24";
                else if (frameName.equals("AlertNotification")) frameCode = "25"; else {
                    // Frame names not in the chain return before anything is created, started or
                    // queued.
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
                    String key = getEventKey(code) + frameCode;
                    if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "queue新增(" + key + ")");

                    try
                    {
                        JSONObject event = new JSONObject();
                        event.put("key", key);
                        event.put("time", getCurrentTimestamp());
                        JSONObject extra = new JSONObject();
                        // A missing stkItem or null field becomes an empty string, so the extra
                        // always has both "market" and "type".
                        extra.put("market", (stkItem == null) || (stkItem.marketType == null) ? "" : stkItem.marketType);
                        extra.put("type", (stkItem == null) || (stkItem.type == null) ? "" : stkItem.type);
                        event.put("extra", extra);
                        this.eventsLog.put(event);
                        if (this.debugLog == true) {
                            NetworkLogger.logTagged(this.logTag, "清單新增 " + event.toString());
                            Toast.makeText(this.context, event.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!");
            e.printStackTrace();
        }
    }


    public synchronized void addRightMenuClick(String name)
    {
        try
        {
            if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "(尚未實作)addToQueueWithRightMenuClick " + name);
        } catch (Exception e) {
            if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!");
            e.printStackTrace();
        }
    }


    /**
     * Compares two custom-list snapshots of the form "groupId:code,code" joined by "@" and queues
     * one event listing codes added and removed per group. For example, old "A:1,2@B:3" and new
     * "A:2,4@B:3" produce {"alter":[{"grp_id":"A","add":["4"],"del":["1"]}]}, and group B is left
     * out because it did not change.
     */
    public synchronized void reportCustomListEdit(String oldSnapshot, String newSnapshot)
    {
        try {
            // A null or empty snapshot on either side ends the call without recording anything.
            if ((oldSnapshot == null) || (newSnapshot == null) || (oldSnapshot.length() == 0) || (newSnapshot.length() == 0)) return;

            String[] oldGroups = oldSnapshot.split("@");
            String[] newGroups = newSnapshot.split("@");

            JSONObject report = new JSONObject();
            JSONArray alterations = new JSONArray();

            // Groups are paired by position, not by id. Groups beyond the old count are ignored,
            // and a new snapshot with fewer groups makes the index throw, so the outer catch ends
            // the call and nothing is reported.
            for (int i = 0; i < oldGroups.length; i++)
            {
                JSONArray added = new JSONArray();
                JSONArray deleted = new JSONArray();

                String groupId = oldGroups[i].split(":")[0];
                String newGroupId = newGroups[i].split(":")[0];
                // When the groups at the same position have different ids, that position is
                // skipped.
                if (!groupId.equals(newGroupId)) {
                    continue;
                }

                // A group written as "A:" splits into just ["A"], so its code list is empty rather
                // than holding one empty string.
                ArrayList oldCodes = oldGroups[i].split(":").length > 1 ? new ArrayList(Arrays.asList(oldGroups[i].split(":")[1].split(","))) : new ArrayList();
                ArrayList newCodes = newGroups[i].split(":").length > 1 ? new ArrayList(Arrays.asList(newGroups[i].split(":")[1].split(","))) : new ArrayList();
                // A copy of the new codes with every old code removed leaves the added codes.
                Object diff = new ArrayList(newCodes);
                ((ArrayList)diff).removeAll(oldCodes);

                if (((ArrayList)diff).size() > 0)
                {
                    String joined = "";
                    for (int j = 0; j < ((ArrayList)diff).size(); j++)
                    {
                        joined = joined + (String)((ArrayList)diff).get(j) + ",";
                        added.put(((ArrayList)diff).get(j));
                    }

                }

                // The codes present in both lists are removed from the old list, which leaves the
                // deleted codes. removeAll removes every duplicate occurrence too.
                diff = new ArrayList(newCodes);
                ((ArrayList)diff).retainAll(oldCodes);
                oldCodes.removeAll((ArrayList)diff);

                if (oldCodes.size() > 0)
                {
                    String joined = "";
                    for (int j = 0; j < oldCodes.size(); j++)
                    {
                        joined = joined + (String)oldCodes.get(j) + ",";
                        deleted.put(oldCodes.get(j));
                    }

                }

                if ((added.length() > 0) || (deleted.length() > 0)) {
                    JSONObject group = new JSONObject();
                    group.put("grp_id", groupId);
                    group.put("add", added);
                    group.put("del", deleted);
                    alterations.put(group);
                }
            }
            report.put("alter", alterations);
            // The event is queued only when at least one group changed. Its name still has to map
            // to a key in getEventKey.
            if (alterations.length() > 0)
                addEventWithExtra("GlobalEventEditCustomList", report);
        } catch (Exception e) {
            if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!"); 
            e.printStackTrace();
        }
    }

    /**
     * Puts the events cached under "BehaviorList" in front of the in-memory ones and removes the
     * cache entry, so cached events are returned once. The method returns null when the feature is
     * off or the carrier type is not 0. It returns the possibly null eventsLog when nothing is
     * cached.
     */
    final JSONArray loadEvents() {
        try {
            if ((!AppState.stateBundle.getBoolean(ConfigKeys.behaviorFunctionEnable, false)) || (SessionState.getCarrierType() != 0)) {
                return null;
            }
            String saved = SqliteCacheUtility.getString(this.context, "BehaviorList");
            if ((saved != null) && (saved.length() > 0)) {
                JSONArray savedEvents = new JSONArray(saved);
                // The cache entry is removed before the merge, so the saved events now exist only
                // in the in-memory list.
                SqliteCacheUtility.remove(this.context, "BehaviorList");
                this.eventsLog = mergeEvents(savedEvents, this.eventsLog);
            }
        }
        catch (JSONException e) {
            if (this.debugLog == true) { NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!");
            }
            e.printStackTrace(); }
        return this.eventsLog;
    }

    /**
     * Appends the items of second onto first in place and returns first, so [a,b] and [c] give
     * [a,b,c]. If either argument is null, the other is returned. On a JSONException second is
     * returned instead.
     */
    private JSONArray mergeEvents(JSONArray first, JSONArray second) {
        if (first == null)
            first = second;
        else if (second == null)
            first = first;
        else {
            try {
                for (int i = 0; i < second.length(); i++)
                    first.put(second.getJSONObject(i));
            } catch (JSONException e) {
                if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!");
                e.printStackTrace();
                first = second;
            } 
        }
        return first;
    }

    /**
     * Returns the mapped key, or the name itself when it is unlisted and
     * BEHAVIOR_SEND_UNLISTED_BEHAVIOR is "Y", or "". Every failure also gives "", so the result is
     * never null, and callers treat an empty string as "drop the event".
     */
    public String getEventKey(String name)
    {
        String key;
        try {
            if (this.behaviorProperties == null)
                this.behaviorProperties = ConfigLoader.getBehaviorProperties(this.context);
            key = this.behaviorProperties.getProperty(name);
            if ((key == null) || (key.length() <= 0))
            {
                // loadConfigProperties is called each time an unlisted name is looked up. It
                // defaults to "N", so unlisted names are dropped unless the setting is exactly
                // "Y".
                if (ConfigLoader.loadConfigProperties(this.context).getProperty("BEHAVIOR_SEND_UNLISTED_BEHAVIOR", "N").equals("Y")) key = name; else
                    key = "";
            }
        } catch (Exception e) {
            if (debugLog == true) NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!");
            e.printStackTrace();
            key = "";
        }
        return key;
    }

    /**
     * Runs only while the feature is on, uploading is true and the carrier type is 0. It stops the
     * periodic runnable, stores the pending list in the cache, builds and stores the upload body,
     * and empties eventsLog. It does not send anything itself.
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

                // If eventsLog is still null and no earlier list is cached, the length check
                // further down throws. The catch then ends the call before eventsLog is reset.
                if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "本次記錄的數量  = " + this.eventsLog.length());

                String saved = SqliteCacheUtility.getString(this.context, "BehaviorList");

                JSONArray log;
                if ((saved != null) && (saved.length() > 0)) {
                    if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "有前一次存檔資料  = " + saved);
                    log = new JSONArray(saved);
                    // The in-memory events are appended after the cached ones, so the cache keeps
                    // older events first.
                    log = mergeEvents(log, this.eventsLog);
                    SqliteCacheUtility.putString(this.context, "BehaviorList", log.toString());
                } else if (this.eventsLog.length() > 0) {
                    SqliteCacheUtility.putString(this.context, "BehaviorList", this.eventsLog.toString());
                }

                if ((this.eventsLog != null) && (this.eventsLog.length() > 0))
                {
                    String body = "";
                    log = new JSONArray();

                    try
                    {
                        JSONObject session = new JSONObject();
                        // Multiplying by 1000 and then dividing by 1000 gives back the interval in
                        // seconds, so a frequency of 30 gives "session_d":30.
                        session.put("session_d", AppState.stateBundle.getInt(ConfigKeys.behaviorFrequency, this.updateFrequency) * 1000 / 1000);
                        log.put(session);
                        JSONObject events = new JSONObject();
                        events.put("events", this.eventsLog);
                        log.put(events);
                        if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "物件 =  " + log.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Only the log value is URL-encoded. The pid resource, orgCode and the uid
                    // from getUserId are inserted as they are.
                    body = "pid=" + this.context.getString(StringIds.app_pid) + "&org=" + this.orgCode + "&uid=" + getUserId() + "&log=";

                    try
                    {
                        // URLEncoder percent-encodes the JSON punctuation and turns spaces into
                        // '+', so the log fits into a form field.
                        body = body + URLEncoder.encode(log.toString(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        // When encoding fails the body becomes empty and is not stored under
                        // "BehaviorLastData".
                        body = ""; }
                    if ((body != null) && (body.length() > 0)) {
                        SqliteCacheUtility.putString(this.context, "BehaviorLastData", body);
                    }

                }

                // The list is emptied even though the events were only cached. The "BehaviorList"
                // copy is what loadEvents merges back later.
                this.eventsLog = new JSONArray();
                SqliteCacheUtility.putString(this.context, "BehaviorIP", AppState.stateBundle.getString(ConfigKeys.behaviorUrl, this.logUrl));
            }
        } catch (Exception e) {
            if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!");
            e.printStackTrace();
        }
    }

    /**
     * Builds a JSON object describing the device, the app build and the user's display and
     * notification settings. Any exception replaces it with an empty object, so the method never
     * returns null.
     */
    public static JSONObject buildDeviceInfo(Context context)
    {
        JSONObject info = null;
        try {
            // "window" is the value of Context.WINDOW_SERVICE.
            WindowManager windowManager = (WindowManager)context.getSystemService("window");
            Display display = windowManager.getDefaultDisplay();

            Point size = new Point();
            // getSize fills the display size in pixels, so a 1080 by 1920 display gives
            // "_resolution":"1080x1920".
            display.getSize(size);
            int width = size.x;
            int height = size.y;

            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info = new JSONObject();
            info.put("_os", "ANDROID");
            // String.valueOf never returns null, so "_os_ver" always holds the SDK number.
            info.put("_os_ver", String.valueOf(Build.VERSION.SDK_INT) != null ? String.valueOf(Build.VERSION.SDK_INT) : "");
            info.put("_device", Build.MODEL != null ? Build.MODEL : "");
            info.put("_resolution", width + "x" + height);
            info.put("_app_ver", "G:" + com.drateto.variable.object.AppState.getProdId() + com.drateto.variable.object.AppState.getSn());
            info.put("_store_ver", packageInfo.versionName != null ? packageInfo.versionName : "");
            info.put("_deploy_ver", String.valueOf(packageInfo.versionCode) != null ? String.valueOf(packageInfo.versionCode) : "");
            info.put("_app_key", com.drateto.variable.object.AppState.getPackageName() != null ? com.drateto.variable.object.AppState.getPackageName() : "");
            info.put("_hid", DeviceInfo.hardwareId != null ? DeviceInfo.hardwareId : "");
            // Gives "7" in release builds and "7(DEBUG)" whenever the isOnline resource is not
            // "1".
            info.put("_b_version", "7" + (context.getString(StringIds.isOnline).equals("1") ? "" : "(DEBUG)"));

            JSONObject settings = new JSONObject();
            EncryptedPreferences prefs = new EncryptedPreferences(context);
            // The default store is opened before any of the reads below.
            prefs.openDefault();
            settings.put("showMode", prefs.getInt("ShowMode", 1));
            // The stored FinanceListMode is mapped 0 to 0, 3 to 1 and 4 to 2, and any other value
            // to -1. A stored 4 therefore reports listMode 2.
            int financeListMode = prefs.getInt("FinanceListMode", 0);
            if (financeListMode == 0)
                settings.put("listMode", 0);
            else if (financeListMode == 3)
                settings.put("listMode", 1);
            else if (financeListMode == 4)
                settings.put("listMode", 2);
            else {
                settings.put("listMode", -1);
            }
            settings.put("csCel", prefs.getString("SERVICE_TEL", ""));
            settings.put("orderCell", prefs.getString("ORDER_TEL", ""));
            settings.put("dealerCell", prefs.getString("SaleTel", ""));

            SelectionManager selectionManager = SelectionManager.getInstance();
            if (selectionManager.isEnabled())
                settings.put("offlinePush", 1);
            else {
                settings.put("offlinePush", 0);
            }
            // "pushSetting" and the carrier-based "dataPlan" are added only when the selection
            // list has items. Carrier types other than 0, 1 and 2 add no dataPlan.
            if ((selectionManager.getItems() != null) && (selectionManager.getItems().size() > 0)) {
                ArrayList items = selectionManager.getItems();

                JSONObject pushSetting = new JSONObject();
                for (int m = 0; m < items.size(); m++) {
                    SelectionItem item = (SelectionItem)items.get(m);

                    // Each selection item is reported under its own code as 1 when selected and 0
                    // otherwise.
                    if (item.selected)
                        pushSetting.put(item.code, 1);
                    else {
                        pushSetting.put(item.code, 0);
                    }

                }

                settings.put("pushSetting", pushSetting);
                if (SessionState.getCarrierType() == 0) {
                    settings.put("dataPlan", "normal");
                } else if (SessionState.getCarrierType() == 1) {
                    settings.put("dataPlan", "cht");
                } else if (SessionState.getCarrierType() == 2) {
                    settings.put("dataPlan", "fet");
                }

            }

            // A cached "dataPlan" of "0", "1" or "2" overwrites the carrier-based value, because
            // put replaces the existing key. Any other cached value leaves it as it is.
            Object dataPlan = SqliteCacheUtility.getString(context, "dataPlan");
            if (dataPlan != null) {
                if (((String)dataPlan).equals("0"))
                    settings.put("dataPlan", "normal");
                else if (((String)dataPlan).equals("1"))
                    settings.put("dataPlan", "cht");
                else if (((String)dataPlan).equals("2")) {
                    settings.put("dataPlan", "fet");
                }
            }
            // Each display toggle below is reported as 1 or 0, and a missing preference counts as
            // off.
            if (prefs.getBoolean2("screenOn", false))
                settings.put("screenOn", 1);
            else {
                settings.put("screenOn", 0);
            }
            if (prefs.getBoolean2("inOutShowEnable", false))
                settings.put("inOutBar", 1);
            else {
                settings.put("inOutBar", 0);
            }
            if (prefs.getBoolean2("kBarShowEnable", false))
                settings.put("kBar", 1);
            else {
                settings.put("kBar", 0);
            }
            if (prefs.getBoolean2("StockDescriptionTagSetting", false))
                settings.put("stockTag", 1);
            else {
                settings.put("stockTag", 0);
            }
            info.put("settings", settings);
        } catch (Exception e) { e.printStackTrace();
            // The partly filled object is thrown away, so callers get {} rather than partial data.
            info = new JSONObject();
        }

        return info;
    }

    /**
     * Divides the milliseconds by 1000 and keeps whole seconds, so 1700000000123 ms gives
     * 1700000000. The constant is returned only if the clock call throws.
     */
    final int getCurrentTimestamp() {
        int seconds = 1234567890;
        try {
            seconds = (int)(System.currentTimeMillis() / 1000L);
        } catch (Exception e) {
            if (this.debugLog == true) NetworkLogger.logTagged(this.logTag, "Drateto BU error!!!!!!!");
            e.printStackTrace();
        }
        return seconds;
    }

    /**
     * POSTs a form-encoded body and returns the response lines, each followed by '\r'. Any failure
     * returns null, including an error status, because getInputStream throws for error responses.
     * The connection is always disconnected in the finally block.
     */
    public static String httpPost(String address, String body)
    {
        HttpURLConnection connection = null;
        try
        {
            URL url = new URL(address);
            connection = (HttpURLConnection)url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The 5-second connect timeout applies only to bodies containing "session_e". Other
            // bodies keep the default timeout.
            if (body.contains("session_e")) connection.setConnectTimeout(5000);
            // The length counts characters, which equals the number of bytes written only when the
            // body is ASCII, as URL-encoded text is.
            connection.setRequestProperty("Content-Length", Integer.toString(body.length()));
            connection.setRequestProperty("Content-Language", "UTF-8");

            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);

            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            out.write(body.getBytes());
            out.flush();
            out.close();

            // Reading the response waits for the server's reply before the connection is released.
            InputStream in = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuffer response = new StringBuffer();
            String line;
            while ((line = reader.readLine()) != null)
            {
                response.append(line);
                response.append('\r');
            }
            reader.close();

            return response.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    /**
     * Starts a new BehaviorStartRunnable thread each time the feature is on, the carrier type is 0
     * and uploading is false.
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
     * Calls stop on the previous periodic runnable before starting a replacement, so the field
     * always refers to the newest one.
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
     * Starts a BehaviorEndRunnable thread on every qualifying call. The thread is not tracked in
     * any field.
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
     * Maps the "FunctionEvent" string in the bundle to an event name and an optional extra built
     * from other bundle values. Names it does not match are recorded as they are with the activity
     * as context. A missing or mistyped bundle value throws, and the final catch swallows it.
     */
    public static void dispatchFunctionEvent(Activity activity, EnumSet.EventType eventType, Fragment fragment, Bundle bundle)
    {
        try
        {
            String event = bundle.getString("FunctionEvent");
            // A null or empty FunctionEvent records nothing.
            if ((event != null) && (event.length() != 0))
                if ((event.equals("FinanceListManager")) && (bundle.getString("MarketType") != null) && (!bundle.getBoolean("Internation", false)))
                {
                    JSONObject extra = new JSONObject();
                    try {
                        extra.put("cat_id", bundle.getString("MarketType"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // FinanceListManager with a MarketType and "Internation" false queues
                    // FinanceListManagerTypeQuote. With "Internation" true it takes the next
                    // branch instead.
                    getInstance().addEventWithExtra("FinanceListManagerTypeQuote", extra);
                }
                else
                {
                    if ((event.equals("FinanceListManager")) && (bundle.getString("MarketType") != null) && (bundle.getBoolean("Internation", false))) {
                        getInstance().addEventWithParam("FinanceListManagerInternation", "cat_id", bundle.getString("MarketType"));
                    }
                    else
                    {
                        if ((event.equals("TypeQuoteListFrame")) && (bundle.getString("marketMenuCode") != null) && (bundle.getString("MarketType") != null)) {
                            // cat_id is the menu code followed by the market type, so "A" and "01"
                            // give "A01".
                            getInstance().addEventWithParam("TypeQuoteListFrame", "cat_id", bundle.getString("marketMenuCode") + bundle.getString("MarketType"));
                        }
                        else
                        {
                            if (event.equals("StockDetail"))
                            {
                                JSONObject extra = new JSONObject();
                                try
                                {
                                    // The item is taken from the "ItemSet" list at "ItemPosition",
                                    // and an absent position reads as 0.
                                    STKItem stkItem = (STKItem)bundle.getParcelableArrayList("ItemSet").get(bundle.getInt("ItemPosition"));
                                    extra.put("stk_id", stkItem.code);
                                    extra.put("market", stkItem.marketType);
                                    extra.put("type", stkItem.type);

                                    // A showMode other than 0, 1 or 2 records nothing.
                                    if (com.drateto.variable.object.AppState.showMode == 0)
                                        getInstance().addEventWithExtra("StockDetailShowMode0", extra);
                                    else if (com.drateto.variable.object.AppState.showMode == 1)
                                        getInstance().addEventWithExtra("StockDetailShowMode1", extra);
                                    else if (com.drateto.variable.object.AppState.showMode == 2)
                                        getInstance().addEventWithExtra("StockDetailShowMode2", extra);
                                }
                                catch (JSONException e)
                                {
                                    e.printStackTrace();

                                    // If the extra cannot be built, the same show-mode event is
                                    // queued without an extra.
                                    if (com.drateto.variable.object.AppState.showMode == 0)
                                        getInstance().addEventToQueue("StockDetailShowMode0");
                                    else if (com.drateto.variable.object.AppState.showMode == 1)
                                        getInstance().addEventToQueue("StockDetailShowMode1");
                                    else if (com.drateto.variable.object.AppState.showMode == 2)
                                        getInstance().addEventToQueue("StockDetailShowMode2");
                                }
                            }
                            else {
                                if (event.equals("SubscriptionPrefectureDetail")) {
                                    getInstance().addEventWithParam("SubscriptionPrefectureDetail", "stk_id", bundle.getString("code"));
                                } else if (event.equals("FinanceListEditManager")) {
                                    getInstance().addEventWithParam("FinanceListEditManager", "grp_id", bundle.getString("Gid"));
                                } else if (event.equals("AlertNotification"))
                                {
                                    STKItem stkItem = (STKItem)bundle.getParcelable("stkItem");
                                    if ((stkItem != null) && (stkItem.code != null))
                                        getInstance().addEventWithParam("AlertNotification", "stk_id", stkItem.code);
                                    else
                                        getInstance().addEventToQueue("AlertNotification");
                                }
                                else if (event.equals("FinanceNewsDetail"))
                                {
                                    int newsIndex = bundle.getInt("newsIndex");
                                    // The raw bytes are parsed into a text table. Row newsIndex,
                                    // column 1 gives the news id.
                                    String[][] table = ParserTelegram.parseTextTable(bundle.getByteArray("rawData"));
                                    getInstance().addEventWithParam("FinanceNewsDetail", "news_id", table[newsIndex][1]);
                                }
                                else if (event.equals("WebAfterViewV2"))
                                {
                                    String eventFrom = bundle.getString("eventFrom");
                                    if (eventFrom != null)
                                        if (eventFrom.equals("BaseAfterMarketInfo"))
                                        {
                                            bundle.getInt("newsIndex");
                                            String functionId = bundle.getString("functionID");
                                            getInstance().addEventWithParam("WebAfterViewV2FromBaseAfterMarketInfo", "code", functionId);
                                        } else if (eventFrom.equals("StockInfoMenuV2"))
                                        {
                                            JSONObject extra = new JSONObject();
                                            // A JSONException here is not caught locally, so the
                                            // outer catch ends the call and nothing is recorded.
                                            extra.put("stk_id", bundle.getString("stkID"));
                                            extra.put("code", bundle.getString("functionID"));
                                            getInstance().addEventWithExtra("WebAfterViewV2FromStockInfoMenuV2", extra);
                                        }
                                }
                                else if (event.equals("StockOptionListV2"))
                                {
                                    JSONObject extra = new JSONObject();
                                    try {
                                        // A missing "StockOptionParam" gives null, the call below
                                        // throws, and the outer catch handles it.
                                        WarrantParameter warrantParameter = (WarrantParameter)bundle.getSerializable("StockOptionParam");
                                        extra.put("dealer", warrantParameter.getSecurities());
                                        extra.put("stk_id", warrantParameter.getQueryStockName());
                                        getInstance().addEventWithExtra("StockOptionListV2", extra);
                                    }
                                    catch (JSONException e)
                                    {
                                        e.printStackTrace();
                                    }
                                } else if (event.equals("TechniqueDiagram"))
                                {
                                    STKItem stkItem = (STKItem)bundle.getParcelable("stkItem");
                                    if ((stkItem != null) && (stkItem.code != null))
                                        getInstance().addEventWithParam("TechniqueDiagram", "stk_id", stkItem.code);
                                    else
                                        getInstance().addEventToQueue("TechniqueDiagram");
                                }
                                else
                                {
                                    if (event.equals("OptionTFrame")) {
                                        String optionId = bundle.getString("functionID");
                                        getInstance().addEventWithParam("OptionTFrame", "opt_id", optionId);
                                    } else if (event.equals("IndexFundsFlowPortrait")) {
                                        String market = bundle.getString("MarketType");
                                        // "01ZZ" is reported as "POW" and "02ZZ" as "OTC". Other
                                        // values pass through unchanged, and a null MarketType
                                        // throws into the outer catch.
                                        if (market.equals("01ZZ"))
                                            market = "POW";
                                        else if (market.equals("02ZZ")) {
                                            market = "OTC";
                                        }
                                        getInstance().addEventWithParam("IndexFundsFlowPortrait", "market", market);
                                    }
                                    else
                                    {
                                        if (event.equals("JiangBoDiagram")) {
                                            String market = bundle.getString("MarketType");
                                            getInstance().addEventWithParam("JiangBoDiagram", "market", market);
                                        }
                                        else
                                        {
                                            if (event.equals("FinanceNewsList")) {
                                                // The third "_"-separated part is used, so "A_B_C"
                                                // gives "C". An id with fewer parts throws into the
                                                // outer catch.
                                                String[] parts = bundle.getString("FunctionID").split("_");
                                                getInstance().addEventWithParam("FinanceNewsList", "type", parts[2]);
                                            }
                                            else
                                            {
                                                if (event.equals("WebAfterView"))
                                                {
                                                    String eventFrom = bundle.getString("eventFrom");
                                                    String functionId = bundle.getString("functionID");
                                                    // Only these two eventFrom values record an event. A
                                                    // null or any other value records nothing.
                                                    if (eventFrom != null)
                                                        if (eventFrom.equals("SmartChooseStockV3"))
                                                            getInstance().addEventWithParam("WebAfterViewFromSmartChooseStockV3", "code", functionId);
                                                        else if (eventFrom.equals("WarrantPopularRank"))
                                                            getInstance().addEventWithParam("WebAfterViewWarrantPopularRank", "code", functionId);
                                                }
                                                else
                                                {
                                                    if (event.equals("StockInfoMenu")) {
                                                        STKItem stkItem = (STKItem)bundle.getParcelable("stkItem");
                                                        if ((stkItem != null) && (stkItem.code != null))
                                                            getInstance().addEventWithParam("StockInfoMenu", "stk_id", stkItem.code);
                                                        else
                                                            getInstance().addEventToQueue("StockInfoMenu");
                                                    }
                                                    else if (event.equals("CooperationAreaSubMenu"))
                                                    {
                                                        String code = bundle.getString("Code");
                                                        // Only the "STOCK_DOG" code is recorded. Other
                                                        // cooperation codes record nothing.
                                                        if ((code != null) && (code.equals("STOCK_DOG"))) {
                                                            getInstance().addEventToQueue("STOCK_DOG");
                                                        }
                                                    }
                                                    else
                                                    {
                                                        // Every unmatched event name is queued directly, and
                                                        // the activity becomes the stored context.
                                                        getInstance().addEventWithContext(activity, event);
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
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Picks the uid source in order: the phone number, then uniqueId (typed through buildUidType
     * only for productType 100001), then the trade settings uid. Any exception leaves
     * "saException".
     */
    final String getUserId() {
        String uid = "saException";
        try {
            if ((PhoneInfo.getPhoneNumber() != null) && (PhoneInfo.getPhoneNumber().length() > 0))
                uid = hashUid(PhoneInfo.getPhoneNumber());
            else if ((com.drateto.variable.object.AppState.uniqueId != null) && (com.drateto.variable.object.AppState.uniqueId.length() > 0))
                if (com.drateto.variable.object.AppState.productType == 100003)
                    uid = hashUid(com.drateto.variable.object.AppState.uniqueId);
                else if (com.drateto.variable.object.AppState.productType == 100001)
                    uid = buildUidType(com.drateto.variable.object.AppState.uniqueId);
                else
                    uid = hashUid(com.drateto.variable.object.AppState.uniqueId);
            else
                uid = hashUid(TradeRegistry.settings.getUid());
        }
        catch (Exception e)
        {
        }
        return uid;
    }

    // 10-character ids whose second character is "1" or "2" get a typed prefix and their own salt
    private String buildUidType(String id)
    {
        // Other lengths, and second characters other than "1" or "2", fall back to hashUid. For
        // example, "a1bcdefghi" yields "1" followed by the upper-cased encoding of the id plus its
        // suffix.
        if ((id != null) && (id.length() == 10))
        {
            if (id.substring(1, 2).equals("1"))
            {
                HeaderEncoder encoder = new HeaderEncoder();
                String salted = id + "8613";
                return "1" + encoder.encode(salted).toUpperCase();
            }
            if (id.substring(1, 2).equals("2"))
            {
                HeaderEncoder encoder = new HeaderEncoder();
                String salted = id + "6982";
                return "2" + encoder.encode(salted).toUpperCase();
            }
        }
        // The leading character tells the forms apart: "0" comes from hashUid, and "1" or "2" come
        // from the typed branches.
        return hashUid(id);
    }

    /**
     * Returns "saFAIL0" for null. Otherwise it appends a fixed suffix, encodes the result with
     * HeaderEncoder, upper-cases it and prefixes "0".
     */
    private String hashUid(String id)
    {
        if (id == null)
            return "saFAIL0";
        HeaderEncoder encoder = new HeaderEncoder();
        String salted = id + "2593";
        return "0" + encoder.encode(salted).toUpperCase();
    }
}
