/*
 * Reads a user's custom stock lists for the widget. Stored "id:name" pairs name the lists.
 * Per-list codes and names use the form "listId:a,b,@listId:...@". In databaseMode "2" those
 * strings are rebuilt from FinanceDatabaseHelper records; otherwise they are read from storage.
 * parseStockMap then maps each list id to an array. Every query reloads from storage, so only
 * appPid, uid and the mode are kept.
 */
package com.drateto.appwidget.net;

import android.content.Context;

import com.drateto.appwidget.StringIds;
import com.drateto.finance.sqlite.FinanceDatabaseHelper;
import com.drateto.finance.sqlite.contract.Encryptable;
import com.drateto.finance.sqlite.record.ConfigRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class WidgetStockStore {
	
	private Context context;
	private String uid;
	private String appPid;
	private String databaseMode;

	/**
	 * The uid is read once here, and every storage key embeds it, so a store built earlier keeps
	 * reading the lists for the uid it started with.
	 */
	public WidgetStockStore(Context context) {
		super();
		this.context = context;
		appPid = context.getString(StringIds.app_pid);
		uid = StorageHelper.bytesToString(StorageHelper.loadBytes(context,
				"AppWidgetUID" + appPid));
		databaseMode = context.getString(StringIds.app_widget_customstock_database_mode);
	}

	/**
	 * Matches the id case-insensitively and returns its name, or "" if it is absent.
	 */
	public String findValue(String id) {
		
		ArrayList<String[]> array = loadNameList();
		
		for(String[] strs : array){
			if(strs[0].equalsIgnoreCase(id)){
				return strs[1];
			}
		}
		return "";
	}

	public ArrayList<String[]> loadNameList() {
		
		ArrayList<String[]> idList = new ArrayList<String[]>();
		
		String key = "LIST_NAME_" + appPid + "_" + uid;
		byte[] bytes = StorageHelper.loadBytes(context,key);
		String str = StorageHelper.bytesToString(bytes);
		// With nothing stored, the single empty entry is dropped by the length check, so the list
		// comes back empty.
		String[] names = str.split("\\,");
		for(String name : names){
			String[] strs = name.split("\\:");
			if(strs.length >= 2)	idList.add(strs);
		}
		
		return idList;
	}

	/**
	 * Returns {id, name, count} triples in name-list order. The stockMap lookup is case-sensitive.
	 * Example: "A:X,Y,@" gives A a count of "2", because split drops the trailing empty string.
	 */
	public ArrayList<String[]> getStockCounts() {
		
		ArrayList<String[]> idList = new ArrayList<String[]>();
		ArrayList<String[]> nameArray = loadNameList();

		String com = "";
		
		if(databaseMode.equals("2")){
			com = buildStockString(context, appPid, uid);
			if(com == null)		com = "";
		}else{
			String key = "LIST_STK_" + appPid + "_" + uid;
			byte[] bytes = StorageHelper.loadBytes(context,key);
			com = StorageHelper.bytesToString(bytes);
		}
		
		Map<String, String[]> stockMap = parseStockMap(com.split("\\@"));
		
		for(String[] strs : nameArray){
			
			String[] codes = stockMap.get(strs[0]);
			if(codes == null || codes.length <= 0){
				idList.add(new String[]{strs[0], strs[1], "0"});
			}else{
				idList.add(new String[]{strs[0], strs[1], Integer.toString(codes.length)});
			}
		}
		return idList;
	}

	/**
	 * A segment of the form "key:a,b" maps the key to its comma-split codes. A segment with
	 * nothing after the colon maps to an empty array. A segment like ":" splits to nothing and is
	 * skipped. A repeated key keeps its last segment.
	 */
	private Map<String, String[]> parseStockMap(String[] split) {

		Map<String, String[]> map = new HashMap<String, String[]>();
	    if(split == null || split.length == 0)
	        return map;

	    for (int i = 0; i < split.length; i++){
	    	String[] strs = split[i].split("\\:");
		    if(strs.length == 0)	continue; 
		    
		    where : {
		    	if(strs.length > 1){
		    		String[] cd = strs[1].trim().split("\\,");
		    		map.put(strs[0], cd);
		    		break where;
		    	}
			    map.put(strs[0], new String[]{});
		    }
	    }
	    return map;
	}
	
	/**
	 * Names are paired with codes by index only when both arrays are the same length; otherwise
	 * each code is used as its own name. With skipIf, codes containing ".IF" are left out.
	 */
	public ArrayList<String[]> getStockPairs(String id, boolean skipIf){ // code, name pairs
		
		ArrayList<String[]> idList = new ArrayList<String[]>();
		
		Map<String, String[]> stockMap;
		Map<String, String[]> stockNameMap;
		
		if(databaseMode.equals("2")){
			String com = buildStockString(context, appPid, uid);
			String nameCom = buildStockNameString(context, appPid, uid);
			stockMap = parseStockMap((com == null ? "" : com).split("\\@"));
			stockNameMap = parseStockMap((nameCom == null ? "" : nameCom).split("\\@"));
		}else{
			
			String key = "LIST_STK_" + appPid + "_" + uid;
			byte[] bytes = StorageHelper.loadBytes(context,key);
			stockMap = parseStockMap(StorageHelper.bytesToString(bytes).split("\\@"));
			
			key = "LIST_STK_NAME_" + appPid + "_" + uid;
			bytes = StorageHelper.loadBytes(context,key);
			stockNameMap = parseStockMap(StorageHelper.bytesToString(bytes).split("\\@"));
		}
		String[] codes = stockMap.get(id);
		String[] names = stockNameMap.get(id);
		
		if(codes == null || codes.length <= 0){
			return idList;
		}else if(names != null && names.length == codes.length){
			for(int i=0; i<codes.length; i++){
				// Filtering happens inside the index loop, so a skipped code never shifts the
				// pairing of the codes after it.
				if(!skipIf || !codes[i].contains(".IF")) {
					idList.add(new String[]{codes[i], names[i]});
				}
			}
		}else{
			for(int i=0; i<codes.length; i++){
				if(!skipIf || !codes[i].contains(".IF")) {
					idList.add(new String[]{codes[i], codes[i]});
				}
			}
		}
		return idList;
	}
	
	public List<String> getStockCodes(String id, boolean skipIf){
		Map<String, String[]> stockMap;
		if(databaseMode.equals("2")){
			String com = buildStockString(context, appPid, uid);
			stockMap = parseStockMap((com == null ? "" : com).split("\\@"));
		}else{
			String key = "LIST_STK_" + appPid + "_" + uid;
			byte[] bytes = StorageHelper.loadBytes(context,key);
			stockMap = parseStockMap(StorageHelper.bytesToString(bytes).split("\\@"));
		}
		String[] codes = stockMap.get(id);
		List<String> codeList = new LinkedList<String>();
		if(codes == null || codes.length == 0){
			return codeList;
		}else if(skipIf){
			for (String s : codes) {
                if (!s.contains(".IF")) {
                    codeList.add(s);
                }
            }
		}else{
			for (String code : codes) {
                codeList.add(code);
            }
		}
		return codeList;
	}
	
	private static String buildStockString(Context context, String appPid, String uid){

		StringBuilder sb = new StringBuilder();
		FinanceDatabaseHelper helper = new FinanceDatabaseHelper(context);
		String[] listIds = loadIdList(context, appPid, uid);
        if (listIds == null)
            return null;
        int count = 0;
        for (String listId : listIds) {
			if (count < 1) {
                sb.append(listId).append(":");
            } else {
                sb.append("@").append(listId).append(":");
            }
			count += 1;

			// Each element is cast to ConfigRecord, so any other Encryptable type throws
			// ClassCastException.
			ArrayList<Encryptable> stockcodes = helper.getCustomList(appPid, uid, listId);

			if (stockcodes != null) {
				for (int j = 0; j < stockcodes.size(); j++) {
					ConfigRecord cr = (ConfigRecord) stockcodes.get(j);
					sb.append(cr.getCategory()).append(",");
				}
			}
		}
		sb.append("@");
		return sb.toString();
	}

	public static String[] loadIdList(Context context, String appPid, String uid) {
		String key = "LIST_ID_" + appPid + "_" + uid;
		byte[] bytes = StorageHelper.loadBytes(context, key);
		// With nothing stored, this is "", and splitting it yields one empty list id.
		String str = StorageHelper.bytesToString(bytes);
		if (str == null) {
            return null;
        }
        String[] ids = str.split(",");
		return ids;
	}
	
	/**
	 * Uses the same shape and list order as buildStockString, but with each record's region in
	 * place of its category, so getStockPairs can pair them by position.
	 */
	public static String buildStockNameString(Context context, String appPid, String uid) {

		StringBuilder sb = new StringBuilder();
		FinanceDatabaseHelper helper = new FinanceDatabaseHelper(context);
		String[] listIds = loadIdList(context, appPid, uid);

		if (listIds == null) {
            return null;
        }
        int count = 0;
        for (String listId : listIds) {
			if (count < 1) {
                sb.append(listId).append(":");
            } else {
                sb.append("@").append(listId).append(":");
            }
			count++;

			ArrayList<Encryptable> stockcodes = helper.getCustomList(appPid, uid, listId);

			if (stockcodes != null) {
				for (int j = 0; j < stockcodes.size(); j++) {
					ConfigRecord cr = (ConfigRecord) stockcodes.get(j);
					sb.append(cr.getRegion()).append(",");
				}
			}
		}
		sb.append("@");
		return sb.toString();
	}
}
