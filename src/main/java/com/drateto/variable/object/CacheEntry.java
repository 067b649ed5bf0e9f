/*
 * Keeps the bookkeeping for one key of a disk cache: the byte length of each of the cache's value
 * files, plus readable, editor and sequence-number fields that other cache code sets. File names
 * come from the key and a value index, inside the cache's directory. A committed file is "key.i"
 * and an in-progress file adds ".tmp". setLengths reads the lengths from text and raises an
 * IOException when the count or a number is wrong.
 */
package com.drateto.variable.object;

import java.io.File;
import java.io.IOException;

final class CacheEntry {
    /**
     * Lengths of this entry's files.
     */
    final long[] lengths;
    final DiskLruCache cache;
    boolean readable;
    CacheEditor editor;
    long sequenceNumber;
    /**
     * The key of this entry, used as the base of its file names.
     */
    final String key;

    CacheEntry(DiskLruCache cache, String key) {
        this.cache = cache;
        this.key = key;
        // Sized to cache.valueCount, so index i matches file "key.i", and setLengths accepts
        // exactly that many numbers.
        this.lengths = new long[cache.valueCount];
    }

    /**
     * Puts a space before each length, so {10, 200} gives " 10 200", leading space included.
     */
    public String joinLengths() {
        StringBuilder result = new StringBuilder();
        for (long size : lengths) {
            result.append(' ').append(size);
        }
        return result.toString();
    }

    /**
     * Set lengths using decimal numbers like "10123".
     */
    private void setLengths(String[] strings) throws IOException {
        // The count is checked before any parsing, so a wrong-sized line leaves lengths untouched;
        // a bad number later in the line leaves the earlier indices already overwritten.
        if (strings.length != cache.valueCount) {
            throw invalidLine(strings);
        }

        try {
            for (int i = 0; i < strings.length; i++) {
                lengths[i] = Long.parseLong(strings[i]);
            }
        } catch (NumberFormatException e) {
            throw invalidLine(strings);
        }
    }

    /**
     * Throws the IOException directly, with the rejected tokens in its message.
     */
    private IOException invalidLine(String[] strings) throws IOException {
        throw new IOException("unexpected journal line: " + java.util.Arrays.toString(strings));
    }

    public File getCleanFile(int i) {
        return new File(cache.directory, key + "." + i);
    }

    /**
     * For key "a" and index 0 this is "a.0.tmp", beside the clean file "a.0".
     */
    public File getDirtyFile(int i) {
        return new File(cache.directory, key + "." + i + ".tmp");
    }
}
