package com.drateto.function.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The per-stock on/off marks (voice, record marks) are kept and read back per list. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MessageRecordUtilTest {

    @Test
    public void marksAreKeptPerListAndStock() {
        Application app = RuntimeEnvironment.getApplication();
        MessageRecordUtil.saveRecord(app, "TTS_1", "2330", Boolean.TRUE);
        MessageRecordUtil.saveRecord(app, "TTS_1", "2317", Boolean.FALSE);
        MessageRecordUtil.saveRecord(app, "TTS_2", "2454", Boolean.TRUE);

        assertTrue(MessageRecordUtil.hasRecordFlag(app, "TTS_1", "2330"));
        assertFalse(MessageRecordUtil.hasRecordFlag(app, "TTS_1", "2317"));
        assertFalse(MessageRecordUtil.hasRecordFlag(app, "TTS_1", "2454"));
        assertEquals(1, MessageRecordUtil.countFlaggedRecords(app, "TTS_1"));
    }
}
