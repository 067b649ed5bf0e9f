package com.drateto.finance.sqlite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.drateto.finance.chart.ChartData;
import com.drateto.finance.chart.data.HistoryData;
import com.drateto.finance.sqlite.contract.Encryptable;
import com.drateto.finance.sqlite.record.ListRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The finance SQLite store as the app uses it: a stock note saved, read back and deleted through
 * FinanceDatabaseHelper, and a value kept in DratetoDatabase's MAP table. Encryption stays off
 * (StorageInfo's default), so the stored columns are the plain values.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceStoreTest {

    @Test
    public void noteIsSavedReadBackAndDeleted() {
        Application app = RuntimeEnvironment.getApplication();
        FinanceDatabaseHelper db = new FinanceDatabaseHelper(app);

        ListRecord note = new ListRecord();
        note.setTitle("P01");
        note.setCode("U42");
        note.setDetail("1700000000000");
        note.setCategory("1700000000500");
        note.setRegion("2330");
        note.setRemark("TSMC(2330)");
        note.setSource("buy below 500");
        assertTrue(db.saveNote(note));

        ArrayList<Encryptable> notes = db.getNotes("P01", "U42", "2330", true);
        assertEquals(1, notes.size());
        ListRecord read = (ListRecord) notes.get(0);
        assertEquals("P01", read.getTitle());
        assertEquals("U42", read.getCode());
        assertEquals("1700000000000", read.getDetail());
        assertEquals("1700000000500", read.getCategory());
        assertEquals("2330", read.getRegion());
        assertEquals("TSMC(2330)", read.getRemark());
        assertEquals("buy below 500", read.getSource());

        assertTrue(db.deleteNotes(notes));
        assertNull(db.getNotes("P01", "U42", null, true));
    }

    /** A widget with no saved row reads back as none (the widget services then skip it). */
    @Test
    public void widgetWithoutRecordReadsAsNone() {
        FinanceDatabaseHelper db = new FinanceDatabaseHelper(RuntimeEnvironment.getApplication());
        assertNull(db.getWidget(7));
    }

    @Test
    public void mapValueIsSavedAndReadBack() {
        DratetoDatabase db = new DratetoDatabase(RuntimeEnvironment.getApplication());
        byte[] value = {1, 2, 3, 0, -1};
        assertTrue(db.putMapValue("last.login", value));
        assertArrayEquals(value, db.getMapValue("last.login"));

        byte[] changed = {9};
        assertTrue(db.putMapValue("last.login", changed));
        assertArrayEquals(changed, db.getMapValue("last.login"));
    }

    @Test
    public void dailyHistoryMarksEachNewMonth() {
        HistoryData data = new HistoryData(ChartData.Frequency.Day, "TSE", 1);
        data.appendRow(20240130L, new String[]{"", "10"});
        data.appendRow(20240131L, new String[]{"", "11"});
        data.appendRow(20240201L, new String[]{"", "12"});
        data.appendRow(20240202L, new String[]{"", "13"});

        assertEquals(4, data.getLastIndex());
        assertEquals(1, data.getPeriodBoundaries().size());
        assertEquals(2, data.getPeriodBoundaries().get(0).index);
        assertEquals(20240201L, data.getPeriodBoundaries().get(0).time);
        assertEquals("12", data.getValue(2, 0));
    }
}
