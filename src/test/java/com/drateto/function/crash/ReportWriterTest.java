package com.drateto.function.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drateto.loginflow.SessionState;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A caught exception is written as a crash report, with the device lines the upload reads first. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ReportWriterTest {

    @Test
    public void exceptionIsWrittenAsReport() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "reports");
        dir.mkdirs();
        ReportConfig.storagePath = dir.getAbsolutePath();
        ReportConfig.osVersion = "14";
        ReportConfig.deviceModel = "Pixel";
        SessionState.setCarrierType(0);

        ReportWriter.saveExceptionWithMessage(new IllegalStateException("quote feed broken"), "while loading");

        File[] reports = dir.listFiles(new StackTraceFileFilter());
        assertEquals(1, reports.length);
        String text = new String(Files.readAllBytes(reports[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(text.startsWith("version:14\nmodel:Pixel\n"));
        assertTrue(text.contains("quote feed broken"));
        assertTrue(text.contains("while loading"));
    }
}
