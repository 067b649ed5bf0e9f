/*
 * Parses a catalog response into lists of SubCatalog objects kept per list key, and returns their
 * names and codes to callers. parseTelegram first makes the given key current. It then reads the
 * first line as "#EMARK=" or "#OMARK=" followed by ";"-separated "code,name" pairs, which replace
 * the current list. Each later line of the form "code=entry;entry" hands its entries to the
 * matching SubCatalog, which builds the items. findCatalog, getCatalogAt and the getCurrent*
 * methods all read whatever setCurrentKey last selected, and a separate map holds a default string
 * per key.
 */
package com.drateto.securities.object;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 各種商品明細及代碼的解析及儲存
 * */
public class CatalogManager {

    private static CatalogManager instance;

    public static boolean isLoaded;

    public static boolean isDirty;

    public static boolean isReady;

    private Map<String, ArrayList<SubCatalog>> catalogsByKey = new LinkedHashMap<String, ArrayList<SubCatalog>>();

    /**
     * The list for currentKey, null until setCurrentKey first runs; it is the same object stored
     * in the map, so clearing or adding to it changes the stored catalogs.
     */
    private ArrayList<SubCatalog> currentList;

    /**
     * Starts as ELIST while currentList is still null, so the getCurrent* methods can be called
     * before any parse, but findCatalog and getCatalogAt return null until setCurrentKey runs.
     */
    private String currentKey = "ELIST";

    private Map<String, String> defaults = new HashMap<String, String>();

    private CatalogManager() {
        defaults.put("ELIST", "00000000000000");
        defaults.put("PLIST", "00000000000000");
        defaults.put("OLIST", "00000000000000");
        isReady = false;
        isLoaded = false;
        isDirty = false;
    }

    public static CatalogManager getInstance() {
        if (instance == null) {
            instance = new CatalogManager();
        }

        return instance;
    }

    /**
     * Also creates an empty list for a new key, so currentList is non-null from here on.
     */
    public void setCurrentKey(String key) {
        currentKey = key;
        currentList = getOrCreateList(key);
    }

    public ArrayList<SubCatalog> getOrCreateList(String key) {
        ArrayList<SubCatalog> list = null;
        if (catalogsByKey.containsKey(key)) {
            list = catalogsByKey.get(key);

        } else {
            list = new ArrayList<SubCatalog>();
            catalogsByKey.put(key, list);
        }

        return list;
    }

    /**
     * Unknown keys get the same fallback value the constructor seeds for the three list keys.
     */
    public String getDefault(String key) {
        String defVal = defaults.get(key);
        if (defVal == null) {
            defVal = "00000000000000";
        }

        return defVal;
    }

    public void putDefault(String key, String value) {
        defaults.put(key, value);
    }

    public void parseTelegram(String telegram, String key) throws ParseException {
        // Runs before the input checks, so a rejected telegram still switches the current key and
        // creates its list.
        setCurrentKey(key);

        if (telegram == null || telegram.trim().equals("")) {
            throw new ParseException("Response data empty.", -1);
        }

        // Treats \n, \r\n, \n\r and a lone \r as line breaks; input without any break fails the
        // two-line check.
        String[] lines = telegram.split("\n\r?|\r\n?");
        if (lines != null && lines.length >= 2) {
            /*
             * # EOCatalog # EOSubCatalog # EOSubItem
             */
            boolean bookable = false;
            for (int j = 0; j < lines.length; j++) {
                if (j == 0) {
                    String keyLine = lines[j];
                    String[] valueLine = keyLine.split("\\=");
                    keyLine = valueLine[0].trim();
                    String[] tmp = null;
                    // Any other marker throws, as does "#EMARK=" with nothing after it, because
                    // split drops the trailing empty field.
                    if (keyLine.equals("#EMARK")||keyLine.equals("#OMARK")) {
                        if (valueLine.length >= 2){
                        	if (!TextUtils.isEmpty(valueLine[1])) {
                				tmp = valueLine[1].split("\\;");
                				if (tmp != null && tmp.length > 0) {
                					// Old catalogs for this key are dropped here, e.g.
                					// "#EMARK=A1,Alpha;B2,Beta" leaves exactly two catalogs, A1
                					// and B2.
                					currentList.clear();
                					for (int i = 0; i < tmp.length; i++) {
                						addSubCatalog(tmp[i]);
                					}
                				} else {
                					throw new ParseException("No EOCatalog :" + valueLine[1], 0);
                				}
                			}else{
                				throw new ParseException("EOCatalog value is null.", 0);
                			}
                        }
                        else{
                        	throw new ParseException("EOCatalog telegram formate invalidate:" + valueLine[0], 0);
                        }
                    } else {
                        throw new ParseException("EOCatalog telegram key invalidate:" + valueLine[0], 0);
                    }
                    // Every item parsed from later lines is flagged true for an #OMARK response
                    // and false for #EMARK.
                    bookable = keyLine.equals("#OMARK");
                } else {
                    // EOSubCatalog
                    if (lines[j] != null && !lines[j].trim().equals("")) {
                        String[] tmp = lines[j].split("\\=");
                        if (tmp != null && tmp.length > 1) {
                            // Only the text between the first and second "=" is used; the code
                            // must match exactly, without trimming, and lines for unknown codes
                            // are dropped silently.
                            SubCatalog catalog = findCatalog(tmp[0]);
                            if (catalog != null) {
                                // EOSubCatalog
                                tmp = tmp[1].split("\\;");
                                if (tmp != null && tmp.length > 0) {
                                    for (int k = 0; k < tmp.length; k++) {
                                        catalog.parseItems(tmp[k], bookable);
                                    }
                                }
                            }

                        } else {
                            Log.e("MITAKEAPI", "Catalog parse error at index " + j + ":"
                                    + lines[j]);
                        }
                    }
                }
            }

        } else {
            throw new ParseException("Response data format error:" + telegram, -1);
        }
    }

    /**
     * 以 "代碼,名稱" 建立 SubCatalog 並加入目前的清單
     * 
     * @param content
     */
    private void addSubCatalog(String content) {
        // Entries with fewer than two comma fields are skipped; extra fields are ignored and
        // nothing is trimmed.
        if (content != null && !content.trim().equals("")) {
            String[] tmp = content.split("\\,");
            if (tmp.length >= 2) {
                String key = tmp[0];
                String name = tmp[1];
                SubCatalog catalog = new SubCatalog(key, name);
                currentList.add(catalog);
            }
        }
    }

    /**
     * 依代碼找商品明細的資料
     */
    public SubCatalog findCatalog(String code) {
        if (currentList == null || currentList.isEmpty()) {
            return null;

        } else {
            for (SubCatalog subCatalog : currentList) {
                if (subCatalog.getCode().equals(code)) {
                    return subCatalog;
                }
            }

            return null;
        }
    }
    
    public String[] getCurrentNames(){
    	return getNames(currentKey);
    }
    
    public String[] getCurrentCodes(){
    	return getCodes(currentKey);
    }

    /**
     * 取得各SubCatalog的name
     */
    public String[] getNames(String key) {
    	// Returns null, not an empty array, when the key has no list or an empty one.
    	if(TextUtils.isEmpty(key))
    		key = currentKey;
        String[] datas = null;
        ArrayList<SubCatalog> targetList = catalogsByKey.get(key);
        if (targetList != null && !targetList.isEmpty()) {
            datas = new String[targetList.size()];
            int i = 0;
            for (SubCatalog subCatalog : targetList) {
                // Under ELIST, name Alpha with code A1 becomes "Alpha(A1)".
                if (key.equals("ELIST")) {
                    datas[i] = subCatalog.getName() + "(" + subCatalog.getCode() + ")";
                    i++;

                } else {
                    datas[i] = subCatalog.getName();
                    i++;
                }
            }

        }

        return datas;
    }

    public String[] getCodes(String key) {
    	// Codes follow list order, so index i lines up with getNames(key)[i].
    	if(TextUtils.isEmpty(key))
    		key = currentKey;
        String[] datas = null;

        ArrayList<SubCatalog> targetList = catalogsByKey.get(key);
        if (targetList != null && !targetList.isEmpty()) {
            datas = new String[targetList.size()];
            int i = 0;
            for (SubCatalog subCatalog : targetList) {
                datas[i] = subCatalog.getCode();
                i++;
            }

        }

        return datas;
    }

    /**
     * 依 index 位置取得 SubCatalog
     */
    public SubCatalog getCatalogAt(int position) {
        if (currentList == null || currentList.isEmpty()) {
            return null;

        } else {
            // Out-of-range positions throw IndexOutOfBoundsException.
            return currentList.get(position);
        }
    }
}
