package com.drateto.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The list factory's receiver takes the page of quotes broadcast for its own widget only. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WidgetDataReceiverTest {

    @Test
    public void takesOnlyItsWidgetsQuotes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent service = new Intent();
        service.putExtra("appWidgetId", 7);
        WidgetRemoteViewsFactory factory = new WidgetRemoteViewsFactory(app, service);

        WidgetSTKData stk = new WidgetSTKData();
        stk.parseJson(new JSONObject("{\"time\":\"10:00:00\",\"stk\":{\"sid\":\"2330\",\"n\":\"TSMC\",\"d\":\"593\",\"c\":\"590\"}}"));
        WidgetDataReceiver receiver = new WidgetDataReceiver(factory);

        Bundle other = new Bundle();
        other.putInt("appWidgetId", 8);
        other.putParcelableArray("WidgetSTKDatas", new WidgetSTKData[] { stk, stk });
        receiver.onReceive(app, new Intent("PassSTKDataMTK").putExtra("WidgetBundle", other));
        assertEquals(0, factory.getCount());

        Bundle mine = new Bundle();
        mine.putInt("appWidgetId", 7);
        mine.putParcelableArray("WidgetSTKDatas", new WidgetSTKData[] { stk });
        mine.putString("updateTime", "10:00:00");
        mine.putBoolean("listViewUpdateShow", true);
        receiver.onReceive(app, new Intent("PassSTKDataMTK").putExtra("WidgetBundle", mine));
        ShadowLooper.idleMainLooper();

        assertEquals(2, factory.getCount());
        assertSame(stk, factory.stocks[0]);
        assertEquals("10:00:00", factory.updateTime);
    }
}
