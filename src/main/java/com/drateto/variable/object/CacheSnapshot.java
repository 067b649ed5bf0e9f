/*
 * Bundles the open input streams for one cache key's values with the sequence number they were
 * read at. Callers read value i through getInputStream(i), and close releases every stream through
 * closeQuietly.
 */
package com.drateto.variable.object;

import java.io.Closeable;
import java.io.InputStream;

/**
 * A snapshot of the values for an entry.
 */
public final class CacheSnapshot implements Closeable {
    final DiskLruCache cache;
    private final String key;
    private final InputStream[] streams;
    private final long sequenceNumber;

    CacheSnapshot(DiskLruCache cache, String key, long sequenceNumber,
                  InputStream[] streams) {
        this.cache = cache;
        this.key = key;
        this.sequenceNumber = sequenceNumber;
        this.streams = streams;
    }

    public InputStream getInputStream(int index) {
        // The index is not range-checked, so it must lie between 0 and the stream count minus one.
        return streams[index];
    }

    @Override
    public void close() {
        for (InputStream in : streams) {
            DiskLruCache.closeQuietly(in);
        }
    }
}
