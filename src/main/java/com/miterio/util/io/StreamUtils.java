package com.miterio.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stream copying. */
public final class StreamUtils {
    private StreamUtils() {
    }

    /** Copies everything left in in to out; returns the number of bytes. */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        long total = 0;
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
            total += n;
        }
        return total;
    }
}
