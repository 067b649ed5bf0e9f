/*
 * Accepts only names ending in ".stacktrace.txt", the suffix every writer here appends.
 */
package com.drateto.function.crash;

import java.io.File;
import java.io.FilenameFilter;

final class StackTraceFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(".stacktrace.txt");
    }
}
