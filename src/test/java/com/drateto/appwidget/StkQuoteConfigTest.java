package com.drateto.appwidget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.drateto.appwidget.net.StorageHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The quote widget's configuration activity saves the chosen stock, which the widget then loads. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StkQuoteConfigTest {

    @Test
    public void savedChoiceIsTheWidgetsRecord() {
        Application app = RuntimeEnvironment.getApplication();
        StorageHelper.saveBytes(app, "AppWidgetUID" + app.getString(StringIds.app_pid), "user1".getBytes());
        Intent intent = new Intent(app, StkQuoteConfig.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 41);

        StkQuoteConfig config = Robolectric.buildActivity(StkQuoteConfig.class, intent).create().start().resume().get();
        new SaveClickListener(config).onClick(null, 0);

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(config).getResultCode());
        assertEquals("POW00", WidgetHelper.loadRecord(app, 41).getLabel());
        assertEquals("Internet", WidgetHelper.loadRecord(app, 41).getCaption());
    }
}
