/*
 * A process-wide singleton that keeps one list of selection sources per type name and a version
 * string per type. parse turns a text response into SubCatalog entries. Its first line is
 * "#EMARK=" or "#OMARK=" followed by semicolon-separated "code,name" pairs. Each later line
 * "code=item;item" adds items to the subcatalog with that code. currentList is shared by parse,
 * setType and the index getters, and holds the list for the type most recently given to either
 * one. So setType or parse must run before the getters.
 */
package com.drateto.variable.object;

import android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class CatalogManager {
    public static boolean debugMode = false;
    public static boolean testMode = false;
    public static boolean skipCheck = false;

    private static CatalogManager instance;
    private ArrayList<SelectionSource> currentList;
    /**
     * Only setType changes this, not parse, so the name format in getCatalogNames follows the type
     * last passed to setType.
     */
    private String currentType = "ELIST";

    private Map<String, String> versions;
    private Map<String, ArrayList<SelectionSource>> listsByName;

    private CatalogManager() {
        listsByName = new LinkedHashMap<String, ArrayList<SelectionSource>>();
        versions = new HashMap<String, String>();
        // Seeds the three known types with the same fourteen-digit string of zeros. Any other type
        // has no entry until putVersion, so getVersion returns null for it.
        versions.put("ELIST", "00000000000000");
        versions.put("PLIST", "00000000000000");
        versions.put("OLIST", "00000000000000");
    }

    /**
     * Creates the single instance on the first call and returns that same instance afterwards.
     */
    public static CatalogManager getInstance() {
        if(instance == null) {
            instance = new CatalogManager();
        }
        return instance;
    }

    public void setType(String type) {
        this.currentType = type;
        this.currentList = getList(type);
    }

    /**
     * Creates and registers an empty list on first request, so the result is never null and the
     * same list object comes back each time; changing it changes the stored state.
     */
    public ArrayList<SelectionSource> getList(String type) {
        ArrayList<SelectionSource> list;
        boolean contained = listsByName.containsKey(type);
        if(contained) {
            list = listsByName.get(type);
        } else {
            list = new ArrayList<SelectionSource>();
            listsByName.put(type, list);
        }
        return list;
    }

    public String getVersion(String type) {
        return versions.get(type);
    }

    public void putVersion(String type, String name) {
        versions.put(type, name);
    }

    public void parse(String data, String type) throws ParseException {
        currentList = getList(type);
        if(data == null || data.trim().equals("")) {
            throw new ParseException("Response data empty.", -1);
        }
        // Splits on "\n", "\n\r", "\r\n" or a lone "\r", so "#EMARK=A,x\r\nA=Y,n,d,k" gives two
        // telegrams; blank lines may remain and are skipped below.
        String[] telegrams = data.split("\n\r?|\r\n?");
        // A header line plus at least one item line is required.
        if(telegrams == null || telegrams.length < 2) {
            throw new ParseException("Response data format error:" + data, -1);
        }
        // For "#EMARK=" with nothing after it, split drops the trailing empty string, giving one
        // element, which the length check below rejects.
        String[] keyValues = telegrams[0].split("\\=");
        if(!keyValues[0].trim().equals("#EMARK")
                && !keyValues[0].trim().equals("#OMARK")) {
            throw new ParseException("EOCatalog telegram key invalidate:" + keyValues[0], 0);
        }
        if(keyValues.length < 2) {
            throw new ParseException("EOCatalog telegram formate invalidate:" + keyValues[0], 0);
        }
        if(keyValues[1] == null || keyValues[1].trim().equals("")) {
            throw new ParseException("EOCatalog value is null.", 0);
        }
        // "A,Stocks;B,Funds" yields two catalog entries.
        String[] catas = keyValues[1].split("\\;");
        if(catas == null || catas.length <= 0) {
            throw new ParseException("No EOCatalog :" + keyValues[1], 0);
        }

        // The old list is cleared only after the header is validated, so a malformed response
        // leaves the previous catalogs in place.
        currentList.clear();
        //parse subCata, catalog
        for(String catalog : catas) {
            addSubCatalog(catalog);
        }

        String[] keyData;
        SelectionSource target;
        //parse items for subCata
        for(int i = 1, length = telegrams.length;
            i < length; i++) {
            data = telegrams[i];
            if(data == null || data.trim().equals("")) {
                continue;
            }
            // Only the text between the first and second "=" is used: "A=x=y" gives keyData[1] =
            // "x".
            keyData = data.split("\\=");
            if(keyData == null || keyData.length <= 1) {
                //format error
                Log.e("MITAKEAPI", "Catalog parse error at index " + i + ":" + data);
                continue;
            }
            // Item lines whose code matches no subcatalog from the header are skipped silently.
            target = findCatalog(keyData[0]);
            if(target == null) {
                continue;
            }

            String[] datas = keyData[1].split("\\;");
            if(datas == null || datas.length <= 0) {
                continue;
            }
            for(String str : datas) {
                // setSelection parses each semicolon-separated record and ignores duplicate keys.
                target.setSelection(str);
            }
        }

    }

    /**
     * Entries with fewer than two comma fields are dropped and extra fields are ignored; nothing
     * is trimmed, so " A" and "A" are different codes.
     */
    private void addSubCatalog(String catalog) {
        if(catalog == null || catalog.trim().equals("")) {
            return;
        }

        //   Key0 Catalog1;
        String[] keyValues = catalog.split("\\,");
        if(keyValues.length >= 2) {
            String key = keyValues[0], //Key0
                    value = keyValues[1];//Catalog1
            SubCatalog tmp = new SubCatalog(key, value);
            currentList.add(tmp);
        }
    }

    /**
     * A linear scan that returns the first source whose title equals key exactly (case-sensitive),
     * or null.
     */
    public SelectionSource findCatalog(String key) {
        if(currentList == null || currentList.isEmpty()) {
            return null;
        }
        Iterator<SelectionSource> keys = currentList.iterator();
        while(keys.hasNext()) {
            SelectionSource src = keys.next();
            if(src.getTitle().equals(key)) {
                return src;
            }
        }
        return null;
    }

    /**
     * Returns null for an index past the end; the index must not be negative. The three index
     * getters return arrays in the same item order, so they line up by position.
     */
    public String[] getDatasAt(int index) {
        if(index >= currentList.size()) {
            return null;
        }
        SelectionSource scr = currentList.get(index);
        return scr != null ? scr.getSelectedItems() : null;
    }

    public String[] getKeysAt(int index) {
        if(index >= currentList.size()) {
            return null;
        }
        SelectionSource scr = currentList.get(index);
        return scr != null ? scr.getOptionsA() : null;
    }

    public String[] getNamesAt(int index) {
        if(index >= currentList.size()) {
            return null;
        }
        SelectionSource scr = currentList.get(index);
        return scr != null ? scr.getOptionsB() : null;
    }

    /**
     * For ELIST each name is "name(code)", such as "Stocks(A)"; other types show the name only. An
     * empty or unset list gives null, not an empty array.
     */
    public String[] getCatalogNames() {
        String[] names = null;
        if(currentList == null || currentList.isEmpty()) {
            return names;
        }
        names = new String[currentList.size()];
        int i = 0;
        for(SelectionSource curr : currentList) {
            if(currentType.equals("ELIST")) {
                names[i] = curr.getSubtitle() + "(" + curr.getTitle() + ")";
            } else {
                names[i] = curr.getSubtitle();
            }
            i++;
        }
        return names;
    }

}
