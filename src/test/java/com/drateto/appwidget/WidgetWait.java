package com.drateto.appwidget;

/** Waits for what the widgets show once the quote server has answered. */
final class WidgetWait {
    private WidgetWait() {
    }

    /**
     * The services post their first fetch one second ahead on Robolectric's clock, which moves only
     * when a test moves it: move it once, then wait (in real time, for the request threads) until
     * text() gives the expected value, running the main looper for the broadcasts on the way.
     */
    static String await(java.util.concurrent.Callable<String> text, String expected) throws Exception {
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        String value = null;
        for (int i = 0; i < 100 && !expected.equals(value); i++) {
            Thread.sleep(100);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            value = text.call();
        }
        return value;
    }

}
