package com.drateto.variable.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigLoaderTest {

    @Test
    public void readsTheSettingsFromTheRawResources() {
        Application app = RuntimeEnvironment.getApplication();

        Properties config = ConfigLoader.loadConfigProperties(app);
        assertEquals("N", config.getProperty("SHOW_FRACTION"));
        assertTrue(config.containsKey("WARRANT_ITEM"));
        assertFalse(ConfigLoader.isFractionDisplay(app));
        assertTrue(ConfigLoader.isTenPriceCode(app, "10", "01"));
        assertFalse(ConfigLoader.isTenPriceCode(app, "01", "01"));

        Properties messages = ConfigLoader.loadMessageProperties(app);
        assertEquals("\u5104", messages.getProperty("BILLION"));
        assertEquals("\u842c", messages.getProperty("MILLION"));
        assertSame(messages, ConfigLoader.getMessageProperties());

        assertFalse(ConfigLoader.isLayoutDebugEnabled(app));
    }

    @Test
    public void numberRules() {
        assertEquals(new BigDecimal("0.13"),
                NumberUtils.multiply(new BigDecimal("0.125"), BigDecimal.ONE, 2, RoundingMode.HALF_UP));
        assertEquals(new BigDecimal("0.375"),
                NumberUtils.multiply(new BigDecimal("0.75"), new BigDecimal("0.5"), -1, null));
        assertEquals(0.3d, NumberUtils.multiply(0.1d, 3d), 0d);
        assertTrue(ConfigLoader.isNumericText("0123"));
        assertFalse(ConfigLoader.isNumericText("-8"));
        assertFalse(ConfigLoader.isNumericText(""));
        assertEquals("--", ConfigLoader.formatNumber("01", "abc"));
    }
}
