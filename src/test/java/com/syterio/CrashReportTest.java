package com.syterio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drateto.function.crash.CrashHandler;
import com.drateto.function.crash.CrashReporter;
import com.drateto.function.crash.ReportConfig;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The started app installs its crash reporter: an uncaught exception is written as a report. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CrashReportTest {

    @Test
    public void uncaughtExceptionIsWrittenAsReport() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // an app started earlier in this JVM (other tests) left the reporter's file list cached, so
        // this start would not make the report folder in its new files folder: a new process has none
        Field cached = CrashReporter.class.getDeclaredField("filenames");
        cached.setAccessible(true);
        cached.set(null, null);
        ActivityController<MyDrateto> started = Robolectric.buildActivity(MyDrateto.class).setup();
        try {
            for (int i = 0; i < 100 && !(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler); i++) {
                Thread.sleep(20); // the reporter installs its handler on a thread of its own
            }
            assertTrue("no crash handler installed", Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
            Thread crashed = new Thread(() -> {
                throw new IllegalStateException("chart data broken");
            });
            crashed.start();
            crashed.join();

            File[] reports = new File(ReportConfig.storagePath).listFiles((dir, name) -> name.endsWith(".stacktrace.txt"));
            for (File report : reports) {
                report.deleteOnExit();
            }
            assertEquals(1, reports.length);
            String text = new String(Files.readAllBytes(reports[0].toPath()), StandardCharsets.UTF_8);
            assertTrue(text, text.startsWith("version:") && text.contains("chart data broken"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            started.pause().stop().destroy();
        }
    }
}
