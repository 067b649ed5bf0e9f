/*
 * Interface declaring the calls a web page bridge must support. It has parameterless send methods
 * and handler methods that mostly take a leading string, a key and further string arguments. It
 * also has a store of string pairs, read and written as insertion-ordered LinkedHashMaps, with
 * filter keys and a filter spec. Nothing here gives the meaning of the arguments; that rests with
 * implementations.
 */
package com.drateto.securities.widget;

import java.util.LinkedHashMap;

public interface WebBridge {

    void sendReload();

	void handleCamera(String clearFirst, int value, String name, String entry);
	
	void handleGetOrderId(String name, String value);
	
	void handleAlert(String first, String key, String value);
	
	void handleSendTo(String first, String key, String value, String field);
	
	void handleGetId(String first, String key, String value, String field, String type);
	
	void sendShowIcon(String first, String key, String value, String field, String type, String data, String extra);
	
	void handleSign(String first, String key, String value, String field, boolean vital, String code);
	
	void showError(String name, String value, boolean force);
	
	/**
	 * Takes a LinkedHashMap rather than a plain Map, so the order in which pairs were inserted
	 * travels with them.
	 */
	void putAll(LinkedHashMap<String, String> valueMap);
	
	void setFilterKeys(String[] value);
	
	boolean contains(String key);

	void sendClose();

	void handleResetFilter(String first, String key);
	
	void handleGetProps(String first, String key, String value);
	
	void handleWriteFile(String first, String key, String value, String field);

	void sendInit();

	void handleSetFilter(String first, String key, String value);

	/**
	 * Returns the same map type that putAll accepts, so callers see entries in insertion order.
	 */
	LinkedHashMap<String,String> getAll();

	void handleGoto(String first, String key, String value);

	String getFilterSpec();

	void handleDateTime(String first, String key, String value);

	boolean takeFilterReset();

	void handleGetCookies(String first, String key, String value);

	void handleReadFile(String first, String key, String value);

	void store(String first, String key, String value);

	void handleGetCaInfo(String first, String key, String value);

	void sendNotify(String first, String key, String value);

	void sendFocus(String first, String key, String value);

	void sendShowDialog(String first, String key, String value);
}
