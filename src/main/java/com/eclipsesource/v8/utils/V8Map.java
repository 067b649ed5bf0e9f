package com.eclipsesource.v8.utils;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8Value;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Key objects stored in map are also kept in twinMap, so remove and clear can release them.
 */
public class V8Map<V> implements Releasable, Map {
  private Map<V8Value, V> map = new HashMap<V8Value, V>();
  private Map<V8Value, V8Value> twinMap = new HashMap<V8Value, V8Value>();

  @Override
  public Object put(Object key, Object value) {
    return put((V8Value) key, (V) value);
  }

  @Override
  public void release() {
    clear();
  }

  @Override
  public int size() {
    return map.size();
  }

  @Override
  public boolean isEmpty() {
    return map.isEmpty();
  }

  @Override
  public boolean containsKey(Object key) {
    return map.containsKey(key);
  }

  @Override
  public boolean containsValue(Object value) {
    return map.containsValue(value);
  }

  @Override
  public V get(Object key) {
    return map.get(key);
  }

  /**
   * Removing first releases the key held for an equal earlier entry. The map then stores what twin()
   * returns, not the caller's key.
   */
  public V put(V8Value key, V value) {
    remove(key);
    V8Value keyCopy = key.twin();
    twinMap.put(keyCopy, keyCopy);
    return map.put(keyCopy, value);
  }

  @Override
  public V remove(Object key) {
    V value = map.remove(key);
    // An absent key releases nothing, and null is returned.
    V8Value oldKey = twinMap.remove(key);
    if (oldKey != null) {
      oldKey.release();
    }
    return value;
  }

  @Override
  public void putAll(Map m) {
    for (Object o : m.entrySet()) {
      Entry<V8Value, V> e = (Entry<V8Value, V>) o;
      put(e.getKey(), e.getValue());
    }
  }

  @Override
  public void clear() {
    // Every held key is released before twinMap is emptied.
    map.clear();
    for (V8Value key : twinMap.keySet()) {
      key.release();
    }
    twinMap.clear();
  }

  @Override
  public Set<V8Value> keySet() {
    return map.keySet();
  }

  @Override
  public Collection<V> values() {
    return map.values();
  }

  @Override
  public Set<Entry<V8Value, V>> entrySet() {
    return map.entrySet();
  }

}
