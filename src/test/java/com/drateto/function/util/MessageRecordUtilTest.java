package com.drateto.function.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.drateto.finance.sqlite.FinanceDatabaseHelper;
import com.drateto.finance.sqlite.contract.Encryptable;
import com.drateto.finance.sqlite.record.ConfigRecord;
import com.drateto.variable.object.AppState;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The per-stock on/off marks (voice, record marks) of a list's stocks are kept and read back per list. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MessageRecordUtilTest {

    @Test
    public void marksAreKeptPerListAndStock() {
        Application app = RuntimeEnvironment.getApplication();
        // The app sets the product and user ids at its start and login; rows are keyed by them.
        String uniqueId = AppState.uniqueId;
        AppState.prodId = "A1";
        AppState.uniqueId = "U1";
        // A mark is kept on a stock that stands in the list: the lists' rows come first.
        ArrayList<Encryptable> rows = new ArrayList<>();
        rows.add(row("TTS_1", "2330"));
        rows.add(row("TTS_1", "2317"));
        rows.add(row("TTS_2", "2454"));
        new FinanceDatabaseHelper(app).saveCustomList(rows, AppState.prodId, AppState.uniqueId);

        MessageRecordUtil.saveRecord(app, "TTS_1", "2330", Boolean.TRUE);
        MessageRecordUtil.saveRecord(app, "TTS_1", "2317", Boolean.FALSE);
        MessageRecordUtil.saveRecord(app, "TTS_2", "2454", Boolean.TRUE);

        assertTrue(MessageRecordUtil.hasRecordFlag(app, "TTS_1", "2330"));
        assertFalse(MessageRecordUtil.hasRecordFlag(app, "TTS_1", "2317"));
        assertFalse(MessageRecordUtil.hasRecordFlag(app, "TTS_1", "2454"));
        assertEquals(1, MessageRecordUtil.countFlaggedRecords(app, "TTS_1"));
        AppState.uniqueId = uniqueId; // the account as this test found it
    }

    private static ConfigRecord row(String list, String stock) {
        ConfigRecord record = new ConfigRecord();
        record.setTitle(AppState.prodId);
        record.setCode(AppState.uniqueId);
        record.setDetail(list);
        record.setCategory(stock);
        record.setStatus("false");
        return record;
    }
}
