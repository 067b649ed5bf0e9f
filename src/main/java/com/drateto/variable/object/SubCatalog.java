/*
 * Implements SelectionSource for one subcatalog: its title is its code and its subtitle is its
 * name. Its items sit in a map keyed by item key, in insertion order. setSelection parses one
 * comma-separated item record and adds it. getSelectedItems, getOptionsA and getOptionsB return
 * the items' data, keys and names in that same order, so index i across the three arrays refers to
 * the same item.
 */
package com.drateto.variable.object;

import android.util.Log;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SubCatalog implements SelectionSource {
    public String code;
    public String name;
    /**
     * LinkedHashMap keeps first-insertion order, which keeps the three option arrays aligned.
     */
    public Map<String, CatalogItem> items = new LinkedHashMap<String, CatalogItem>();

    public SubCatalog() {

    }

    public SubCatalog(String code, String name) {
        this();
        this.code = code;
        this.name = name;
    }

    @Override
    public String[] getSelectedItems() {
        final int size = items.size();
        String[] datas = new String[size];
        Iterator<Map.Entry<String, CatalogItem>> it = items.entrySet().iterator();
        int i = 0;
        while(it.hasNext()) {
            datas[i] = it.next().getValue().data;
            i++;
        }
        return datas;
    }

    @Override
    public String getTitle() {
        return code;
    }

    @Override
    public String getSubtitle() {
        return name;
    }

    @Override
    public void setSelection(String sel) {
        if(sel == null || sel.trim().equals("")) {
            return;
        }
        if(!sel.contains(",")) {
            Log.e("MITAKEAPI", "Response data [" + sel + "] not complete,skip parser EOSubCatalog data.");
            return;
        }

        // The appended comma ends the last field too, so "Y,Stocks,100,K1" yields enabled true,
        // name "Stocks", data "100" and key "K1".
        sel += ",";
        int length = sel.length();
        //   Enabled0,Name1,Data2,Key3;
        CatalogItem item = new CatalogItem(this, code);
        int colIndex = 0, index = 0, start = index;
        String content = "";
        while(index < length) {
            if(sel.charAt(index) != ',') {
                index++;
                continue;
            }
            content = sel.substring(start, index);
            switch(colIndex) {
                case 0:
                    // Only "Y" or "y" enables the item; "N", empty or anything else gives false.
                    item.enabled = (content != null
                            && content.equalsIgnoreCase("Y")) ? true : false;
                    break;
                case 1:
                    item.name = content;
                    break;
                case 2:
                    item.data = content;
                    break;
                case 3:
                    item.key = content;
                    break;

                // Fields from the fifth onward are logged and ignored.
                default:
                    Log.w("MITAKEAPI", "non-defined value at index " + colIndex
                            + " with value:" + content);
                    break;
            }
            colIndex++;
            start = index + 1;
            index = start;
        }

        // colIndex counts the fields read and this holds from three fields up, so "Y,Stocks,100"
        // is added with a null key.
        boolean ok = (colIndex + 1 >= 4);
        if(ok) {
            addItem(item);
        } else {
            Log.e("MITAKEAPI", "Response data [" + sel
                    + "] not complete,values are less than 4 skip parser EOSubCatalog data.");
        }
    }

    public void addItem(CatalogItem item) {
        // On a duplicate key the first item stays and later ones are dropped.
        if(item != null && !items.containsKey(item.key)) {
            items.put(item.key, item);
        }
    }

    @Override
    public String[] getOptionsA() {
        final int size = items.size();
        String[] datas = new String[size];
        Iterator<Map.Entry<String, CatalogItem>> it = items.entrySet().iterator();
        int i = 0;
        while(it.hasNext()) {
            datas[i] = it.next().getValue().key;
            i++;
        }
        return datas;
    }

    @Override
    public String[] getOptionsB() {
        final int size = items.size();
        String[] datas = new String[size];
        Iterator<Map.Entry<String, CatalogItem>> it = items.entrySet().iterator();
        int i = 0;
        while(it.hasNext()) {
            datas[i] = it.next().getValue().name;
            i++;
        }
        return datas;
    }

}
