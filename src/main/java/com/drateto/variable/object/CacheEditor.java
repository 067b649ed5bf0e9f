package com.drateto.variable.object;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

//***************************************************
//目的：快取編輯器
//***************************************************
/**
 * Edits the values for an entry.
 */
public  final class CacheEditor {

    final CacheEntry entry;
    final DiskLruCache cache;
    /**
     * True if this edit has failed.
     */
    boolean hasWriteError;

    CacheEditor(DiskLruCache cache, CacheEntry entry) {
        this.cache = cache;
        this.entry = entry;
    }

    /**
     * Returns an unbuffered output stream to write the value at
     * {@code index}. If the underlying output stream encounters errors
     * when writing to the filesystem, this edit will be aborted when
     * {@link #commit} is called. The returned output stream does not throw
     * IOExceptions.
     */
    public OutputStream newOutputStream(int index) throws FileNotFoundException {
        synchronized (cache) {
            // Only the editor currently attached to its entry may open streams. Any other editor
            // gets an IllegalStateException.
            if (this.entry.editor != this) {
                throw new IllegalStateException();
            }
            // Writes go to the dirty file for this index. EditorOutputStream turns I/O failures
            // into hasWriteError instead of throwing them.
            return new EditorOutputStream(this, new FileOutputStream(this.entry.getDirtyFile(index)));
        }
    }

    /**
     * Commits this edit so it is visible to readers.  This releases the
     * edit lock so another edit may be started on the same key.
     */
    public void commit() throws IOException {
        // The object using this CacheEditor reported a problem.
        // We revert any changes into the tmp files and delete them.
        if (this.hasWriteError) {
            // A write error turns the commit into a failed completion, and the key is then removed
            // as well.
            DiskLruCache.completeEdit(this.cache, this, false);
            this.cache.remove(this.entry.key);
        } else {
            DiskLruCache.completeEdit(this.cache, this, true);
        }
    }

    /**
     * Aborts this edit. This releases the edit lock so another edit may be
     * started on the same key.
     */
    public void abort() throws IOException {
        // Completes the edit as unsuccessful whether or not any write failed.
        DiskLruCache.completeEdit(this.cache, this, false);
    }
}
