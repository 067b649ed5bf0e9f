/*
 * Answers every TradeHostCallbacks call with a neutral result: false, 0, null, an empty byte
 * array, or no action, with validateItems the one method that returns true. Nine interface methods
 * delegate to a public hook that returns the same type; a subclass that overrides the interface
 * method itself bypasses that hook. Hooks never see the Activity that is dropped, so a hook that
 * needs it has to be replaced by an override of the interface method.
 */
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

    /**
     * encrypt and decrypt both return null, so a caller that round-trips a value gets null back,
     * not its input.
     */
    @Override public String encrypt(String storeKey) { return null; }
    @Override public int getLevel() { return 0; }
    @Override public String getHostTPName() { return null; }
    @Override public String decrypt(String storeKey) { return null; }
    @Override public boolean isHostProtected(String storeKey) { return false; }
    @Override public boolean checkHostPermission(String storeKey) { return false; }
    /**
     * Several interface methods forward to public hooks that take no Activity or Context, so
     * subclasses can override the hook alone. Here isHostHidden returns shouldSkip().
     */
    @Override public boolean isHostHidden(Activity activity) {
        return shouldSkip();
    }

    public boolean shouldSkip() { return false; }

    @Override
    public boolean isPermit(Activity activity, String lease, String key, Object extra) {
        // This resolves to the three-argument overload below, not back to this method, because the
        // Activity is left out; overriding only that overload changes what this returns.
        return isPermit(lease, key, extra);
    }

    public boolean isPermit(String lease, String key, Object extra) { return false; }

    @Override public String[] getHostList(Activity activity, String storeKey) {
        // The result is null, not an empty array, so callers must check it before iterating.
        return parseList(storeKey);
    }

    public String[] parseList(String storeKey) { return null; }

    @Override public String getHostTitle(Activity activity, String storeKey) { return null; }
    @Override public boolean isHostAvailable() { return false; }
    @Override public String formatHostText(String text) { return null; }
    @Override public void setHostTPName(String title) { }
    @Override public String getHostTPCode() { return null; }

    @Override
    public Object createHostAdapter(Activity activity) {
        // This calls the no-argument overload, which Java selects by arity, so there is no
        // recursion.
        return createHostAdapter();
    }

    public Object createHostAdapter() { return null; }

    @Override public void setHostTPCode(String symbol) { }
    @Override public void init(int mode) { }
    @Override public int getHostStatusCode(Activity activity) { return defaultCode(); }

    public int defaultCode() { return 0; }

    @Override public void showMessageDialog(Context context, int event, String data) { }
    @Override public void setCustomPreferences(Context context, String key, byte[] data) { }
    @Override public Bitmap loadHostImage(Activity activity) { return null; }
    @Override public boolean isHostAuthorized() { return false; }
    @Override public boolean checkSelfHostAdapter(Object object) { return false; }
    /**
     * Returns true whatever the code, mode or items are, including a null items array, since none
     * of them is read.
     */
    @Override public boolean validateItems(String code, String mode, STKItem[] items) { return true; }
    /**
     * Start calls loadBasicConfig and stop calls clear; both hooks are empty here.
     */
    @Override public void onStart(Activity activity) { loadBasicConfig(); }
    public void loadBasicConfig() { }
    @Override public void onMenuViewCreated(Activity activity) { }
    @Override public void updateHostAdapter(Object canvasObj, int x, int y, int width, int height) { }
    @Override public void onStop(Activity activity) { clear(); }
    public void clear() { }
    @Override public boolean isOkResponse(Activity activity) { return isResponseOk(); }
    public boolean isResponseOk() { return false; }
    /**
     * An empty array rather than null, and setCustomPreferences stores nothing, so a read after a
     * write still yields zero bytes.
     */
    @Override public byte[] getCustomPreferences(Context context, String key) { return new byte[0]; }
    /**
     * Forwards to the String overload, so a subclass that supplies icons by name overrides
     * getDrawable(String).
     */
    @Override public Drawable getDrawable(Activity activity, String iconName) { return getDrawable(iconName); }
    public Drawable getDrawable(String name) { return null; }

    @Override public void updateGroupStocks(Activity activity, String groupStocks) { }

    @Override public int getGroupNameMaxLength(Activity activity) { return 0; }
}
