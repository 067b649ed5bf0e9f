package com.eclipsesource.v8.utils;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8Value;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Key objects stored in a are also kept in b, so remove and clear can release them.
 */
public class V8Map<V> implements Releasable, Map {
  private Map<V8Value, V> a = new HashMap<V8Value, V>();
  private Map<V8Value, V8Value> b = new HashMap<V8Value, V8Value>();

  @Override
  public Object put(Object key, Object value) {
    return a((V8Value) key, (V) value);
  }

  @Override
  public void release() {
    clear();
  }

  @Override
  public int size() {
    return a.size();
  }

  @Override
  public boolean isEmpty() {
    return a.isEmpty();
  }

  @Override
  public boolean containsKey(Object key) {
    return a.containsKey(key);
  }

  @Override
  public boolean containsValue(Object value) {
    return a.containsValue(value);
  }

  @Override
  public V get(Object key) {
    return a.get(key);
  }

  /**
   * Removing first releases the key held for an equal earlier entry. The map then stores what twin()
   * returns, not the caller's key.
   */
  public V a(V8Value key, V value) {
    remove(key);
    V8Value keyCopy = key.twin();
    b.put(keyCopy, keyCopy);
    return a.put(keyCopy, value);
  }

  @Override
  public V remove(Object key) {
    V value = a.remove(key);
    // An absent key releases nothing, and null is returned.
    V8Value oldKey = b.remove(key);
    if (oldKey != null) {
      oldKey.release();
    }
    return value;
  }

  @Override
  public void putAll(Map m) {
    for (Object o : m.entrySet()) {
      Entry<V8Value, V> e = (Entry<V8Value, V>) o;
      a(e.getKey(), e.getValue());
    }
  }

  @Override
  public void clear() {
    // Every held key is released before b is emptied.
    a.clear();
    for (V8Value key : b.keySet()) {
      key.release();
    }
    b.clear();
  }

  @Override
  public Set<V8Value> keySet() {
    return a.keySet();
  }

  @Override
  public Collection<V> values() {
    return a.values();
  }

  @Override
  public Set<Entry<V8Value, V>> entrySet() {
    return a.entrySet();
  }

}
