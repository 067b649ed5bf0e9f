package com.drateto.securities.widget;

import java.util.LinkedHashMap;

/**
 * getAll and putAll are typed as LinkedHashMap, which by default iterates in insertion order, so
 * callers can rely on entry order.
 */
public interface WebBridge {

    void clear();

	void addEntry(String clearFirst, int value, String name, String entry);
	
	void putValue(String name, String value);
	
	void putTriple(String first, String key, String value);
	
	void putQuad(String first, String key, String value, String field);
	
	void putQuint(String first, String key, String value, String field, String type);
	
	void putSeptuple(String first, String key, String value, String field, String type, String data, String extra);
	
	void putFlagged(String first, String key, String value, String field, boolean vital, String code);
	
	void putFlag(String name, String value, boolean force);
	
	void putAll(LinkedHashMap<String, String> valueMap);
	
	void putArray(String[] value);
	
	boolean contains(String key);

	void flush();

	void remove(String first, String key);
	
	void removeTriple(String first, String key, String value);
	
	void removeQuad(String first, String key, String value, String field);

	void commit();

	void update(String first, String key, String value);

	LinkedHashMap<String,String> getAll();

	void delete(String first, String key, String value);

	String getId();

	void set(String first, String key, String value);

	boolean isReady();

	void load(String first, String key, String value);

	void save(String first, String key, String value);

	void store(String first, String key, String value);

	void sync(String first, String key, String value);

	void apply(String first, String key, String value);

	void write(String first, String key, String value);

	void read(String first, String key, String value);
}
