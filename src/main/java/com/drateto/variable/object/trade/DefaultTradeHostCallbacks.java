package com.drateto.variable.object.trade;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.drateto.variable.object.STKItem;

/**
 * Default no-op implementation of TradeHostCallbacks.
 * Subclasses may override the public hook methods.
 */
public class DefaultTradeHostCallbacks implements TradeHostCallbacks {

    @Override public String getHostName(String storeKey) { return null; }
    @Override public int getHostVersion() { return 0; }
    @Override public String getHostUrl() { return null; }
    @Override public String getHostLabel(String storeKey) { return null; }
    @Override public boolean isHostEnabled(String storeKey) { return false; }
    @Override public boolean isHostLocked(String storeKey) { return false; }
    /**
     * Several interface methods forward to public hooks that take no Activity or Context, so
     * subclasses can override the hook alone. Here isHostActive returns shouldSkip().
     */
    @Override public boolean isHostActive(Activity activity) {
        return shouldSkip();
    }

    public boolean shouldSkip() { return false; }

    @Override
    public boolean checkHostPermission(Activity activity, String lease, String key, Object extra) {
        // Only lease, key and extra are forwarded; the Activity is dropped.
        return checkPermission(lease, key, extra);
    }

    public boolean checkPermission(String lease, String key, Object extra) { return false; }

    @Override public String[] getHostList(Activity activity, String storeKey) {
        return parseList(storeKey);
    }

    public String[] parseList(String storeKey) { return null; }

    @Override public String getHostTitle(Activity activity, String storeKey) { return null; }
    @Override public boolean isHostOnline() { return false; }
    @Override public String formatHostText(String text) { return null; }
    @Override public void setHostTitle(String title) { }
    @Override public String getHostCode() { return null; }

    @Override
    public Object createHostPlaceholder(Activity activity) {
        return createPlaceholder();
    }

    public Object createPlaceholder() { return null; }

    @Override public void setHostCode(String symbol) { }
    @Override public void setHostMode(int mode) { }
    /**
     * The state comes from defaultCode(), which is 0 unless overridden.
     */
    @Override public int getHostState(Activity activity) { return defaultCode(); }

    public int defaultCode() { return 0; }

    @Override public void onHostEvent(Context context, int event, String data) { }
    @Override public void saveHostData(Context context, String key, byte[] data) { }
    @Override public Bitmap captureHostBitmap(Activity activity) { return null; }
    @Override public boolean isHostDirty() { return false; }
    @Override public boolean isHostObjectValid(Object object) { return false; }
    /**
     * The only check here that passes by default; the other boolean checks return false.
     */
    @Override public boolean validateItems(String code, String mode, STKItem[] items) { return true; }
    /**
     * Start calls cleanup and stop calls initDefaults; both hooks are empty here.
     */
    @Override public void onHostStart(Activity activity) { cleanup(); }
    public void cleanup() { }
    @Override public void drawHostItem(Object canvasObj, int x, int y, int width, int height) { }
    @Override public void onHostStop(Activity activity) { initDefaults(); }
    public void initDefaults() { }
    @Override public boolean checkHostReady(Activity activity) { return isDefaultBlocked(); }
    public boolean isDefaultBlocked() { return false; }
    /**
     * Empty array, not null, so callers can read its length directly.
     */
    @Override public byte[] loadHostData(Context context, String key) { return new byte[0]; }
    /**
     * Forwards only iconName to the single-argument overload.
     */
    @Override public Drawable loadIcon(Activity activity, String iconName) { return loadIcon(iconName); }
    public Drawable loadIcon(String name) { return null; }
}
