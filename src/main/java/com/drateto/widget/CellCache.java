/*
 * Looks up a row's cell strings by index, mapping the index to a key and the key to the stored
 * array.
 */
package com.drateto.widget;

import java.util.ArrayList;
import java.util.HashMap;

class CellCache {

    HashMap<String, String[]> cache;
    ArrayList<String> keys;

    public String[] getRow(int id) {

        String key = keys.get(id);
        return cache.get(key);
    }

    public HashMap<String, String[]> getCache() {

        return cache;
    }
}
