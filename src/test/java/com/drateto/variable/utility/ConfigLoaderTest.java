package com.drateto.variable.utility;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.drateto.variable.object.SystemSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The settings and texts that the app's own readers take from the raw resources through ConfigLoader. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigLoaderTest {

    @Test
    public void readersTakeTheSettingsFromTheRawResources() {
        Application app = RuntimeEnvironment.getApplication();

        // config: the default finance list mode, and SHOW_FRACTION=N leaves a price undivided
        assertEquals("0", new SystemSettings().getSystemSetting(14, app));
        assertEquals("12.5", PriceFormatter.formatWithFraction(app, "12.5", "8"));

        // message: a listed stock's volume of seven digits or more is counted in millions
        assertEquals("\u767e\u842c", PriceFormatter.unitSuffix(app, "01", "1234567"));
        assertEquals("", PriceFormatter.unitSuffix(app, "01", "123456"));
    }
}
