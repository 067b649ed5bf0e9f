package com.drateto.variable.object.trade;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.drateto.variable.object.STKItem;

/**
 * Callback interface for trade features to communicate with the host application layer.
 */
public interface TradeHostCallbacks {
    /**
     * DefaultTradeHostCallbacks returns null, false, 0 or empty values, and forwards some methods
     * to hooks that subclasses can override.
     */
    String getHostName(String storeKey);

    void setHostMode(int mode);

    int getHostVersion();

    String getHostUrl();

    String getHostLabel(String storeKey);

    boolean isHostEnabled(String storeKey);

    boolean isHostLocked(String storeKey);

    boolean isHostActive(Activity activity);

    boolean checkHostPermission(Activity activity, String lease, String key, Object extra);

    String[] getHostList(Activity activity, String storeKey);

    String getHostTitle(Activity activity, String storeKey);

    boolean isHostOnline();

    String formatHostText(String text);

    void setHostTitle(String title);

    String getHostCode();

    Object createHostPlaceholder(Activity activity);

    void setHostCode(String symbol);

    int getHostState(Activity activity);

    void onHostEvent(Context context, int event, String data);

    void saveHostData(Context context, String key, byte[] data);

    Bitmap captureHostBitmap(Activity activity);

    boolean isHostDirty();

    boolean isHostObjectValid(Object object);

    /**
     * The default implementation returns true, unlike the other boolean checks.
     */
    boolean validateItems(String code, String mode, STKItem[] items);

    void onHostStart(Activity activity);

    void drawHostItem(Object canvasObj, int x, int y, int width, int height);

    void onHostStop(Activity activity);

    boolean checkHostReady(Activity activity);

    /**
     * The default implementation returns an empty array, not null.
     */
    byte[] loadHostData(Context context, String key);

    Drawable loadIcon(Activity activity, String iconName);
}
