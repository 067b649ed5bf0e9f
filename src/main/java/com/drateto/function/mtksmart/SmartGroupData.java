/*
 * Holds static, process-wide tables of strategy conditions parsed from a JSON document, plus
 * helpers that read them. loadItems rebuilds strategyMap, orderedIds and iconMap from scratch, and
 * loadIfVersionMatch decides from a stored timestamp whether that rebuild runs. sortByOrder and
 * the adapter's colour lookup then read the tables. The fields are static and replaced as a whole,
 * so every reader sees whatever the last load produced; before the first load the tables are null.
 */
package com.drateto.function.mtksmart;

import android.graphics.Color;

import com.drateto.function.DrawableRes;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.SmartFace;
import com.drateto.variable.object.StockInfo;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

public class SmartGroupData {

    /**
     * Maps each composite ID (group id, sub id and strategy id concatenated) to its parsed
     * StockInfo. A later duplicate ID overwrites the earlier entry.
     */
    public static Hashtable<String, StockInfo> strategyMap;
    /**
     * The same composite IDs in JSON order, duplicates included. sortByOrder uses this list as the
     * display order.
     */
    public static ArrayList<String> orderedIds;
    /**
     * Drawable resource for each composite ID. It is filled only for the IDs that registerIcon
     * lists.
     */
    public static Hashtable<String, Integer> iconMap;
    public static String selfChooseGroupKey = "SmartSelfChooseGroup";
    public static String selfGroupCountKey = "SmartSelfGroupCount";
    public static boolean selfChooseLoaded = false;

    /**
     * Walks the Items, SubItems and Strategy levels. The three tables are replaced before parsing
     * starts, so a failure leaves them holding only the entries added before the exception, which
     * is printed and swallowed. A missing or empty group or sub id skips that branch, and a
     * missing SubItems or Strategy array counts as empty. A strategy that lacks any required
     * string field stops the rest of the load.
     */
    public static void loadItems(String json) {
        try {
            strategyMap = new Hashtable<>();
            iconMap = new Hashtable<>();
            orderedIds = new ArrayList<>();
            JSONObject jsonObJect = new JSONObject(json);
            JSONArray groupsJSArray = jsonObJect.getJSONArray("Items");
            for (int i = 0; i < groupsJSArray.length(); i++) {
                JSONObject group = groupsJSArray.getJSONObject(i);
                String groupId = group.optString("id", "");
                if (groupId.length() <= 0)
                    continue;
                String groupName = group.optString("name", "");
                JSONArray JSubItems = group.optJSONArray("SubItems");
                for (int j = 0; JSubItems != null && j < JSubItems.length(); j++) {
                    JSONObject subItem = JSubItems.getJSONObject(j);
                    String subId = subItem.optString("id", "");
                    if (subId.length() <= 0)
                        continue;
                    String subName = subItem.optString("name", "");
                    JSONArray strategiesJSArray = subItem.optJSONArray("Strategy");
                    for (int k = 0; strategiesJSArray != null && k < strategiesJSArray.length(); k++) {
                        StockInfo stocks = new StockInfo();
                        JSONObject strategiesItem = strategiesJSArray.getJSONObject(k);
                        String strategyID = strategiesItem.getString("id");
                        stocks.groupId = groupId;
                        stocks.subId = subId;
                        // For example, group 102, sub 101 and strategy 101 give 102101101, which
                        // is one of the IDs registerIcon knows.
                        stocks.id = groupId + subId + strategyID;
                        stocks.name = strategiesItem.getString("name");
                        stocks.horL = strategiesItem.getString("HorL");
                        stocks.torChart = strategiesItem.getString("TorChart");
                        stocks.corRT = strategiesItem.getString("CorRT");
                        stocks.condition = strategiesItem.getString("Condition");
                        stocks.type = strategiesItem.getString("type");
                        registerIcon(groupId + subId + strategyID);
                        JSONArray returnBackJSArray = strategiesItem.optJSONArray("returnBack");
                        // Without a returnBack array the strategy has no other-price titles.
                        stocks.returnBack = new String[]{"", ""};
                        // When there are several returnBack entries, each replaces the previous
                        // array, so only the last entry's name and desc are kept. Each entry must
                        // have both fields.
                        for (int l = 0; returnBackJSArray != null && l < returnBackJSArray.length(); l++) {
                            JSONObject returnBackItem = returnBackJSArray.getJSONObject(l);
                            stocks.returnBack = new String[]{
                                    returnBackItem.getString("name"),
                                    returnBackItem.getString("desc"),
                            };
                        }
                        // Stored under the same ID used for its icon. The ID is added to
                        // orderedIds even if it is already there.
                        strategyMap.put(groupId + subId + strategyID, stocks);
                        orderedIds.add(groupId + subId + strategyID);
                    }
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }


    /**
     * Maps a HorL label to a colour: "多" gives red, "空" gives the ARGB int -16726016 and any other
     * label gives -1973791. A null label throws.
     */
    public static int colorForLabel(String label) {
        return label.equals("多") ? Color.RED : label.equals("空") ? -16726016 : -1973791;
    }

    /**
     * Loads the JSON unless the stored timestamp is newer than filterTimeStamp. With no stored
     * timestamp (null or empty) it always loads. Otherwise both strings are parsed as longs, so a
     * non-numeric value throws NumberFormatException. Example: stored 100 and server 100 loads;
     * stored 101 and server 100 skips and keeps the current tables.
     */
    public static void loadIfVersionMatch(String json, String filterTimeStamp) {

        if (AppState.getSmartTimeStamp() == null || AppState.getSmartTimeStamp().equals("")) {
            loadItems(json);
        } else {
            long localTimeStamp = Long.parseLong(AppState.getSmartTimeStamp());
            long wsTimeStamp = Long.parseLong(filterTimeStamp);

            if (localTimeStamp <= wsTimeStamp) {
                loadItems(json);
            }
        }
    }

    /**
     * Returns the elements of original in orderedIds order. Elements whose id is not in orderedIds
     * are dropped, and each element is added once per matching occurrence, so duplicate IDs
     * produce repeats. Before any load the result is empty. The cost is orderedIds.size() ×
     * original.size() comparisons.
     */
    public static ArrayList<SmartFace> sortByOrder(ArrayList<SmartFace> original) {
        ArrayList<SmartFace> result = new ArrayList<>();
        if(orderedIds != null)
            for(int i=0; i<orderedIds.size(); i++)
                for(int j=0; j<original.size(); j++)
                    if(orderedIds.get(i).equals(original.get(j).id))
                        result.add(original.get(j));
        return result;
    }

    /**
     * Only the listed composite IDs get an icon. Any other ID leaves no iconMap entry, so a lookup
     * for it returns null.
     */
    private static void registerIcon(String conditionID) {
        if(conditionID.equals("102101101")) {
            iconMap.put(conditionID, DrawableRes.s102101101);
        } else if(conditionID.equals("102101102")) {
            iconMap.put(conditionID, DrawableRes.s102101102);
        } else if(conditionID.equals("102101103")) {
            iconMap.put(conditionID, DrawableRes.s102101103);
        } else if(conditionID.equals("102101104")) {
            iconMap.put(conditionID, DrawableRes.s102101104);
        } else if(conditionID.equals("102101105")) {
            iconMap.put(conditionID, DrawableRes.s102101105);
        } else if(conditionID.equals("102101106")) {
            iconMap.put(conditionID, DrawableRes.s102101106);
        } else if(conditionID.equals("102101107")) {
            iconMap.put(conditionID, DrawableRes.s102101107);
        } else if(conditionID.equals("102101108")) {
            iconMap.put(conditionID, DrawableRes.s102101108);
        } else if(conditionID.equals("102101109")) {
            iconMap.put(conditionID, DrawableRes.s102101109);
        } else if(conditionID.equals("102101110")) {
            iconMap.put(conditionID, DrawableRes.s102101110);
        } else if(conditionID.equals("102103101")) {
            iconMap.put(conditionID, DrawableRes.s102103101);
        } else if(conditionID.equals("102103102")) {
            iconMap.put(conditionID, DrawableRes.s102103102);
        } else if(conditionID.equals("102103103")) {
            iconMap.put(conditionID, DrawableRes.s102103103);
        } else if(conditionID.equals("102103104")) {
            iconMap.put(conditionID, DrawableRes.s102103104);
        } else if(conditionID.equals("102103105")) {
            iconMap.put(conditionID, DrawableRes.s102103105);
        } else if(conditionID.equals("102103106")) {
            iconMap.put(conditionID, DrawableRes.s102103106);
        } else if(conditionID.equals("102103107")) {
            iconMap.put(conditionID, DrawableRes.s102103107);
        } else if(conditionID.equals("102103108")) {
            iconMap.put(conditionID, DrawableRes.s102103108);
        } else if(conditionID.equals("102103109")) {
            iconMap.put(conditionID, DrawableRes.s102103109);
        } else if(conditionID.equals("102103110")) {
            iconMap.put(conditionID, DrawableRes.s102103110);
        } else if(conditionID.equals("102103111")) {
            iconMap.put(conditionID, DrawableRes.s102103111);
        } else if(conditionID.equals("102103112")) {
            iconMap.put(conditionID, DrawableRes.s102103112);
        }
    }
}
