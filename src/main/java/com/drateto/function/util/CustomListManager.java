/*
 * Manages three kinds of watch-list groups: numbered custom groups, securities groups with
 * capital-letter ids and OSF groups. Their id:name lists and group contents live in the SQLite
 * string cache, under keys built from AppState.prodId and AppState.uniqueId, and their stock
 * records live in FinanceDatabaseHelper. loadCustomLists fills the static fields that
 * buildGroupString, getListName and saveGroupNames read, so those methods call it first when the
 * fields are null. getListNames, getListCodes and buildNameBundle merge the three kinds in the
 * order set by CUSTOM_LIST_ORDER, filtered by the requested CustomListType and the cloud-list
 * setting. Group content strings take the form gid:code,code,@gid:...@, and saveGroupRecords and
 * saveGroupIds parse them back into records and an id list.
 */
package com.drateto.function.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.drateto.finance.sqlite.FinanceDatabaseHelper;
import com.drateto.finance.sqlite.contract.Encryptable;
import com.drateto.finance.sqlite.record.ConfigRecord;
import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.object.CustomListConfig;
import com.drateto.network.NetworkLogger;
import com.drateto.network.NetworkManager;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.CloudStockSync;
import com.drateto.variable.object.trade.ICloudSyncListener;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Pattern;

public class CustomListManager {
    /**
     * Not assigned in this class. saveGroupRecords reads it to fill a record's remark and region
     * when a code has no cached database record.
     */
    public static ArrayList<STKItem> stockItems;

    /**
     * secListEntries and osfListEntries hold the stored id:name entries after loadCustomLists
     * merges them. The code and name arrays come from the config properties and stay null until a
     * config key is found.
     */
    private static String[] secListEntries, newSecListCodes, newSecListNames, osfListEntries, osfListCodes, osfListNames;
    /**
     * groupSpecs holds each gid:codes segment of the group spec string, which getGroupValue uses.
     * customListNames and secListNames hold the raw id:name entries from the cache.
     */
    private static Vector<String> groupSpecs, secListNames, customListNames;

    /**
     * Rebuilds all static list state from the cache and config, seeding defaults where nothing is
     * stored. It also resets the selected group id when that id is no longer known. Run it again
     * after any change to the stored name lists, as renameGroupEntry does.
     */
    public static void loadCustomLists(Context context) {
        String prodID = AppState.prodId;
        String uniqueID = AppState.uniqueId;

        HashSet<String> groupIdSet = new HashSet();

        customListNames = new Vector();
        // The record is a comma-separated list of id:name entries, for example 1:A,2:B.
        String cnList = SqliteCacheUtility.getString(context, "LIST_NAME_" + prodID + "_" + uniqueID);
        if(cnList != null && !cnList.equals("")){
            String[] cnItems = cnList.split(",");
            for(String s : cnItems)
                customListNames.add(s);
        }

        secListNames = new Vector();
        String snList = SqliteCacheUtility.getString(context, "SEC_LIST_NAME_" + prodID + "_" + uniqueID);
        if(snList != null && !snList.equals("")){
            String[] snItems = snList.split(",");
            for(String s : snItems)
                secListNames.add(s);
        }

        String key = "LIST_STK_" + prodID + "_" + uniqueID;

        // The cached data's name field holds the group spec. When it is null, the spec is rebuilt
        // from the LIST_ID_ record and the database.
        String groupSpec = CustomStockUtility.getCachedData(context).name;
        if(groupSpec == null)
            groupSpec = buildGroupSpec(context, prodID, uniqueID);

        if(groupSpec == null || groupSpec.equals("")){
            // With no stored groups at all, five empty numbered groups are seeded with their
            // default names and stamped with the server-adjusted time. This keeps the id split
            // below non-empty.
            CustomStockUtility.saveRawData(context, AppHelper.formatDateTimeStamp(NetworkManager.getInstance().serverTimeOffset), "1:@2:@3:@4:@5:@", "1:自選群組一@2:自選群組二@3:自選群組三@4:自選群組四@5:自選群組五@");
            SqliteCacheUtility.putString(context, key, "1:@2:@3:@4:@5:@");
            CustomStockUtility.setData(null); // the cache read above held no groups: the next read takes these
            groupSpec = "1:@2:@3:@4:@5:@";
        }

        // Splitting 1:@2:@3:@4:@5:@ on @ gives 1: through 5:, because split drops trailing empty
        // strings. Each 1: then splits on : to 1, so ids 1 to 5 are collected.
        if(!groupSpec.equals("")) {
            groupSpecs = new Vector<String>();
            String[] specs = groupSpec.split("@");
            for (String spec : specs) {
                String[] parts = spec.split(":");
                String gid = parts[0];

                groupIdSet.add(gid);
                groupSpecs.add(spec);
            }
        }

        // Merges the configured securities groups with the saved names. Each configured code keeps
        // its saved name when one exists and otherwise takes the configured name, and saved codes
        // that are not configured are dropped. For example, codes A,B with names X,Y and a saved
        // A:Mine,C:Other give A:Mine,B:Y, as the result.
        if(ConfigLoader.loadConfigProperties(context).containsKey("NEW_SECURITIES_CUSTOM_LIST_CODE")){
            newSecListCodes = ConfigLoader.loadConfigProperties(context).getProperty("NEW_SECURITIES_CUSTOM_LIST_CODE").split(",");
            newSecListNames = ConfigLoader.loadConfigProperties(context).getProperty("NEW_SECURITIES_CUSTOM_LIST_NAME").split(",");

            String secKey = "SEC_LIST_NAME_" + prodID + "_" + uniqueID;
            String oldList = SqliteCacheUtility.getString(context, secKey);
            if(oldList != null && !oldList.equals("")){
                StringBuilder builder = new StringBuilder();
                String[] oldListItems = oldList.split(",");
                for(int i = 0; i < newSecListCodes.length; i++){
                    boolean hasSaved = false;

                    for(String entry : oldListItems) {
                        String[] parts = entry.split(":");
                        if(newSecListCodes[i].equals(parts[0])) {
                            hasSaved = true;
                            groupIdSet.add(newSecListCodes[i]);

                            // A saved entry with no name after : counts as saved but is left out
                            // of the rebuilt string.
                            if (parts.length > 1)
                                builder.append(newSecListCodes[i]).append(":").append(parts[1]).append(",");

                            break;
                        }
                    }

                    if(!hasSaved)
                        builder.append(newSecListCodes[i]).append(":").append(newSecListNames[i]).append(",");
                }

                // The merged string is written back only when the broker is not special and
                // CUSTOM_LIST_EDITABLE is N, which is also the default. Otherwise the old saved
                // list stays as it is.
                if(!TradeRegistry.settings.isSpecialBroker() && ConfigLoader.loadConfigProperties(context).getProperty("CUSTOM_LIST_EDITABLE","N").equals("N"))
                    SqliteCacheUtility.putString(context, secKey, builder.toString());
            } else {
                StringBuilder builder = new StringBuilder();
                for(int i = 0; i < newSecListCodes.length; i++){
                    groupIdSet.add(newSecListCodes[i]);
                    builder.append(newSecListCodes[i]).append(":").append(newSecListNames[i]).append(",");
                }
                SqliteCacheUtility.putString(context, secKey, builder.toString());
            }
            // The value is read back from the cache so that secListEntries matches what is stored.
            // That may be the old list when the write above was skipped.
            String secList = SqliteCacheUtility.getString(context, secKey);
            secListEntries = secList.split(",");
        }

        // Same merge as for securities groups, but for OSF groups the merged string is always
        // written back.
        if(ConfigLoader.loadConfigProperties(context).containsKey("CUSTOM_LIST_OSF_A_CODE")){
            osfListCodes = ConfigLoader.loadConfigProperties(context).getProperty("CUSTOM_LIST_OSF_A_CODE").split(",");
            osfListNames = ConfigLoader.loadConfigProperties(context).getProperty("CUSTOM_LIST_OSF_A_NAME").split(",");

            String osfKey = "OSF_LIST_NAME_" + prodID + "_" + uniqueID;
            String oldList = SqliteCacheUtility.getString(context, osfKey);

            if(oldList != null && !oldList.equals("")){
                StringBuilder builder = new StringBuilder();

                String[] oldListItems = oldList.split(",");
                for(int i = 0; i < osfListCodes.length; i++){

                    boolean hasSaved = false;
                    for(String entry : oldListItems){

                        String[] parts = entry.split(":");
                        if(osfListCodes[i].equals(parts[0])){
                            hasSaved = true;
                            groupIdSet.add(osfListCodes[i]);

                            if(parts.length > 1)
                                builder.append(osfListCodes[i]).append(":").append(parts[1]).append(",");

                            break;
                        }
                    }

                    if(!hasSaved)
                        builder.append(osfListCodes[i]).append(":").append(osfListNames[i]).append(",");
                }

                SqliteCacheUtility.putString(context, osfKey, builder.toString());
            } else {
                StringBuilder builder = new StringBuilder();
                for(int i = 0; i < osfListCodes.length; i++) {
                    groupIdSet.add(osfListCodes[i]);
                    builder.append(osfListCodes[i]).append(":").append(osfListNames[i]).append(",");
                }

                SqliteCacheUtility.putString(context, osfKey, builder.toString());
            }

            String osfList = SqliteCacheUtility.getString(context, osfKey);
            osfListEntries = osfList.split(",");
        }

        // The GID_ record holds the selected group id. It falls back to 1 when the id is not among
        // the custom ids, the configured codes found in a saved list, or the freshly seeded codes.
        key = "GID_" + prodID + "_" + uniqueID;
        String curGid = SqliteCacheUtility.getString(context, key);
        if(!groupIdSet.contains(curGid)){
            SqliteCacheUtility.putString(context, key, "1");
        }
    }

    /**
     * Collects display names of the enabled list kinds. With no configured order the kinds come as
     * custom, then securities, then OSF. Otherwise each CUS, SEC or OSF token, in any letter case,
     * adds its kind in token order, unknown tokens add nothing and a repeated token adds its names
     * again.
     */
    public static ArrayList<String> getListNames(Context context, EnumSet.CustomListType listType){
        String[] order = getListOrder(context);
        boolean isDefaultOrder = order == null || order.length <= 0;

        ArrayList<String> list = new ArrayList();
        if(isDefaultOrder){
            if(isCustomEnabled(context, listType))
                list.addAll(getCustomNames(context));
            if(isSecEnabled(context, listType))
                list.addAll(getSecNames(context));
            if(isOsfEnabled(context, listType))
                list.addAll(getOsfNames(context));
        } else {
            for (String s : order)
                if (s.equalsIgnoreCase("CUS") && isCustomEnabled(context, listType)) {
                    list.addAll(getCustomNames(context));
                } else if (s.equalsIgnoreCase("SEC") && isSecEnabled(context, listType)) {
                    list.addAll(getSecNames(context));
                } else if (s.equalsIgnoreCase("OSF") && isOsfEnabled(context, listType)) {
                    list.addAll(getOsfNames(context));
                }
        }

        return list;
    }

    /**
     * Reads the CUSTOM_LIST_ORDER setting and splits it by comma.
     * Returns null when the setting is missing or empty.
     */
    private static String[] getListOrder(Context context){
        Properties properties = ConfigLoader.loadConfigProperties(context);
        String order = properties.getProperty("CUSTOM_LIST_ORDER", null);

        String[] result = null;

        if(!TextUtils.isEmpty(order))
            result = order.split(",");

        return result;
    }



    /* 取得自選群組名稱 */
    private static List getCustomNames(Context context){
        return readCustomList(context, "name");
    }

    private static List getCustomCodes(Context context){
        return readCustomList(context, "code");
    }

    /**
     * Returns names or codes of the custom groups depending on what, and an empty what is treated
     * as name. Requires the LIST_NAME_ record to exist, since its value is split without a null
     * check.
     */
    private static List readCustomList(Context context, String what){
        List list;

        EncryptedPreferences prefs = new EncryptedPreferences(context);
        prefs.openDefault();

        // Self-group mode applies when the encrypted preference SELF_GROUP_NAME is non-empty. In
        // that mode the names come from the preference instead of the LIST_NAME_ cache.
        boolean useSelfGroup = !prefs.getString(PreferenceKeys.SELF_GROUP_NAME,"").equals("");

        // Supplies fallback names keyed by group id, used when a self-group name cannot be
        // decoded.
        Bundle bundle = buildNameBundle(context, EnumSet.CustomListType.ALL);
        String listString = SqliteCacheUtility.getString(context, "LIST_NAME_" + com.drateto.variable.object.AppState.prodId + "_" + com.drateto.variable.object.AppState.uniqueId);
        String[] allItems = listString.split(",");

        list = new ArrayList();
        if(useSelfGroup){
            if(TextUtils.isEmpty(what) || what.equalsIgnoreCase("name")) {
                // Preference entries are separated by @, and each name is the text after the first
                // :, URL-decoded as UTF-8. For example, 1:My%20List gives My List. On failure the
                // fallback is looked up by position plus one, not by the entry's id.
                String[] selfGroupNames = prefs.getString(PreferenceKeys.SELF_GROUP_NAME, "").split("@");

                for(int i = 0; i < selfGroupNames.length; i++){
                    int index = selfGroupNames[i].indexOf(":");

                    String name = null;
                    try {
                        name = URLDecoder.decode(selfGroupNames[i].substring(index + 1, selfGroupNames[i].length()), "UTF-8");
                        list.add(name);
                    } catch(UnsupportedEncodingException e){
                        list.add(bundle.getString(String.valueOf(i + 1)));
                        e.printStackTrace();
                    } catch(Exception e){
                        list.add(bundle.getString(String.valueOf(i + 1)));
                        e.printStackTrace();
                    }
                }
            } else if(TextUtils.isEmpty(what) || what.equalsIgnoreCase("code")){
                // In self-group mode, codes still come from the LIST_NAME_ entries and take the
                // part before :.
                for(String s: allItems){
                    String[] time = s.split(":");
                    if(TextUtils.isEmpty(what) || what.equalsIgnoreCase("name"))
                        list.add(time[1]);
                    else if(what.equalsIgnoreCase("code"))
                        list.add(time[0]);
                }
            }
        } else {
            // Each entry must carry a name after ':', or parts[1] throws.
            for (String s: allItems) {
                String[] parts = s.split(":");
                if (TextUtils.isEmpty(what) || what.equalsIgnoreCase("name"))
                    list.add(parts[1]);
                else if (what.equalsIgnoreCase("code"))
                    list.add(parts[0]);
            }
        }

        return list;
    }

    private static List getSecNames(Context context){
        return readSecList(context, "name");
    }

    private static List getSecCodes(Context context){
        return readSecList(context, "code");
    }

    private static List readSecList(Context context, String what){
        List list = new ArrayList();
        String[] cacheList = null;
        try {
            // A missing record makes split throw. The exception is logged, and the method returns
            // an empty list.
            cacheList = SqliteCacheUtility.getString(context, "SEC_LIST_NAME_" + AppState.prodId + "_" + AppState.uniqueId).split(",");
        } catch(Exception e){
            NetworkLogger.log("Load for SEC_LIST_NAME_" + AppState.prodId + "_" + AppState.uniqueId + " failed , record not exist!!");
            NetworkLogger.log("Load for SEC_LIST_NAME_" + AppState.prodId + "_" + AppState.uniqueId + " failed , record not exist!!");
        }

        if(cacheList != null){
            boolean isCloudListEnabled = isCloudListEnabled(context);
            for(int i = 0; i < cacheList.length; i++){
                String[] parts = cacheList[i].split(":");

                if(TextUtils.isEmpty(what) || what.equalsIgnoreCase("name")) {
                    // A bare-code entry yields an empty name only in cloud-list mode; otherwise it
                    // yields no name. Codes are always added, so the name and code lists line up
                    // only in cloud mode.
                    if(parts.length > 1)
                        list.add(parts[1]);
                    else if(isCloudListEnabled)
                        list.add("");
                } else if(what.equalsIgnoreCase("code"))
                    list.add(parts[0]);
            }
        }

        return list;
    }

    private static List getOsfNames(Context context){
        return readOsfList(context, "name");
    }

    private static List getOsfCodes(Context context){
        return readOsfList(context, "code");
    }

    /**
     * A missing record gives an empty list. Each entry must have a name, since parts[1] is read
     * outside the try.
     */
    private static List readOsfList(Context context, String what){
        List list = new ArrayList();
        String cacheList1 = null;
        String[] cacheList = null;
        try {
            cacheList = SqliteCacheUtility.getString(context, "OSF_LIST_NAME_" + AppState.prodId + "_" + AppState.uniqueId).split(",");
        } catch(Exception e){}

        if(cacheList != null){
            for(int i = 0; i < cacheList.length; i++){
                cacheList1 = cacheList[i];
                String[] parts = cacheList1.split(":");

                if(TextUtils.isEmpty(what) || what.equalsIgnoreCase("name"))
                    list.add(parts[1]);
                else if(what.equalsIgnoreCase("code"))
                    list.add(parts[0]);
            }
        }

        return list;
    }

    /**
     * Local custom groups appear only for DRATETO, DRATETO_SECURITIES or ALL, when the cloud list is
     * not in effect and trading is enabled.
     */
    private static boolean isCustomEnabled(Context context, EnumSet.CustomListType listType){
        boolean isDratetoQueryType = (listType == EnumSet.CustomListType.DRATETO || listType == EnumSet.CustomListType.DRATETO_SECURITIES || listType == EnumSet.CustomListType.ALL);

        boolean useLocalMode = !isCloudListEnabled(context);
        return isDratetoQueryType && useLocalMode && TradeRegistry.settings.isTradeEnabled();
    }

    /**
     * True only when APP_SET_Code contains CloudListSetting and the user preference
     * CloudListSetting, which defaults to true, is on.
     */
    public static boolean isCloudListEnabled(Context context) {
        Properties configProps = ConfigLoader.loadConfigProperties(context);
        EncryptedPreferences preferences = new EncryptedPreferences(context);

        preferences.openDefault();
        boolean defaultState = preferences.getBoolean2("CloudListSetting",true);
        boolean cloudListEnabled = configProps.getProperty("APP_SET_Code","").contains("CloudListSetting") && defaultState;
        return cloudListEnabled;
    }

    /**
     * Reads the two cloud flags separately rather than calling isCloudListEnabled, because only
     * the combination of feature on and preference off matters here.
     */
    private static boolean isSecEnabled(Context context, EnumSet.CustomListType listType){
        Properties configProps = ConfigLoader.loadConfigProperties(context);
        EncryptedPreferences preferences = new EncryptedPreferences(context);

        preferences.openDefault();
        boolean defaultState = preferences.getBoolean2("CloudListSetting",true);
        boolean cloudListEnabled = configProps.getProperty("APP_SET_Code","").contains("CloudListSetting");
        boolean isDatabankType = (listType == EnumSet.CustomListType.SECURITIES || listType == EnumSet.CustomListType.DRATETO_SECURITIES || listType == EnumSet.CustomListType.ALL);

        // Shows securities lists for SECURITIES, DRATETO_SECURITIES or ALL unless the cloud
        // feature is configured and switched off. With feature on and preference false the result
        // is false; with the feature absent it is true whatever the preference.
        return isDatabankType && !(cloudListEnabled && !defaultState);
    }

    private static boolean isOsfEnabled(Context context, EnumSet.CustomListType listType){
        // OSF groups depend only on the list type; no config or cloud flag is checked.
        boolean isOsfListType = (listType == EnumSet.CustomListType.OSF || listType == EnumSet.CustomListType.ALL);

        return isOsfListType;
    }

    public static boolean isOsfAddedToSecGroup(Context context){
        Properties properties = ConfigLoader.loadConfigProperties(context);

        String ret = properties.getProperty("addOsfToSecFinanceGroup", "");

        // True only for a value of Y in any letter case. A missing or empty value gives false.
        return !TextUtils.isEmpty(ret) && ret.equalsIgnoreCase("Y");
    }

    /**
     * Uses the same order and the same filters as getListNames, but collects group ids instead of
     * names.
     */
    public static ArrayList<String> getListCodes(Context context, EnumSet.CustomListType listType){
        String[] order = getListOrder(context);
        boolean isDefaultOrder = order == null || order.length <= 0;

        ArrayList<String> list = new ArrayList();
        if(isDefaultOrder){
            if(isCustomEnabled(context, listType))
                list.addAll(getCustomCodes(context));
            if(isSecEnabled(context, listType))
                list.addAll(getSecCodes(context));
            if(isOsfEnabled(context, listType))
                list.addAll(getOsfCodes(context));
        } else {
            for (String s : order)
                if (s.equalsIgnoreCase("CUS") && isCustomEnabled(context, listType)) {
                    list.addAll(getCustomCodes(context));
                } else if (s.equalsIgnoreCase("SEC") && isSecEnabled(context, listType)) {
                    list.addAll(getSecCodes(context));
                } else if (s.equalsIgnoreCase("OSF") && isOsfEnabled(context, listType))
                    list.addAll(getOsfCodes(context));
        }

        return list;
    }

    /**
     * Create a <code>Bundle</code> contains mapping 'Group-ID' --> 'Group-Name'
     *
     * @param listType Type of custom list
     * @return result, can be empty bundle but never null.
     */
    public static Bundle buildNameBundle(Context context, EnumSet.CustomListType listType){
        Properties properties = ConfigLoader.loadConfigProperties(context);
        String order = properties.getProperty("CUSTOM_LIST_ORDER", null);
        // An empty or missing CUSTOM_LIST_ORDER selects the default order. In that case items
        // stays empty and the flag drives a single pass of the loop.
        boolean isDefaultOrder = !TextUtils.isEmpty(order) ?  false : true;

        String[] items = new String[0];
        if(!isDefaultOrder)
            items = order.split(",");

        Bundle bundle = new Bundle();

        EncryptedPreferences preferences = new EncryptedPreferences(context);

        preferences.openDefault();

        boolean defaultState = preferences.getBoolean2("CloudListSetting",true);
        boolean cloudListEnabled = properties.getProperty("APP_SET_Code","").contains("CloudListSetting");

        // Without a configured order the loop body runs exactly once.
        for(int i = 0; i < items.length || isDefaultOrder; isDefaultOrder = false, i++){

            // Custom names are added in default order without the cloud feature, or when the
            // current token is CUS. They are also added on every pass when the cloud feature is
            // configured but switched off. Repeated passes only overwrite the same keys.
            if((isDefaultOrder && !cloudListEnabled) || (items.length > i && items[i].equals("CUS")) || (cloudListEnabled && !defaultState)) {
                if(TradeRegistry.settings.isTradeEnabled()) {
                    String[] listNames = SqliteCacheUtility.getString(context, "LIST_NAME_" + com.drateto.variable.object.AppState.prodId + "_" + com.drateto.variable.object.AppState.uniqueId).split(",");

                    for (String s : listNames) {
                        String[] parts = s.split(":");

                        // Each stored entry must have the form id:name; a bare id makes parts[1]
                        // throw.
                        if (listType == EnumSet.CustomListType.DRATETO || listType == EnumSet.CustomListType.DRATETO_SECURITIES || listType == EnumSet.CustomListType.ALL)
                            bundle.putString(parts[0], parts[1]);
                    }
                }
            }

            // Securities names are added in default order without the cloud feature, or when the
            // token is SEC. They are also added on every pass when both the cloud feature and its
            // preference are on.
            if((isDefaultOrder && !cloudListEnabled) || (items.length > i && items[i].equals("SEC")) || (cloudListEnabled && defaultState)) {

                String[] cacheList1 = null;
                try {
                    cacheList1 = SqliteCacheUtility.getString(context, "SEC_LIST_NAME_" + com.drateto.variable.object.AppState.prodId + "_" + com.drateto.variable.object.AppState.uniqueId).split(",");
                } catch(Exception e){}

                if(cacheList1 != null){
                    int index = 0;
                    for (int j = 0; j < cacheList1.length; j++){
                        String[] parts = cacheList1[j].split(":");

                        //parts[1] itemName
                        //parts[0] itemCode

                        if (listType == EnumSet.CustomListType.SECURITIES || listType == EnumSet.CustomListType.DRATETO_SECURITIES || listType == EnumSet.CustomListType.ALL) {
                            // A bare-code entry gets a name by position: index counts every
                            // processed entry, so in A:Mine,B the code B takes newSecListNames[1].
                            // A missing array or an index beyond it keeps the fixed default label.
                            // For prodId WLS the name is empty instead.
                            if(parts.length > 1) {
                                bundle.putString(parts[0], parts[1]);
                            } else if(!com.drateto.variable.object.AppState.prodId.equals("WLS")) {
                                String name = "雲端自選";
                                try {
                                    if(newSecListNames != null)
                                        name = newSecListNames[index];
                                } catch(Exception e){
                                    e.printStackTrace();
                                }
                                bundle.putString(parts[0], name);
                            } else
                                bundle.putString(parts[0], "");

                            index++;
                        }
                    }
                }
            }

            // OSF names follow the default order or an OSF token, and then also need isOsfEnabled.
            // Each stored entry must have the form id:name.
            if(isDefaultOrder || (items.length > i && items[i].equals("OSF"))) {

                String[] cacheList1 = null;
                try {
                    cacheList1 = SqliteCacheUtility.getString(context, "OSF_LIST_NAME_" + com.drateto.variable.object.AppState.prodId + "_" + com.drateto.variable.object.AppState.uniqueId).split(",");
                } catch(Exception e){}

                if (cacheList1 != null && isOsfEnabled(context, listType))
                    for (int j = 0; j < cacheList1.length; j++) {
                        String[] parts = cacheList1[j].split(":");

                        bundle.putString(parts[0], parts[1]);
                    }

            }
        }

        return bundle;
    }

    /**
     * Runs a CustomListLoadTask, passing what and the callback through unchanged.
     */
    public static void executeLoad(Context context, int what, LoadResultCallback result){
        CustomListLoadTask task = new CustomListLoadTask(context, what, result);
        task.execute();
    }

    /**
     * Returns the region field of each database record in group gid, in the helper's order.
     * Returns null when gid is not in the LIST_ID_ list, when the group has no records, or when
     * any NullPointerException occurs, for example with no stored id list.
     */
    public static String[] getGroupStockCodes(Context context, String gid){
        String[] data = null;

        try {
            FinanceDatabaseHelper dbHelper = new FinanceDatabaseHelper(context);
            String[] ids = CustomListManager.loadGroupIds(context, com.drateto.variable.object.AppState.prodId, com.drateto.variable.object.AppState.uniqueId);
            for (String id : ids) {
                if (id.equals(gid)) {
                    ArrayList<Encryptable> items = dbHelper.getCustomList(com.drateto.variable.object.AppState.prodId, com.drateto.variable.object.AppState.uniqueId, id);
                    if (items != null) {
                        int count = items.size();
                        data = new String[count];

                        for (int i = 0; i < count; i++)
                            data[i] = ((ConfigRecord) items.get(i)).getRegion();
                    } else
                        data = null;

                    break;
                }
            }
        } catch(NullPointerException e){
            data = null;
        }

        return data;
    }

    /**
     * Same lookup as getGroupStockCodes, but returns each record's remark.
     */
    public static String[] getGroupStockNames(Context context, String gid){
        String[] names = null;

        try {
            FinanceDatabaseHelper dbHelper = new FinanceDatabaseHelper(context);
            String[] ids = CustomListManager.loadGroupIds(context, com.drateto.variable.object.AppState.prodId, com.drateto.variable.object.AppState.uniqueId);

            for (String id : ids) {
                if (id.equals(gid)) {
                    ArrayList<Encryptable> items = dbHelper.getCustomList(com.drateto.variable.object.AppState.prodId, com.drateto.variable.object.AppState.uniqueId, id);
                    if (items != null) {
                        int count = items.size();
                        names = new String[count];

                        for (int i = 0; i < count; i++) {
                            String remark = ((ConfigRecord) items.get(i)).getRemark();
                            // A remark stored as the literal text null, in any letter case, is
                            // returned as a real null.
                            names[i] = remark == null || remark.equalsIgnoreCase("null") ? null : remark;
                        }
                    } else
                        names = null;

                    break;
                }
            }
        } catch(NullPointerException e){
            names = null;
        }

        return names;
    }

    /**
     * Collects the distinct stock codes of every group returned for ALL from
     * CustomStockUtility.toBundle, then sends one stock query for them. Results go to
     * CustomListLoadCallback.
     */
    public static void publishWatchlist(Context context) {
        ArrayList<String> list = CustomListManager.getListCodes(context, EnumSet.CustomListType.ALL);

        Bundle bundle = CustomStockUtility.toBundle(context);
        HashSet<String> codeSet = new HashSet<String>();
        for(String gid : list){
            String[] codes = bundle.getStringArray(gid);

            if(codes != null){
                for(String code : codes){
                    if(!codeSet.contains(code))
                        codeSet.add(code);
                }
            }
        }

        // A negative return from query is an error code, which is turned into a message and shown
        // as a toast.
        int len = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().buildStockQuery(codeSet.toArray(new String[codeSet.size()]), "03"), new CustomListLoadCallback(context));
        if(len < 0)
            ToastUtility.showToast(context, AppHelper.getErrorMessage(context, len));
    }

    /**
     * For every listed group whose stocks are non-null, builds one record per item. The record
     * holds prodId and uniqueId as title and code, gid as detail, the item's code, name, type and
     * marketType as category, region, source and remark. All records go to deleteCustomList in one
     * call, and an empty items list does nothing.
     */
    public static void saveItemsToAllGroups(Context context, ArrayList<STKItem> items){
        FinanceDatabaseHelper dbHelper = new FinanceDatabaseHelper(context);

        if(!items.isEmpty()){
            ArrayList<String> list = CustomListManager.getListCodes(context, EnumSet.CustomListType.ALL);
            ArrayList<Encryptable> targetItems = new ArrayList<Encryptable>();

            for(String gid : list){
                if(CustomStockUtility.getGroupStocks(context, gid) != null) {
                    for(int i = 0; i < items.size(); i++){
                        STKItem item = items.get(i);

                        ConfigRecord customRecord = new ConfigRecord();
                        customRecord.setTitle(com.drateto.variable.object.AppState.prodId);
                        customRecord.setCode(com.drateto.variable.object.AppState.uniqueId);
                        customRecord.setDetail(gid);
                        customRecord.setCategory(item.code);
                        customRecord.setRegion(item.name);
                        customRecord.setSource(item.type);
                        customRecord.setRemark(item.marketType);

                        targetItems.add(customRecord);
                    }
                }
            }

            dbHelper.deleteCustomList(targetItems);
        }
    }

    /**
     * Like saveItemsToAllGroups, but only for the given gids that appear in the LIST_ID_ list and
     * have a non-null database list.
     */
    public static void saveItemsToGroups(Context context, String[] gids, ArrayList<STKItem> items){
        FinanceDatabaseHelper dbHelper = new FinanceDatabaseHelper(context);

        if(!items.isEmpty()){
            String[] cacheGids = CustomListManager.loadGroupIds(context, com.drateto.variable.object.AppState.prodId, com.drateto.variable.object.AppState.uniqueId);
            ArrayList<Encryptable> targetItems = new ArrayList<Encryptable>();

            for(String gid : gids){
                for(String cacheGid : cacheGids) {
                    if (cacheGid.equals(gid) && dbHelper.getCustomList(com.drateto.variable.object.AppState.prodId, com.drateto.variable.object.AppState.uniqueId, gid) != null) {
                        for(int i = 0; i < items.size(); i++){
                            STKItem item = items.get(i);

                            ConfigRecord customRecord = new ConfigRecord();
                            customRecord.setTitle(com.drateto.variable.object.AppState.prodId);
                            customRecord.setCode(com.drateto.variable.object.AppState.uniqueId);
                            customRecord.setDetail(gid);
                            customRecord.setCategory(item.code);
                            customRecord.setRegion(item.name);
                            customRecord.setSource(item.type);
                            customRecord.setRemark(item.marketType);

                            targetItems.add(customRecord);
                        }

                        // Stops after the first matching cached id, so a repeated id in the cache
                        // does not add the items twice.
                        break;
                    }
                }
            }

            dbHelper.deleteCustomList(targetItems);
        }
    }

    /**
     * Rebuilds the full group spec with group gid set to value: custom groups first, then
     * securities codes, then OSF codes. For example, with custom 1:A,2:B and specs 1:2330, and
     * 2:2317,, the call (2, 1101,2454,) gives 1:2330@2:1101,2454@. Each group loses one trailing
     * comma.
     */
    public static String buildGroupString(Context context, String gid, String value){
        if(value == null)
            value = "";

        if(groupSpecs == null)
            loadCustomLists(context);

        return buildCustomNames(gid, value) + buildCodeGroups(gid, value) + buildOsfGroups(gid, value);
    }

    /**
     * Returns the codes text of the first spec whose id equals gid. It returns an empty string for
     * an empty gid, an unknown id or a spec with nothing after :. groupSpecs must already be
     * loaded.
     */
    private static String getGroupValue(String gid){
        String value = "";
        if(!TextUtils.isEmpty(gid)){
            for(String groupSpec : groupSpecs){
                String[] s = groupSpec.split(":");
                if(s[0].equals(gid)){
                    if(s.length > 1) {
                        value = s[1];
                        if(value == null)
                            value = "";
                    }

                    break;
                }
            }
        }

        return value;
    }

    private static String buildCustomNames(String gid, String value){
        String customNames;
        StringBuilder customBuilder = new StringBuilder();

        if(customListNames != null && !customListNames.isEmpty()) {
            // Only a numeric gid can replace a custom group. Every other custom group keeps its
            // current value from groupSpecs.
            boolean isNumber = isNumeric(gid);

            for(String s : customListNames){
                String listId = s.split(":")[0];

                if(isNumber && gid.equals(listId)){
                    customBuilder.append(gid).append(":").append(value);
                } else {
                    String groupValue = getGroupValue(listId);
                    customBuilder.append(listId).append(":").append(groupValue);
                }

                // Removes one trailing comma so that each segment ends in a code, for example
                // 1:2330, becomes 1:2330. An empty value leaves 1: as it is.
                if(customBuilder.charAt(customBuilder.length() - 1) == ',')
                    customBuilder.deleteCharAt(customBuilder.length() - 1);

                customBuilder.append("@");
            }

            customNames = customBuilder.toString();
        } else
            customNames = customBuilder.toString();

        return customNames;
    }

    public static boolean isNumeric(String str){
        // True only for a non-empty string of ASCII digits, so null, an empty string and 12a all
        // give false.
        return !TextUtils.isEmpty(str) && str.matches("\\d+");
    }

    private static String buildCodeGroups(String gid, String value){
        String codeGroups;
        StringBuilder codeBuilder = new StringBuilder();

        if(newSecListCodes != null && newSecListCodes.length != 0) {
            // Only an all-capitals gid can replace a securities group. gid must be non-null
            // whenever configured codes exist.
            boolean isLetters = gid.matches("^[A-Z]+$");

            for(String listId : newSecListCodes){
                if(isLetters && gid.equals(listId)){
                    codeBuilder.append(listId).append(":").append(value);
                } else {
                    String groupValue = getGroupValue(listId);
                    codeBuilder.append(listId).append(":").append(groupValue);
                }

                if(codeBuilder.charAt(codeBuilder.length() - 1) == ',')
                    codeBuilder.deleteCharAt(codeBuilder.length() - 1);

                codeBuilder.append("@");
            }

            codeGroups = codeBuilder.toString();
        } else
            codeGroups = codeBuilder.toString();

        return codeGroups;
    }

    private static String buildOsfGroups(String gid, String value){
        String osfGroups;
        StringBuilder osfBuilder = new StringBuilder();

        if(osfListCodes != null && osfListCodes.length != 0) {
            for(String listId : osfListCodes){
                // OSF ids are matched without a format check.
                if(gid.equals(listId)){
                    osfBuilder.append(listId).append(":").append(value);
                } else {
                    String groupValue = getGroupValue(listId);
                    osfBuilder.append(listId).append(":").append(groupValue);
                }

                if(osfBuilder.charAt(osfBuilder.length() - 1) == ',')
                    osfBuilder.deleteCharAt(osfBuilder.length() - 1);

                osfBuilder.append("@");
            }

            osfGroups = osfBuilder.toString();
        } else
            osfGroups = osfBuilder.toString();

        return osfGroups;
    }

    /**
     * Picks the source by the code's shape: one digit from 1 to 9 looks in the custom names, one
     * capital in the securities entries, and a capital plus a digit, such as A3, in the OSF
     * entries. Any other code, such as 10, returns an empty string.
     */
    public static String getListName(Context context, String code){
        String result = "";
        if(customListNames == null)
            loadCustomLists(context);

        if(code.matches("[1-9]")){
            for(String listName : customListNames){
                String[] time = listName.split(":");
                if(time[0].equals(code)){
                    result = time[1];
                    break;
                }
            }
        } else if(code.matches("[A-Z]")){
            if(secListEntries != null) {
                for (String time : secListEntries) {
                    String[] s = time.split(":");
                    if (s[0].equals(code)) {
                        result = s[1];
                        break;
                    }
                }
            }
        } else if(code.matches("[A-Z][1-9]")){
            if(osfListEntries != null) {
                for(String osfListEntry : osfListEntries){
                    String[] s = osfListEntry.split(":");
                    if(s[0].equals(code)){
                        result = s[1];
                        break;
                    }
                }
            }
        }

        return result;
    }

    public static String buildGroupSpec(Context context, String pid, String uid){
        String groupSpec;
        StringBuilder groupBuilder = new StringBuilder();

        FinanceDatabaseHelper dbHelper = new FinanceDatabaseHelper(context);
        String[] idCache = CustomListManager.loadGroupIds(context, pid, uid);

        if(idCache == null)
            groupSpec = null;
        else {
            int index = 0;
            for (String gid : idCache) {
                if (index < 1)
                    groupBuilder.append(gid).append(":");
                else
                    groupBuilder.append("@").append(gid).append(":");

                index++;

                ArrayList<Encryptable> itemCache = dbHelper.getCustomList(pid, uid, gid);
                if (itemCache != null) {
                    for (int i = 0; i < itemCache.size(); i++) {
                        String code = ((ConfigRecord) itemCache.get(i)).getCategory();
                        groupBuilder.append(code).append(",");
                    }
                }
            }

            groupBuilder.append("@");

            groupSpec = groupBuilder.toString();
        }

        return groupSpec;
    }

    /**
     * Saves the records and ids first. Then, for a non-empty gid and a context that is a
     * CloudStockSync, it requests an Edit sync of that group. Every path returns false.
     */
    public static Boolean saveGroupContent(Context context, String pid, String uid, String newGroupString, String gid) {
        saveGroupRecords(context, pid, uid, newGroupString, gid);

        if (!TextUtils.isEmpty(gid)) {
            if (!(context instanceof CloudStockSync))
                return false;

            CloudStockSync cloudStockSync = (CloudStockSync) context;
            cloudStockSync.syncAction(gid, ICloudSyncListener.ActionType.Edit, null);
        }

        return false;
    }

    /**
     * Each @ segment gid:codes gives one record per comma-separated code. A segment with nothing
     * after :, such as 2:, adds no records, but saveGroupIds still stores its id. All records are
     * saved in one call before the ids.
     */
    public static void saveGroupRecords(Context context, String pid, String uid, String newGroupString, String gid) {
        String[] groups = newGroupString.split("@");

        FinanceDatabaseHelper dbHelper = new FinanceDatabaseHelper(context);
        ArrayList<Encryptable> records = new ArrayList<Encryptable>();

        for(String group : groups){
            String[] parts = group.split(":");

            if(parts.length > 1) {
                String[] codes = parts[1].split(",");
                for(String code : codes){

                    ConfigRecord record = new ConfigRecord();
                    record.setTitle(pid);
                    record.setCode(uid);
                    record.setDetail(parts[0]);
                    record.setCategory(code);
                    record.setRegion(code);

                    ArrayList<Encryptable> cache = dbHelper.getCustomListByStock(pid, uid, parts[0], code);
                    ConfigRecord cacheRecord = (cache == null || cache.isEmpty() == true) ? null : (ConfigRecord) cache.get(0);
                    // A code is marked true only when a cached record exists and its status is not
                    // false. New codes start as false.
                    if(cacheRecord == null || cacheRecord.getStatus().equals("false"))
                        record.setStatus("false");
                    else
                        record.setStatus("true");

                    // An existing record keeps its remark and region. Otherwise the first
                    // stockItems entry with the same code supplies marketType and name. With
                    // neither, the region stays the code.
                    if(cache != null && cache.isEmpty() == false){
                        record.setRemark(cacheRecord.getRemark());
                        record.setRegion(cacheRecord.getRegion());
                    } else if(stockItems != null) {
                        for(STKItem item : stockItems){
                            if(item.code.equals(code)){
                                record.setRemark(item.marketType);
                                record.setRegion(item.name);

                                break;
                            }
                        }
                    }

                    records.add(record);
                }
            }
        }

        dbHelper.saveCustomList(records, pid, uid);

        saveGroupIds(context, pid, uid, newGroupString);
    }

    /**
     * Stores ids as, for example, 1,2,, with a trailing comma that loadGroupIds drops when
     * splitting. trim only removes whitespace.
     */
    public static Boolean saveGroupIds(Context context, String pid, String uid, String newGroupString) {
        StringBuilder builder = new StringBuilder();
        String[] groups = newGroupString.split("@");

        for(String group : groups){
            String[] parts = group.split(":");
            builder.append(parts[0]).append(",");
        }

        Boolean success = SqliteCacheUtility.putString(context, "LIST_ID_" + pid + "_" + uid, builder.toString().trim());

        return success;
    }

    /**
     * Returns null when no record exists. Callers such as buildGroupSpec rely on this null.
     */
    public static String[] loadGroupIds(Context context, String pid, String uid){
        String content = SqliteCacheUtility.getString(context, "LIST_ID_" + pid + "_" + uid);
        return content == null ? null : content.split(",");
    }

    /**
     * Renames an entry in the custom, securities or OSF name list chosen by category, and any
     * other category changes nothing. oldName is matched as the text before :, and that entry
     * becomes oldName:newName. For example, 1:Old,2:B with oldName 1 and newName New gives
     * 1:New,2:B.
     */
    public static void renameGroupEntry(Context context, String oldName, String newName, String category) {
        String prodID = com.drateto.variable.object.AppState.prodId;
        String uniqueID = com.drateto.variable.object.AppState.uniqueId;
        String cacheName = "";
        String cacheGroup = "";

        if(category.equals("CUS")) {
            cacheName = "LIST_NAME_" + prodID + "_" + uniqueID;
            cacheGroup = SqliteCacheUtility.getString(context, cacheName);
        } else if(category.equals("SEC")) {
            cacheName = "SEC_LIST_NAME_" + prodID + "_" + uniqueID;
            cacheGroup = SqliteCacheUtility.getString(context, cacheName);
        } else if(category.equals("OSF")) {
            cacheName = "OSF_LIST_NAME_" + prodID + "_" + uniqueID;
            cacheGroup = SqliteCacheUtility.getString(context, cacheName);
        }

        if(!TextUtils.isEmpty(cacheGroup) && !TextUtils.isEmpty(cacheName)){
            String[] groups = cacheGroup.split(",");

            for(String group : groups){
                if(group.contains(oldName + ":")){
                    // String.replace replaces every occurrence of the entry text. The static state
                    // is then reloaded so the new name shows at once.
                    SqliteCacheUtility.putString(context, cacheName, cacheGroup.replace(group, oldName + ":" + newName));
                    loadCustomLists(context);
                }
            }
        }
    }

    public static void clearGroupCache(){
        // Forces the next buildGroupString or saveGroupNames call to reload all list state.
        groupSpecs = null;
    }

    public static String getCustomNamesString(){
        // Uses Vector.toString, so the result looks like [1:A, 2:B].
        return customListNames == null ? "" : customListNames.toString();
    }

    /**
     * Writes name1:A@name2:B, then each securities entry followed by @, into the cached group
     * data. For example, custom 1:A and 2:B with securities A:X give name1:A@name2:B@A:X@. Custom
     * entries must have a name after :.
     */
    public static void saveGroupNames(Context context) {
        if(groupSpecs == null)
            loadCustomLists(context);

        StringBuffer stringBuffer = new StringBuffer();

        if(customListNames != null){
            for(int i = 0; i < customListNames.size(); i++){
                String name = customListNames.get(i).split(":")[1];
                if(i == 0)
                    stringBuffer.append("name1:" + name );
                else
                    stringBuffer.append("@").append("name" + (i + 1) + ":" + name);
            }
        }

        if(secListEntries != null){
            for(int i = 0; i < secListEntries.length; i++){
                // The first securities entry also gets a leading @. With no custom names, the
                // string therefore starts with @.
                if(i == 0)
                    stringBuffer.append("@").append(secListEntries[i]).append("@");
                else
                    stringBuffer.append(secListEntries[i]).append("@");
            }
        }

        if(stringBuffer.length() > 0)
            CustomStockUtility.getCachedData(context).setData(stringBuffer.toString(), true);
    }

    public static int getGroupIconType(String gid){
        Pattern securitiesPattern = Pattern.compile("^[A-Z]+$");

        // An all-capitals id gives secListCount and a single digit gives customerListCount.
        // Anything else, for example 12 or A3, gives 30.
        int type = securitiesPattern.matcher(gid).matches() ? CustomListConfig.secListCount : (gid.matches("\\d") ? CustomListConfig.customerListCount : 30);

        return type;
    }
}
