/*
 * Wraps a cache file stream for a CacheEditor and swallows each IOException from write, close and
 * flush, setting the editor's hasWriteError instead. CacheEditor.commit reads that flag, so a
 * failed write makes the commit fail the edit and remove the entry.
 */
package com.drateto.variable.object;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class EditorOutputStream extends FilterOutputStream {
    final CacheEditor editor;

    EditorOutputStream(CacheEditor editor, OutputStream out) {
        super(out);
        this.editor = editor;
    }

    public void write(int oneByte) {
        try {
            this.out.write(oneByte);
        } catch (IOException e) {
            this.editor.hasWriteError = true;
        }
    }

    /**
     * Overridden so a bulk write goes straight to the wrapped stream instead of
     * FilterOutputStream's byte-by-byte loop.
     */
    public void write(byte[] buffer, int offset, int length) {
        try {
            this.out.write(buffer, offset, length);
        } catch (IOException e) {
            this.editor.hasWriteError = true;
        }
    }

    public void close() {
        try {
            this.out.close();
        } catch (IOException e) {
            this.editor.hasWriteError = true;
        }
    }

    public void flush() {
        try {
            this.out.flush();
        } catch (IOException e) {
            this.editor.hasWriteError = true;
        }
    }
}
