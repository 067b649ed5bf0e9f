package com.drateto.variable.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.drateto.variable.object.trade.MyStockParams;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * The shared objects as the other parts use them: parcelled objects come back through their
 * creators, and the disk cache keeps what an editor committed across a reopen.
 */
@RunWith(RobolectricTestRunner.class)
public class ObjectStoreTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void parcelledObjectsComeBackThroughTheirCreators() {
        MyStockParams params = new MyStockParams("user-key");
        params.type = "S";
        params.id = "A123";
        params.displayName = "Stock  A123";

        Parcel parcel = Parcel.obtain();
        params.writeToParcel(parcel, 0);
        EnumSet.EventType.STOCK_DETAIL.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MyStockParams back = MyStockParams.CREATOR.createFromParcel(parcel);
        EnumSet.EventType type = EnumSet.EventType.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("user-key", back.extra);
        assertEquals("S", back.type);
        assertEquals("A123", back.id);
        assertNull(back.bid);
        assertEquals(EnumSet.EventType.STOCK_DETAIL, type);
        assertEquals(Arrays.asList("Stock  A123"), Arrays.asList(MyStockParams.toDisplayNames(Arrays.asList(back))));
    }

    @Test
    public void diskCacheKeepsCommittedValuesAndDropsAbortedOnes() throws Exception {
        File dir = folder.newFolder("cache");
        DiskLruCache cache = DiskLruCache.open(dir, 1, 1, 1024 * 1024);
        write(cache.edit("kept"), "quote data");
        CacheEditor aborted = cache.edit("dropped");
        OutputStream out = aborted.newOutputStream(0);
        out.write("half".getBytes("UTF-8"));
        out.close();
        aborted.abort();
        cache.close();

        DiskLruCache reopened = DiskLruCache.open(dir, 1, 1, 1024 * 1024);
        CacheSnapshot snapshot = reopened.get("kept");
        BufferedReader reader = new BufferedReader(new InputStreamReader(snapshot.getInputStream(0), "UTF-8"));
        assertEquals("quote data", reader.readLine());
        snapshot.close();
        assertNull(reopened.get("dropped"));

        reopened.remove("kept");
        assertNull(reopened.get("kept"));
        reopened.close();
    }

    private static void write(CacheEditor editor, String value) throws Exception {
        OutputStream out = editor.newOutputStream(0);
        out.write(value.getBytes("UTF-8"));
        out.close();
        editor.commit();
    }
}
