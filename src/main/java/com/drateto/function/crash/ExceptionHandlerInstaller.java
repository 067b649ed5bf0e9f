/*
 * Background thread that first uploads stored trace files, then makes CrashHandler the default
 * uncaught-exception handler, wrapping whatever handler was set before. The instanceof check keeps
 * a repeated install from wrapping CrashHandler in itself.
 */
package com.drateto.function.crash;

import android.util.Log;

final class ExceptionHandlerInstaller extends Thread{
    @Override
    public void run(){

        CrashReporter.uploadReports();

        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (currentHandler != null) {
            Log.d("CustomExceptionHandler", "current handler class=" + currentHandler.getClass().getName());
        }
        // don't register again if already registered
        if (!(currentHandler instanceof CrashHandler)) {
            // Register default exceptions handler
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(currentHandler));
        }
    }
}
