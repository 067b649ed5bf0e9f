/*
 * Trims a DiskLruCache as a Callable, so it can run on another thread. Holding the cache's lock,
 * it returns at once if the cache is closed; otherwise it trims to size and, when required,
 * rebuilds the journal and resets the redundant-operation count.
 */
package com.drateto.variable.object;

import java.io.IOException;
import java.util.concurrent.Callable;

class CacheTrimTask implements Callable {

    final DiskLruCache cache;

    CacheTrimTask(DiskLruCache cache) {
        this.cache = cache;
    }

    public Object call() throws IOException {
        return trimCache();
    }

    public Void trimCache() throws IOException {
        synchronized (cache) {
            if (cache.journalWriter == null) {
                return null; // Closed.
            }
            cache.trimToSize();
            if (cache.journalRebuildRequired()) {
                cache.rebuildJournal();
                cache.redundantOpCount = 0;
            }
        }
        return null;
    }
}
