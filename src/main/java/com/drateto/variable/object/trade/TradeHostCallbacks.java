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
    String encrypt(String storeKey);

    void init(int mode);

    int getLevel();

    String getHostTPName();

    String decrypt(String storeKey);

    boolean isHostProtected(String storeKey);

    boolean checkHostPermission(String storeKey);

    boolean isHostHidden(Activity activity);

    boolean isPermit(Activity activity, String lease, String key, Object extra);

    String[] getHostList(Activity activity, String storeKey);

    String getHostTitle(Activity activity, String storeKey);

    boolean isHostAvailable();

    String formatHostText(String text);

    void setHostTPName(String title);

    String getHostTPCode();

    Object createHostAdapter(Activity activity);

    void setHostTPCode(String symbol);

    int getHostStatusCode(Activity activity);

    void showMessageDialog(Context context, int event, String data);

    void setCustomPreferences(Context context, String key, byte[] data);

    Bitmap loadHostImage(Activity activity);

    boolean isHostAuthorized();

    boolean checkSelfHostAdapter(Object object);

    /**
     * The default implementation returns true, unlike the other boolean checks.
     */
    boolean validateItems(String code, String mode, STKItem[] items);

    void onStart(Activity activity);

    /** Called once the main menu's view is built. */
    void onMenuViewCreated(Activity activity);

    void updateHostAdapter(Object canvasObj, int x, int y, int width, int height);

    void onStop(Activity activity);

    boolean isOkResponse(Activity activity);

    /**
     * The default implementation returns an empty array, not null.
     */
    byte[] getCustomPreferences(Context context, String key);

    Drawable getDrawable(Activity activity, String iconName);

    /** Hands the watch list's stocks (the LIST_STK_ cache value) to the trade side after login. */
    void updateGroupStocks(Activity activity, String groupStocks);

    /** The longest watch-list group name, in characters, that the host takes; 0 when it sets none. */
    int getGroupNameMaxLength(Activity activity);
}
