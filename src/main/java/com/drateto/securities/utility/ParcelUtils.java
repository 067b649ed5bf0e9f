/*
 * Static helpers that flatten maps, sets, 2D arrays, user info arrays and SparseArrays into an
 * Android Parcel and rebuild them. Each writer begins with an int header, -1 for null or else the
 * entry count, then writes entries in the source's iteration order. Since a Parcel carries no
 * field names, the matching reader must read the same fields in the same order. Keys and plain
 * values go through writeValue/readValue, which tag each value with its type, while Parcelable
 * values use a class loader or Creator supplied by the caller. Most readers turn -1 back into
 * null; the SparseArray reader returns an empty array instead.
 */
package com.drateto.securities.utility;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.util.SparseArray;

import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ParcelUtils {
    
    /*********** Reader and writer of Map ***********/
    
    public static <K, V> void writeMap(Parcel dest, int flags, Map<K, V> map) {
        
        // Readers such as readHashMap turn -1 back into null, while an empty map writes 0 and
        // comes back as an empty map.
        if (map == null) {
            dest.writeInt(-1);
            
        } else {
            dest.writeInt(map.size());
            // Each entry is written as the key and then the value, both type-tagged, and
            // readMapEntries reads them in that same order.
            for(Map.Entry<K, V> entry : map.entrySet()) {
                dest.writeValue(entry.getKey());
                dest.writeValue(entry.getValue());
            }
        }
    }

    /**
     * Same layout as writeMap, but values go through writeParcelable, which records the class name
     * before the data; readParcelableLinkedHashMap and readParcelableHashtable read this form.
     */
    public static <K, V extends Parcelable> void writeParcelableMap(Parcel dest, int flags, Map<K, V> map) {

        if (map == null) {
            dest.writeInt(-1);

        } else {
            dest.writeInt(map.size());
            for(Map.Entry<K, V> entry : map.entrySet()) {
                dest.writeValue(entry.getKey());
                dest.writeParcelable(entry.getValue(), flags);
            }
        }
    }

    /**
     * writeTypedList writes the list size (-1 for null) and each element with a presence marker
     * but no class name, so the reader must supply the element Creator.
     */
    public static <K, V extends Parcelable> void writeTypedListMap(Parcel dest, int flags, Map<K, List<V>> map) {

        if (map == null) {
            dest.writeInt(-1);

        } else {
            dest.writeInt(map.size());
            for(Map.Entry<K, List<V>> entry : map.entrySet()) {
                dest.writeValue(entry.getKey());
                List<V> list = entry.getValue();
                dest.writeTypedList(list);
            }
        }
    }

    /**
     * Reads the writeTypedListMap layout. thread_safty true builds a ConcurrentHashMap, otherwise
     * a HashMap, each sized to the stored count.
     */
    public static <K, V extends Parcelable> Map<K, List<V>> readTypedListMap(Parcel in, Class<K> keyClazz, Parcelable.Creator<V> creator, boolean thread_safty) {

        Map<K, List<V>> map = null;
        final int length = in.readInt();

        if (length != -1) {
            if (thread_safty) {
                map = new ConcurrentHashMap<K, List<V>>(length);
            } else {
                map = new HashMap<K, List<V>>(length);
            }

            for (int i = 0; i < length; i++) {
                // keyClazz supplies the class loader for readValue and checks the result through
                // cast, which throws ClassCastException if the stored key has another type.
                K key = keyClazz.cast(in.readValue(keyClazz.getClassLoader()));
                List<V> list = new ArrayList<V>();
                // createTypedArrayList rebuilds each element with creator and returns null for a
                // list that was written as null.
                list = in.createTypedArrayList(creator);
                map.put(key, list);
            }
        }

        return map;
    }

    // LinkedHashMap
    public static <K, V extends Parcelable> LinkedHashMap<K, V> readParcelableLinkedHashMap(Parcel in, Class<K> keyClazz, Class<V> clazz) {
        
        // Reads the writeParcelableMap layout into a LinkedHashMap, so entries keep the order they
        // were written in.
        LinkedHashMap<K, V> map = null;
        final int length = in.readInt();
        
        if (length != -1) {
            map = new LinkedHashMap<K, V>(length);
            for (int i = 0; i < length; i++) {
                // The class loader from clazz lets readParcelable find the class named in the
                // parcel; the (V) cast is unchecked, so a wrong type fails only where the value is
                // later used.
                map.put(keyClazz.cast(in.readValue(keyClazz.getClassLoader())), (V) in.readParcelable(clazz.getClassLoader()));
            }
        }
        
        return map;
    }

    // Hashtable
    public static <K, V extends Parcelable> Hashtable<K, V> readParcelableHashtable(Parcel in, Class<K> keyClazz, Class<V> clazz) {

        // Same as readParcelableLinkedHashMap but into a Hashtable, which throws
        // NullPointerException on a null key or value; RawDataHelperCreator reads its map this
        // way.
        Hashtable<K, V> map = null;
        final int length = in.readInt();

        if (length != -1) {
            map = new Hashtable<K, V>(length);
            for (int i = 0; i < length; i++) {
                map.put(keyClazz.cast(in.readValue(keyClazz.getClassLoader())), (V) in.readParcelable(clazz.getClassLoader()));
            }
        }

        return map;
    }

    /**
     * Reads the writeMap layout into a HashMap; -1 gives null and 0 gives an empty map.
     */
    public static <K, V> HashMap<K, V> readHashMap(Parcel in, Class<K> clazzK, Class<V> clazzV) {

        final int mapSize = in.readInt();

        if (mapSize == -1) {
            return null;
        }

        HashMap<K, V> map = new HashMap<K, V>(mapSize);
        return (HashMap<K, V>) readMapEntries(in, map, mapSize, clazzK, clazzV);
    }

    /**
     * Like readHashMap but into a LinkedHashMap, keeping the written entry order.
     */
    public static <K, V> LinkedHashMap<K, V> readLinkedHashMap(Parcel in, Class<K> clazzK, Class<V> clazzV) {

        final int mapSize = in.readInt();

        if (mapSize == -1) {
            return null;
        }

        LinkedHashMap<K, V> map = new LinkedHashMap<K, V>(mapSize);
        return (LinkedHashMap<K, V>) readMapEntries(in, map, mapSize, clazzK, clazzV);
    }

    /**
     * Like readHashMap but into a Hashtable, so a null key or value in the parcel throws
     * NullPointerException; readNestedStringMap uses this for its inner maps.
     */
    public static <K, V> Hashtable<K, V> readHashtable(Parcel in, Class<K> clazzK, Class<V> clazzV) {

        final int mapSize = in.readInt();

        if (mapSize == -1) {
            return null;
        }

        Hashtable<K, V> map = new Hashtable<K, V>(mapSize);
        return (Hashtable<K, V>) readMapEntries(in, map, mapSize, clazzK, clazzV);
    }

    /**
     * The shared loop of the three map readers. It reads mapSize key/value pairs, each through
     * readValue and checked by cast against clazzK or clazzV. It fills and returns the map it was
     * given, which lets callers cast the result back to their concrete type. A duplicate key in
     * the parcel keeps its last value.
     */
    private static <K, V> Map<K, V> readMapEntries(Parcel in, Map<K, V> map, int mapSize, Class<K> clazzK, Class<V> clazzV) {

        for (int i = 0; i < mapSize; i++) {
            K key = clazzK.cast(in.readValue(clazzK.getClassLoader()));
            V value = clazzV.cast(in.readValue(clazzV.getClassLoader()));
            map.put(key, value);
        }

        return map;
    }

    /*********** Reader and writer of 2D array ***********/
    
    public static <K> void writeArray2D(Parcel dest, K[][] value) {
        // The layout is the outer length or -1, then for each row either -1 for a null row or the
        // row length followed by the row through writeValue. For example, {{"a","b"}, null}
        // becomes 2, 2, tagged [a,b], -1. The readers test the row length only against -1.
        if (value == null) {
            dest.writeInt(-1);
        } else {
            final int length = value.length;
            dest.writeInt(length);
            for (int i = 0; i < length; i++) {
                if (value[i] == null) {
                    dest.writeInt(-1);
                } else {
                    dest.writeInt(value[i].length);
                    dest.writeValue(value[i]);
                }
            }
        }
    }
    
    /**
     * Each non-null row from readValue is cast straight to String[], so rows must have been
     * written as String arrays.
     */
    public static String[][] readStringArray2D(Parcel in) {
        String[][] value;
        final int length = in.readInt();

        if (length == -1) {
            value = null;
        } else {
            value = new String[length][];
            for (int i = 0; i < value.length; i++) {
                int sublength = in.readInt();
                if (sublength == -1) {
                    value[i] = null;
                } else {
                    value[i] = (String[]) in.readValue(String.class.getClassLoader());
                }
            }
        }
        
        return value;
    }

    /**
     * Integer rows come back from readValue as a plain Object[], so each row is copied into a new
     * Integer[] by Arrays.copyOf, which throws ArrayStoreException if an element is not an
     * Integer.
     */
    public static Integer[][] readIntegerArray2D(Parcel in) {
        Integer[][] value;
        final int length = in.readInt();

        if (length == -1) {
            value = null;
        } else {
            value = new Integer[length][];
            for (int i = 0; i < value.length; i++) {
                int sublength = in.readInt();
                if (sublength == -1) {
                    value[i] = null;
                } else {
                    Object[] row = (Object[]) in.readValue(String.class.getClassLoader());
                    value[i] = Arrays.copyOf(row, row.length, Integer[].class);
                }
            }
        }

        return value;
    }
    
    /**
     * Each entry is the key through writeValue followed by the writeArray2D layout of its array;
     * readArray2DHashtable reads it back.
     */
    public static <K, V> void writeArray2DMap(Parcel dest, int flags, Map<K, V[][]> map) {
        if (map == null) {
            dest.writeInt(-1);
            
        } else {
            dest.writeInt(map.size());
            for(Map.Entry<K, V[][]> entry : map.entrySet()) {
                dest.writeValue(entry.getKey());
                writeArray2D(dest, entry.getValue());
            }
        }
    }

    // Currently only implement Hashtable
    public static <K, V> Hashtable<K, V[][]> readArray2DHashtable(Parcel in, Class<K> clazzK, Class<V> clazzV) {
        // The result stays null when the stored count is -1.
        Hashtable<K, V[][]> value = null;
        final int length = in.readInt();

        if (length != -1) {
            Map<K, V[][]> map = null;

            map = new Hashtable<K, V[][]>(length);
            for (int i = 0; i < length; i++) {
                K key = clazzK.cast(in.readValue(clazzK.getClassLoader()));
                Object[][] value_array = null;

                // clazzV's simple name picks the reader: String and Integer use the matching 2D
                // reader, and any other type throws ClassCastException at the first entry.
                if (clazzV.getSimpleName().equals("String")) {
                    value_array = readStringArray2D(in);
                } else if (clazzV.getSimpleName().equals("Integer")) {
                    value_array = readIntegerArray2D(in);
                } else {
                    throw new ClassCastException("Currently not supprot for read " + clazzV.getName() + " type arrays");
                }

                // The cast is unchecked because V[][] is erased, so the stored array is the
                // String[][] or Integer[][] just read.
                map.put(key, (V[][]) value_array);
            }

            value = (Hashtable<K, V[][]>) map;
        }
        return value;
    }

    /*********** Reader and writer of Set ***********/
    public static <E> void writeSet(Parcel dest, Set<E> set) {
        // After the size or -1, elements go through writeValue in the set's iteration order, which
        // readHashSet reads back.
        if (set == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(set.size());
            for(E listItem : set) {
                dest.writeValue(listItem);
            }
        }
    }

    // HashSet
    public static <E> HashSet<E> readHashSet(Parcel in, Class<E> clazz) {

        // -1 gives null; otherwise each element is checked with clazz.cast, and the HashSet keeps
        // no order.
        HashSet<E> set;
        final int mapSize = in.readInt();

        if (mapSize == -1) {
            set = null;
        } else {
            set = new HashSet<E>(mapSize);
            for (int i = 0; i < mapSize; i++) {
                set.add(clazz.cast(in.readValue(clazz.getClassLoader())));
            }
        }

        return set;
    }

    // Map -> SringArray
    public static <K> void writeStringArrayMap(Parcel dest, int flags, Map<K, String[]> map) {

        // Per entry this writes the key through writeValue, then -1 for a null array or its length
        // followed by writeStringArray, which writes the length again before the strings.
        if (map == null) {
            dest.writeInt(-1);

        } else {
            dest.writeInt(map.size());
            for(Map.Entry<K, String[]> entry : map.entrySet()) {
                dest.writeValue(entry.getKey());
                String[] value = entry.getValue();
                if (value == null) {
                    dest.writeInt(-1);
                } else {
                    dest.writeInt(value.length);
                    dest.writeStringArray(entry.getValue());
                }
            }
        }
    }

    /**
     * Reads the writeStringArrayMap layout. threadSafety true gives a LinkedHashMap in written
     * order, false a HashMap, and -1 gives null; a null array reads back as a null value.
     */
    public static <K> Map<K, String[]> readStringArrayMap(Parcel in, Class<K> clazzK, boolean threadSafety) {
        Map<K, String[]> map = null;
        final int mapSize = in.readInt();
        Log.d("ExampleApp","Map size = "+mapSize);
        if (mapSize != -1) {
            if (threadSafety) {
                map = new LinkedHashMap<K, String[]>(mapSize);
            } else {
                map = new HashMap<K, String[]>(mapSize);
            }

            for (int i = 0; i < mapSize; i++) {
                K key = clazzK.cast(in.readValue(clazzK.getClassLoader()));
                String[] stringArray = null;
                // The extra length lets the array be allocated at the right size first;
                // readStringArray then reads its own copy of the length and fills the array in
                // place.
                int len = in.readInt();

                if (len != -1) {
                    stringArray = new String[len];
                    in.readStringArray(stringArray);
                }
                map.put(key, stringArray);
            }
        }
        return map;
    }


    /*********** Reader and writer of MultiMap ( mainly 2 dimension) ***********/

    // Map -> Map
    public static void writeNestedStringMap(Parcel dest, int flags, Map<String, Hashtable<String, String>> map) {

        // Keys are written as plain strings, and each inner Hashtable as a writeMap block, which
        // readNestedStringMap reads through readHashtable.
        if (map == null) {
            dest.writeInt(-1);

        } else {
            dest.writeInt(map.size());
            for(Map.Entry<String, Hashtable<String, String>> entry : map.entrySet()) {
                dest.writeString(entry.getKey());
                writeMap(dest, flags, entry.getValue());
            }
        }
    }

    /**
     * Reads the writeNestedStringMap layout; as in readStringArrayMap, threadSafety picks a
     * LinkedHashMap over a HashMap, and a null inner map reads back as null.
     */
    public static Map<String, Hashtable<String, String>> readNestedStringMap(Parcel in, boolean threadSafety) {

        Map<String, Hashtable<String, String>> map;
        final int mapSize = in.readInt();

        if (mapSize == -1) {
            map = null;
        } else {
            if (threadSafety) {
                map = new LinkedHashMap<String, Hashtable<String, String>>(mapSize);
            } else {
                map = new HashMap<String, Hashtable<String, String>>(mapSize);
            }

            for (int i = 0; i < mapSize; i++) {
                // The key must be read with readString because the writer used writeString, not
                // writeValue.
                String key = in.readString();
                Hashtable<String, String> stringArray = null;
                stringArray = readHashtable(in, String.class, String.class);

                map.put(key, stringArray);
            }
        }

        return map;
    }

    /*********** Reader and writer of Array ***********/

    // write UserDetailInfo Array
    public static void writeUserDetailInfoArray(Parcel dest, UserDetailInfo[] array) {

        // Each element is written as -1 for null, or as a non -1 int followed by the element
        // through writeValue; readUserDetailInfoArray tests that int only against -1.
        if (array == null) {
            dest.writeInt(-1);

        } else {
            final int length = array.length;
            dest.writeInt(length);

            for (int i = 0; i < length; i++) {
                if (array[i] == null) {
                    dest.writeInt(-1);

                } else {
                    dest.writeInt(array.length);
                    dest.writeValue(array[i]);
                }
            }
        }
    }

    // read UserDetailInfo Array
    public static <T extends Parcelable> UserDetailInfo[] readUserDetailInfoArray(Parcel in) {
        // Each present element is read through readValue and cast, so the parcel must hold a
        // UserDetailInfo at that position.
        final int length;
        UserDetailInfo[] array = null;

        length = in.readInt();

        if (length != -1) {
            array = new UserDetailInfo[length];

            for (int i = 0; i < length; i++) {
                if (in.readInt() == -1) {
                    array[i] = null;
                } else {
                    array[i] = (UserDetailInfo) in.readValue(UserDetailInfo.class.getClassLoader());
                }
            }
        }

        return array;
    }

    // write UserInfo Array
    public static void writeUserInfoArray(Parcel dest, UserInfo[] array) {

        // Same layout as writeUserDetailInfoArray but for UserInfo elements; readUserInfoArray
        // reads it.
        if (array == null) {
            dest.writeInt(-1);

        } else {
            final int length = array.length;
            dest.writeInt(length);

            for (int i = 0; i < length; i++) {
                if (array[i] == null) {
                    dest.writeInt(-1);
                } else {
                    dest.writeInt(array.length);
                    dest.writeValue(array[i]);
                }
            }
        }
    }

    // read UserInfo Array
    public static <T extends Parcelable> UserInfo[] readUserInfoArray(Parcel in) {
        // Mirrors readUserDetailInfoArray for UserInfo: -1 as the first int gives null, and -1 for
        // a slot gives a null element.
        final int length;
        UserInfo[] array = null;

        length = in.readInt();

        if (length != -1) {
            array = new UserInfo[length];

            for (int i = 0; i < length; i++) {
                if (in.readInt() == -1) {
                    array[i] = null;
                } else {
                    array[i] = (UserInfo) in.readValue(UserInfo.class.getClassLoader());
                }
            }
        }

        return array;
    }

    /*********** Reader and writer of SparseArray ***********/
    public static <E extends Parcelable> void writeSparseParcelableArray(Parcel dest, SparseArray<E> sparseArray, int flags) {

        // Writes the size or -1, then for each index the int key followed by the value through
        // writeParcelable. keyAt walks the keys in ascending order, so keys 7 and 3 are written 3
        // then 7.
        if ( sparseArray == null ) {
            dest.writeInt(-1);

        } else {
            int size = sparseArray.size();
            dest.writeInt(size);
            for ( int i = 0; i < size; i++ ) {
                Parcelable p = sparseArray.get( sparseArray.keyAt(i) );
                dest.writeInt( sparseArray.keyAt(i) );
                dest.writeParcelable(p, flags);
            }
        }
    }

    /**
     * Unlike the other readers, -1 yields an empty SparseArray rather than null, so a written null
     * and a written empty array read back the same.
     */
    public static <E extends Parcelable> SparseArray<E> readSparseParcelableArray(Parcel in, Class<E> clazz) {

        SparseArray<E> sparseArray = new SparseArray<E>();

        int length = in.readInt();

        if ( length == -1 ) {
            return sparseArray;
        }

        for ( int i = 0; i < length; i++ ) {
            int key = in.readInt();
            // put keeps the keys sorted, and the (E) cast is unchecked, so it is not compared with
            // clazz.
            sparseArray.put(key, (E) in.readParcelable(clazz.getClassLoader()));
        }

        return sparseArray;
    }
}
