package com.drateto.variable.object;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

//***************************************************
//目的：磁碟快取 (最近最少使用者先移除)
//***************************************************
/**
 * A cache of entries in one directory, each entry holding valueCount files, bounded by maxSize
 * bytes. A journal file records every change: "CLEAN key len..." for a published entry, "DIRTY key"
 * for an edit in progress, "REMOVE key" and "READ key". On open the journal is replayed; the
 * entries are kept in access order, and the least recently used go first when the size passes
 * maxSize. Edits go through CacheEditor, reads through CacheSnapshot.
 */
public final class DiskLruCache implements Closeable {
    static final String JOURNAL_FILE = "journal";
    static final String JOURNAL_FILE_TMP = "journal.tmp";
    static final String MAGIC = "libcore.io.DiskLruCache";
    static final String VERSION_1 = "1";
    private static final String CLEAN = "CLEAN";
    private static final String DIRTY = "DIRTY";
    private static final String REMOVE = "REMOVE";
    private static final String READ = "READ";

    final File directory;
    private final File journalFile;
    private final File journalFileTmp;
    private final int appVersion;
    private final long maxSize;
    final int valueCount;
    private long size = 0;
    Writer journalWriter;
    private final LinkedHashMap<String, CacheEntry> lruEntries = new LinkedHashMap<String, CacheEntry>(0, 0.75f, true);
    int redundantOpCount;
    /**
     * Each edit that commits gets the next number, which the entry's snapshots carry.
     */
    private long nextSequenceNumber = 0;

    final ThreadPoolExecutor executorService = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    private DiskLruCache(File directory, int appVersion, int valueCount, long maxSize) {
        this.directory = directory;
        this.appVersion = appVersion;
        this.journalFile = new File(directory, JOURNAL_FILE);
        this.journalFileTmp = new File(directory, JOURNAL_FILE_TMP);
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /**
     * Opens the cache in directory, creating it when no usable journal is there. A journal written
     * by another app version or value count is thrown away with the cache's files.
     */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize)
            throws IOException {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (valueCount <= 0) {
            throw new IllegalArgumentException("valueCount <= 0");
        }

        DiskLruCache cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
        if (cache.journalFile.exists()) {
            try {
                cache.readJournal();
                cache.processJournal();
                cache.journalWriter = new BufferedWriter(new OutputStreamWriter(
                        new FileOutputStream(cache.journalFile, true), "US-ASCII"));
                return cache;
            } catch (IOException journalIsCorrupt) {
                cache.delete();
            }
        }

        directory.mkdirs();
        cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
        cache.rebuildJournal();
        return cache;
    }

    private void readJournal() throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(journalFile));
        try {
            String magic = reader.readLine();
            String version = reader.readLine();
            String appVersionString = reader.readLine();
            String valueCountString = reader.readLine();
            String blank = reader.readLine();
            if (!MAGIC.equals(magic) || !VERSION_1.equals(version)
                    || !Integer.toString(appVersion).equals(appVersionString)
                    || !Integer.toString(valueCount).equals(valueCountString) || !"".equals(blank)) {
                throw new IOException("unexpected journal header: [" + magic + ", " + version + ", "
                        + valueCountString + ", " + blank + "]");
            }

            String line;
            while ((line = reader.readLine()) != null) {
                readJournalLine(line);
            }
        } finally {
            closeQuietly(reader);
        }
    }

    private void readJournalLine(String line) throws IOException {
        String[] parts = line.split(" ");
        if (parts.length < 2) {
            throw new IOException("unexpected journal line: " + line);
        }

        String key = parts[1];
        if (parts[0].equals(REMOVE) && parts.length == 2) {
            lruEntries.remove(key);
            return;
        }

        CacheEntry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new CacheEntry(this, key);
            lruEntries.put(key, entry);
        }

        if (parts[0].equals(CLEAN) && parts.length == 2 + valueCount) {
            entry.readable = true;
            entry.editor = null;
            try {
                for (int i = 0; i < valueCount; i++) {
                    entry.lengths[i] = Long.parseLong(parts[2 + i]);
                }
            } catch (NumberFormatException e) {
                throw new IOException("unexpected journal line: " + line);
            }
        } else if (parts[0].equals(DIRTY) && parts.length == 2) {
            entry.editor = new CacheEditor(this, entry);
        } else if (!(parts[0].equals(READ) && parts.length == 2)) {
            throw new IOException("unexpected journal line: " + line);
        }
    }

    /**
     * Adds up the size of the published entries, and drops the entries whose edit never ended
     * together with their files.
     */
    private void processJournal() throws IOException {
        deleteIfExists(journalFileTmp);
        for (Iterator<CacheEntry> i = lruEntries.values().iterator(); i.hasNext(); ) {
            CacheEntry entry = i.next();
            if (entry.editor == null) {
                for (int t = 0; t < valueCount; t++) {
                    size += entry.lengths[t];
                }
            } else {
                entry.editor = null;
                for (int t = 0; t < valueCount; t++) {
                    deleteIfExists(entry.getCleanFile(t));
                    deleteIfExists(entry.getDirtyFile(t));
                }
                i.remove();
            }
        }
    }

    /**
     * Writes a new journal that holds only the current state, and puts it in place of the old one.
     */
    synchronized void rebuildJournal() throws IOException {
        if (journalWriter != null) {
            journalWriter.close();
        }

        Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFileTmp), "US-ASCII"));
        try {
            writer.write(MAGIC + "\n" + VERSION_1 + "\n" + appVersion + "\n" + valueCount + "\n\n");
            for (CacheEntry entry : lruEntries.values()) {
                if (entry.editor != null) {
                    writer.write(DIRTY + ' ' + entry.key + '\n');
                } else {
                    writer.write(CLEAN + ' ' + entry.key + entry.joinLengths() + '\n');
                }
            }
        } finally {
            writer.close();
        }

        if (!journalFileTmp.renameTo(journalFile)) {
            throw new IOException("cannot rename " + journalFileTmp + " to " + journalFile);
        }
        journalWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFile, true), "US-ASCII"));
    }

    private static void deleteIfExists(File file) throws IOException {
        if (file.exists() && !file.delete()) {
            throw new IOException("failed to delete " + file);
        }
    }

    /**
     * Returns a snapshot of the entry named key, or null when it is absent or not yet published.
     */
    public synchronized CacheSnapshot get(String key) throws IOException {
        checkNotClosed();
        CacheEntry entry = lruEntries.get(key);
        if (entry == null || !entry.readable) {
            return null;
        }

        InputStream[] ins = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                ins[i] = new FileInputStream(entry.getCleanFile(i));
            }
        } catch (FileNotFoundException e) {
            // A file was deleted behind the cache's back.
            for (InputStream in : ins) {
                closeQuietly(in);
            }
            return null;
        }

        redundantOpCount++;
        journalWriter.append(READ + ' ' + key + '\n');
        if (journalRebuildRequired()) {
            executorService.submit(new CacheTrimTask(this));
        }
        return new CacheSnapshot(this, key, entry.sequenceNumber, ins);
    }

    /**
     * Returns an editor for the entry named key, or null when another edit is in progress.
     */
    public synchronized CacheEditor edit(String key) throws IOException {
        checkNotClosed();
        CacheEntry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new CacheEntry(this, key);
            lruEntries.put(key, entry);
        } else if (entry.editor != null) {
            return null;
        }

        CacheEditor editor = new CacheEditor(this, entry);
        entry.editor = editor;

        // Flush the journal before creating files, so that a crash leaves no file unaccounted for.
        journalWriter.write(DIRTY + ' ' + key + '\n');
        journalWriter.flush();
        return editor;
    }

    /**
     * Ends editor's edit. On success the dirty files become the entry's clean files and the entry
     * is published; otherwise the dirty files are deleted, and an entry never published is removed.
     */
    static void completeEdit(DiskLruCache cache, CacheEditor editor, boolean success) throws IOException {
        synchronized (cache) {
            cache.completeEdit(editor, success);
        }
    }

    private void completeEdit(CacheEditor editor, boolean success) throws IOException {
        CacheEntry entry = editor.entry;
        if (entry.editor != editor) {
            throw new IllegalStateException();
        }

        // A first edit must create every value.
        if (success && !entry.readable) {
            for (int i = 0; i < valueCount; i++) {
                if (!entry.getDirtyFile(i).exists()) {
                    editor.abort();
                    throw new IllegalStateException("edit didn't create file " + i);
                }
            }
        }

        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.getDirtyFile(i);
            if (success) {
                if (dirty.exists()) {
                    File clean = entry.getCleanFile(i);
                    dirty.renameTo(clean);
                    long oldLength = entry.lengths[i];
                    long newLength = clean.length();
                    entry.lengths[i] = newLength;
                    size = size - oldLength + newLength;
                }
            } else {
                deleteIfExists(dirty);
            }
        }

        redundantOpCount++;
        entry.editor = null;
        if (entry.readable | success) {
            entry.readable = true;
            journalWriter.write(CLEAN + ' ' + entry.key + entry.joinLengths() + '\n');
            if (success) {
                entry.sequenceNumber = nextSequenceNumber++;
            }
        } else {
            lruEntries.remove(entry.key);
            journalWriter.write(REMOVE + ' ' + entry.key + '\n');
        }
        journalWriter.flush();

        if (size > maxSize || journalRebuildRequired()) {
            executorService.submit(new CacheTrimTask(this));
        }
    }

    /**
     * The journal is rebuilt once it holds at least 2000 redundant lines and they outnumber the
     * entries.
     */
    boolean journalRebuildRequired() {
        final int redundantOpCompactThreshold = 2000;
        return redundantOpCount >= redundantOpCompactThreshold && redundantOpCount >= lruEntries.size();
    }

    /**
     * Drops the entry named key and its files. An entry being edited stays.
     */
    public synchronized boolean remove(String key) throws IOException {
        checkNotClosed();
        CacheEntry entry = lruEntries.get(key);
        if (entry == null || entry.editor != null) {
            return false;
        }

        for (int i = 0; i < valueCount; i++) {
            File file = entry.getCleanFile(i);
            if (file.exists() && !file.delete()) {
                throw new IOException("failed to delete " + file);
            }
            size -= entry.lengths[i];
            entry.lengths[i] = 0;
        }

        redundantOpCount++;
        journalWriter.append(REMOVE + ' ' + key + '\n');
        lruEntries.remove(key);

        if (journalRebuildRequired()) {
            executorService.submit(new CacheTrimTask(this));
        }
        return true;
    }

    private void checkNotClosed() {
        if (journalWriter == null) {
            throw new IllegalStateException("cache is closed");
        }
    }

    /**
     * Aborts the edits in progress and closes the journal.
     */
    public synchronized void close() throws IOException {
        if (journalWriter == null) {
            return;
        }
        for (CacheEntry entry : new ArrayList<CacheEntry>(lruEntries.values())) {
            if (entry.editor != null) {
                entry.editor.abort();
            }
        }
        trimToSize();
        journalWriter.close();
        journalWriter = null;
    }

    void trimToSize() throws IOException {
        while (size > maxSize) {
            Map.Entry<String, CacheEntry> toEvict = lruEntries.entrySet().iterator().next();
            remove(toEvict.getKey());
        }
    }

    /**
     * Closes the cache and deletes its directory with everything in it.
     */
    public void delete() throws IOException {
        close();
        deleteContents(directory);
    }

    private static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete()) {
                throw new IOException("failed to delete file: " + file);
            }
        }
    }

    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }
}
