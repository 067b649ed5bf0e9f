/*
 * Holds the ordered entries of one alert-setting page, where each entry is either a String[] of
 * labels or an ArrayList of STKItem. Callers push, insert and replace entries by index, and the
 * entry count is read elsewhere as the page's current depth. For type 104 only, it also keeps a
 * recent-entry history stored in the cache as one comma-joined string.
 */
package com.drateto.function;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.SqliteCacheUtility;

import java.util.ArrayList;

class ItemGroup {
    final AlertSettingFragment owner;
    ArrayList<Object> items;
    ArrayList<String> history;
    int maxHistory;
    int type;

    public ItemGroup(AlertSettingFragment owner, int type) {
        this.owner = owner;
        this.items = new ArrayList<>();
        this.history = new ArrayList<>();
        this.maxHistory = 30;
        this.type = type;
        // History is loaded only for type 104 and only when the cache key exists. Each
        // comma-separated part becomes one entry, in stored order.
        if (type == 104 && SqliteCacheUtility.getString(owner.activity, "ADDING_ALERT_HISTORY") != null) {
            for (String entry : SqliteCacheUtility.getString(owner.activity, "ADDING_ALERT_HISTORY").split(",")) {
                this.history.add(entry);
            }
        }

    }

    public void setItem(int index, Object item) {
        this.items.set(index, item);
    }

    public void addItem(Object item) {
        this.items.add(item);
    }

    public void insertItem(int index, Object item) {
        this.items.add(index, item);
    }

    public void removeItem(int index) {
        this.items.remove(index);
    }

    public Object getItem(int index) {
        return this.items.get(index);
    }

    public String[] getStringArray(int index) {
        return (String[]) this.items.get(index);
    }

    public int size() {
        return this.items.size();
    }

    /**
     * Tests by attempting the cast, so a null value also casts and counts as a String[].
     */
    public boolean isStringArray(Object value) {
        boolean result = false;

        try {
            String[] array = (String[]) value;
            result = true;
        } catch (ClassCastException e) {
        }

        return result;
    }

    /**
     * Below the 30-entry limit the entry is appended at the end. At the limit, entries are dropped
     * from the end until 29 remain, and the new entry goes to the front, so 30 entries become the
     * new first entry plus the older 29. The whole list is then rewritten to the cache, so entries
     * must not contain commas, which the constructor splits on.
     */
    public void addHistory(String entry) {
        if (this.getType() == 104) {
            if (this.history.size() < this.maxHistory) {
                this.history.add(entry);
            } else {
                while (this.history.size() >= this.maxHistory) {
                    this.history.remove(this.history.size() - 1);
                }

                this.history.add(0, entry);
            }

            StringBuilder builder = new StringBuilder("");

            for (int i = 0; i < this.history.size(); ++i) {
                if (i == this.history.size() - 1) {
                    builder.append(this.history.get(i));
                } else {
                    builder.append(this.history.get(i)).append(",");
                }
            }

            SqliteCacheUtility.putString(this.owner.activity, "ADDING_ALERT_HISTORY", builder.toString());
        }
    }

    public String getHistory() {
        return this.getType() != 104 ? null : SqliteCacheUtility.getString(this.owner.activity, "ADDING_ALERT_HISTORY");
    }

    public STKItem getStockItem(int groupIndex, int position) {
        Object item = this.getItem(groupIndex);
        // A label array gives null, which callers check before opening an item. Otherwise the
        // entry must be an ArrayList whose element at position is an STKItem.
        return this.isStringArray(item) ? null : (STKItem) ((ArrayList) item).get(position);
    }

    public int getType() {
        return this.type;
    }
}
