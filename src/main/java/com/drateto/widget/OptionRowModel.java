/*
 * Holds option rows as an ordered list of keys plus a map from each key to its values.
 */
package com.drateto.widget;

import java.util.ArrayList;
import java.util.HashMap;

class OptionRowModel {
    ArrayList<String> keys;
    HashMap<String, String[]> valuesByKey;
    final OptionTRowLayout layout;

    public OptionRowModel(OptionTRowLayout layout)
    {
    	super();
    	this.layout = layout;
        keys = new ArrayList<String>();
        valuesByKey = new HashMap<String, String[]>();
    }

    /**
     * Finds the key at this index, then that key's values; returns null when the map has no entry
     * for the key.
     */
    public String[] getValues(int index) {
        return valuesByKey.get(keys.get(index));
    }

    public HashMap<String, String[]> getValuesMap() {
        return valuesByKey;
    }
}
