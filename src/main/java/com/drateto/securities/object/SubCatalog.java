/*
 * Holds one catalog's code and name and its items, keyed by item key in insertion order.
 * parseItems turns one comma-separated entry into a SubItem, filling the enabled flag, name, type
 * and key from the first four fields. addItem stores the item unless its key is already present,
 * and getItems returns the items in insertion order.
 */
package com.drateto.securities.object;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 每種商品利用CATALOG解析出來的資料及格式
 * */
public class SubCatalog {
    
    public String code;

    public String name;

    public Map<String, SubItem> items = new LinkedHashMap<String, SubItem>();

    public SubCatalog() {

    }

    public SubCatalog(String code, String name) {
        this();
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * 執行對商品明細解析
     * 
     * @param content
     */
    public void parseItems(String content, boolean bookable) {
        if (content != null) {
            if (content.trim().equals("")) {
                return;
            }

            ArrayList<String> tmp = new ArrayList<String>();

            // Entries without a comma are logged and produce no item.
            if (content.contains(",")) {
                // The extra comma lets the loop cut the last field too, e.g. "Y,Price,N,P1" yields
                // four fields; empty fields are kept as empty strings.
                content = content + ",";
                int pos = 0;

                char c = 0;
                int len = content.length();
                int marked = 0, index = 0;
                // The catalog code becomes each item's category.
                SubItem catalogItem = new SubItem(SubCatalog.this, code);
                for (int i = pos; i < len; i++) {
                    c = content.charAt(i);

                    if (c == ',') {
                        tmp.add(content.substring(marked, i));
                        switch (index) {
                        case 0:
                            // Only "Y" in any case enables the item.
                            catalogItem.enabled = tmp.get(index) == null ? false
                                    : tmp.get(index).equalsIgnoreCase("Y");
                            break;
                        case 1:
                            catalogItem.itemName = tmp.get(index);
                            break;
                        case 2:
                            catalogItem.itemType = tmp.get(index);
                            break;
                        case 3:
                            catalogItem.itemKey = tmp.get(index);
                            break;
                        // Fields past the fourth are logged and ignored.
                        default:
                            Log.w("MITAKEAPI",
                                    "non-defined value at index " + index
                                            + " with value:" + tmp.get(index));
                            break;
                        }

                        index++;
                        marked = i + 1; // ',' is dropped
                    }
                }

                // index equals the number of fields read, so any entry with three or more fields
                // passes; with exactly three, itemKey stays null.
                if (index + 1 >= 4) {
                    catalogItem.flagged = bookable;
                    addItem(catalogItem);

                } else {
                    Log.e("MITAKEAPI",
                            "Response data [" + content
                                    + "] not complete,values are less than 4 skip parser EOSubCatalog data.");
                    return;
                }

            } else {
                Log.e("MITAKEAPI", "Response data [" + content
                        + "] not complete,skip parser EOSubCatalog data.");
            }
        }
    }

    /**
     * 將每個商品明細加入存放
     * */
    public void addItem(SubItem item) {
        // Duplicate keys keep the first item; null items are ignored.
        if (item != null && !items.containsKey(item.itemKey)) {
            items.put(item.itemKey, item);

        }
    }

    public SubItem[] getItems() {
        // Copies the values into a new array in insertion order.
        SubItem[] datas = new SubItem[items.size()];
        Iterator<Map.Entry<String, SubItem>> itr = items.entrySet().iterator();
        int i = 0;
        while (itr.hasNext()) {
            datas[i] = itr.next().getValue();
            i++;
        }
        return datas;
    }
}
