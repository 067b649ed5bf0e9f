/*
 * Flattens collections into nested Android Bundles so each can travel in a parent Bundle under a
 * single key, and rebuilds them on the way out. Arrays and lists are stored under their indexes as
 * string keys "0", "1" and so on, and maps under their own keys. Each getter relies on the layout
 * written by its matching put method. A null input still writes an empty nested Bundle, which most
 * getters turn back into null.
 */
package com.drateto.securities.utility;

import android.os.Bundle;

import com.drateto.securities.object.JSONItem;
import com.drateto.securities.object.StrategyDetailInfo;
import com.drateto.securities.object.WebButton;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BundleHelper {

    /**
     * Row i goes under the key String.valueOf(i). A 2-by-3 matrix becomes a Bundle with keys "0"
     * and "1", each holding a three-element array, so rows may differ in length.
     */
    public static void putStringMatrix(Bundle bundle, String key, String[][] strMatrix) {
        Bundle mBundle = new Bundle();
        if (strMatrix != null) {
            for(int i = 0, len= strMatrix.length; i < len; i++) {
                mBundle.putStringArray(String.valueOf(i), strMatrix[i]);
            }
        }
        bundle.putBundle(key, mBundle);
    }

    public static String[][] getStringMatrix(Bundle bundle, String key) {
        String[][] output = null;
        Bundle mBundle = bundle.getBundle(key);
        // Rows are read back by index up to the nested Bundle's size. This works because
        // putStringMatrix writes one key per row with no gaps. A missing key or an empty Bundle
        // gives null rather than an empty array.
        if (mBundle != null && mBundle.size() > 0) {
            output = new String[mBundle.size()][];
            for(int i = 0; i < mBundle.size(); i++) {
                output[i] = mBundle.getStringArray(String.valueOf(i));
            }
        }
        return output;
    }

    /**
     * Each map entry becomes its own matrix Bundle inside the nested Bundle. The result is three
     * levels deep: the parent Bundle, the map Bundle, then the row arrays.
     */
    public static void putStringMatrixMap(Bundle bundle, String key, Hashtable<String,String[][]> mapInput) {
        Bundle mBundle = new Bundle();
        if (mapInput != null) {
            for(Map.Entry<String, String[][]> entry : mapInput.entrySet()) {
                String subKey = entry.getKey();
                String[][] strMatrix = entry.getValue();
                putStringMatrix(mBundle, subKey, strMatrix);
            }
        }
        bundle.putBundle(key, mBundle);
    }

    public static Hashtable<String, String[][]> getStringMatrixMap(Bundle bundle, String key) {
        Hashtable<String, String[][]> output = null;
        Bundle mBundle = bundle.getBundle(key);
        if (mBundle != null && mBundle.size() > 0) {
            output = new Hashtable<String, String[][]>();
            // Each sub-key is decoded with getStringMatrix, so the entries must have been written
            // by putStringMatrix, as putStringMatrixMap does.
            for (String strSubKey : mBundle.keySet()) {
                output.put(strSubKey, getStringMatrix(mBundle, strSubKey));
            }
        }
        return output;
    }

    public static void putStringMap(Bundle bundle, String key, Hashtable<String,String> mapInput) {
        Bundle mBundle = new Bundle();
        if (mapInput != null) {
            for(Map.Entry<String, String> entry : mapInput.entrySet()) {
                String subKey = entry.getKey();
                String value = entry.getValue();
                mBundle.putString(subKey, value);
            }
        }
        bundle.putBundle(key, mBundle);
    }

    public static Hashtable<String, String> getStringMap(Bundle bundle, String key) {
        Hashtable<String, String> output;
        Bundle mBundle = bundle.getBundle(key);
        // Unlike the other getters, this one turns a missing or empty nested Bundle into an empty
        // Hashtable and never returns null.
        if (mBundle != null && mBundle.size() > 0) {
            output = new Hashtable<String, String>();
            for (String strSubKey : mBundle.keySet()) {
                output.put(strSubKey, mBundle.getString(strSubKey));
            }
        }
        else {
            output = new Hashtable<String, String>();
        }
        return output;
    }

    public static void putIntegerMap(Bundle bundle, String key, Hashtable<String, Integer> mapInput) {
        Bundle mBundle = new Bundle();
        if (mapInput != null) {
            for(Map.Entry<String, Integer> entry : mapInput.entrySet()) {
                String subKey = entry.getKey();
                Integer value = entry.getValue();
                mBundle.putInt(subKey, value);
            }
        }
        bundle.putBundle(key, mBundle);
    }

    public static Hashtable<String, Integer> getIntegerMap(Bundle bundle, String key) {
        Hashtable<String, Integer> output = null;
        Bundle mBundle = bundle.getBundle(key);
        // Gives null when the key is missing or its Bundle is empty; values come back through
        // getInt.
        if (mBundle != null && mBundle.size() > 0) {
            output = new Hashtable<String, Integer>();
            for (String strSubKey : mBundle.keySet()) {
                output.put(strSubKey, mBundle.getInt(strSubKey));
            }
        }
        return output;
    }

    public static void putWebButtonList(Bundle bundle, String key, List<WebButton> webButtons) {
        Bundle wbundle = new Bundle();
        if (webButtons != null) {
            for(int i = 0, len= webButtons.size(); i < len; i++) {
                // Each WebButton is stored as a Serializable under its index key, so the keys keep
                // the list order.
                wbundle.putSerializable(String.valueOf(i), webButtons.get(i));
            }
        }
        bundle.putBundle(key, wbundle);
    }

    public static void putStringList(Bundle bundle, String key, LinkedList<String> values) {
        Bundle wbundle = new Bundle();
        if (values != null && values != null) {
            for(int i = 0, len= values.size(); i < len; i++) {
                wbundle.putString(String.valueOf(i), values.get(i));
            }
        }
        bundle.putBundle(key, wbundle);
    }

    public static LinkedList<String> getStringList(Bundle bundle, String key) {
        LinkedList<String> webButtons = null;
        Bundle wbundle = bundle.getBundle(key);
        // size() is called without a null check, so the key must already hold a Bundle, such as
        // one written by putStringList.
        int size = wbundle.size();
        if (size > 0) {
            webButtons = new LinkedList<String>();
            // Rebuilds the list by index from 0 to size-1, so the original order comes back
            // whatever order the Bundle iterates its keys in.
            for(int i = 0; i < size; i++) {
                webButtons.add(wbundle.getString(String.valueOf(i)));
            }
        }
        return webButtons;
    }

    public static void putStrategyDetailMap(Bundle bundle, String key, LinkedHashMap<String, StrategyDetailInfo> info) {
        Bundle wbundle = new Bundle();
        if (info != null) {
            for(Map.Entry<String, StrategyDetailInfo> entry: info.entrySet()) {
                // The map's own keys become the Bundle keys, and each StrategyDetailInfo is stored
                // as a Serializable.
                wbundle.putSerializable(entry.getKey(), entry.getValue());
            }
        }
        bundle.putBundle(key, wbundle);
    }

    public static LinkedHashMap<String, StrategyDetailInfo> getStrategyDetailMap(Bundle bundle, String key) {
        LinkedHashMap<String, StrategyDetailInfo> info = null;
        Bundle wbundle = bundle.getBundle(key);
        // As in getStringList, the key must already hold a Bundle. Each stored value is cast back
        // to StrategyDetailInfo.
        if (wbundle.size() > 0) {
            info = new LinkedHashMap<String, StrategyDetailInfo>();
            for (String strSubKey : wbundle.keySet()) {
                info.put(strSubKey, (StrategyDetailInfo)wbundle.get(strSubKey));
            }
        }
        return info;
    }

    public static void putJsonItemArray(Bundle bundle, String key, JSONItem[] jsonitems) {
        Bundle wbundle = new Bundle();
        if (jsonitems != null) {
            for(int i = 0, len = jsonitems.length; i < len; i++) {
                wbundle.putSerializable(String.valueOf(i), jsonitems[i]);
            }
        }
        bundle.putBundle(key, wbundle);
    }

    public static JSONItem[] getJsonItemArray(Bundle bundle, String key) {
        JSONItem[] jsonItems = null;
        Bundle wbundle = bundle.getBundle(key);
        // Only a missing key gives null. An empty nested Bundle gives a zero-length array, and the
        // array length always equals the number of stored items.
        if (wbundle != null) {
            jsonItems = new JSONItem[wbundle.size()];
            for(int i = 0, len = wbundle.size(); i < len; i++) {
                jsonItems[i] = (JSONItem)wbundle.getSerializable(String.valueOf(i));
            }
        }
        return jsonItems;
    }

    public static  <V extends Object & Serializable> void putSerializableMap(Bundle bundle, String key, Map<String, V> map) {
        Bundle wbundle = new Bundle();
        // A null or empty map still writes an empty nested Bundle under the key. The bound on V
        // lets every value go through putSerializable.
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, V> entry : map.entrySet()) {
                wbundle.putSerializable(entry.getKey(), entry.getValue());
            }
        }
        bundle.putBundle(key, wbundle);
    }

}
