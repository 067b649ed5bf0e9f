package com.drateto.variable.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.drateto.variable.ConfigIds;
import com.drateto.variable.MiscIds;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.SelectionManager;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.StockTypeUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads the app's settings from its raw resources (config, message, behavior; the _cn variants
 * for product type 100002) as UTF-8 properties, caches them for the process, and holds the small
 * byte, text, file, keyboard and stock helpers that the rest of the app shares.
 */
public class ConfigLoader {
    private static final String TAG = "ConfigLoader";
    /** Product type whose settings come from the _cn raw files, as in MessageProperties. */
    private static final int PRODUCT_CN = 100002;

    private static Properties configProperties;
    private static Properties messageProperties;
    private static Properties behaviorProperties;
    private static Properties appProperties;

    // ---------------------------------------------------------------- settings from raw resources

    private static Properties loadRaw(Context context, int resId) {
        Properties props = new Properties();
        if (context == null) {
            return props;
        }
        InputStream in = null;
        try {
            in = context.getResources().openRawResource(resId);
            props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.e(TAG, "raw resource " + resId + " not read", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return props;
    }

    /** config (config_cn for product type 100002). A null context gives what was loaded before. */
    public static synchronized Properties loadConfigProperties(Context context) {
        if (configProperties == null || configProperties.isEmpty() && context != null) {
            configProperties = loadRaw(context,
                    AppState.productType == PRODUCT_CN ? ConfigIds.config_cn : ConfigIds.config);
        }
        return configProperties;
    }

    public static Properties getConfigProperties(Context context) {
        return loadConfigProperties(context);
    }

    public static Properties getConfig(Context context) {
        return loadConfigProperties(context);
    }

    public static Properties loadConfig(Context context) {
        return loadConfigProperties(context);
    }

    public static Properties getSystemProperties(Context context) {
        return loadConfigProperties(context);
    }

    public static Properties loadSettings(Context context) {
        return loadConfigProperties(context);
    }

    public static Properties loadTradeIconProperties(Context context) {
        return loadConfigProperties(context);
    }

    /** message (message_cn for product type 100002). */
    public static synchronized Properties loadMessageProperties(Context context) {
        if (messageProperties == null || messageProperties.isEmpty() && context != null) {
            messageProperties = loadRaw(context,
                    AppState.productType == PRODUCT_CN ? ConfigIds.message_cn : ConfigIds.message);
        }
        return messageProperties;
    }

    public static Properties getMessageProperties() {
        return loadMessageProperties(null);
    }

    public static Properties getMessageProperties(Context context) {
        return loadMessageProperties(context);
    }

    public static Properties getProperties(Context context) {
        return loadMessageProperties(context);
    }

    public static Properties load(Context context) {
        return loadMessageProperties(context);
    }

    public static Properties loadProperties(Context context) {
        return loadMessageProperties(context);
    }

    public static Properties loadLabels(Context context) {
        return loadMessageProperties(context);
    }

    public static Properties loadMessages(Context context) {
        return loadMessageProperties(context);
    }

    /** behavior: the names sent with the app's usage records. */
    public static synchronized Properties getBehaviorProperties(Context context) {
        if (behaviorProperties == null || behaviorProperties.isEmpty() && context != null) {
            behaviorProperties = loadRaw(context, ConfigIds.behavior);
        }
        return behaviorProperties;
    }

    /** The trade texts of the broker last loaded; cleared before another broker is loaded. */
    public static synchronized Properties loadAppProperties(Context context) {
        if (appProperties == null) {
            appProperties = new Properties();
            appProperties.putAll(loadMessageProperties(context));
        }
        return appProperties;
    }

    public static Properties loadAppProperties(Context context, String brokerCode) {
        return loadAppProperties(context);
    }

    public static Properties getAppProperties(Context context) {
        return loadAppProperties(context);
    }

    public static synchronized void clearAppProperties() {
        appProperties = null;
    }

    /** Unrealized-profit columns: the saved order (indexes into the default sort) or the default. */
    public static String[] loadColumnSettings(Context context) {
        return loadColumns(context, "_UnrealizeColumnSetting", "INVEST_CALCULATING_UNREALIZE_DEFAULT_COLUMN_SORT");
    }

    /** Realized-profit columns, stored the same way under their own key. */
    public static String[] loadRealizeColumns(Context context) {
        return loadColumns(context, "_RealizeColumnSetting", "INVEST_CALCULATING_REALIZE_DEFAULT_COLUMN_SORT");
    }

    private static String[] loadColumns(Context context, String suffix, String defaultKey) {
        String[] defaults = loadMessageProperties(context).getProperty(defaultKey, "").split(",");
        String saved = SqliteCacheUtility.getString(context, AppState.prodId + suffix);
        if (saved == null || saved.length() == 0) {
            return defaults;
        }
        // Saved as "2,0,1;3": groups of three split by ";", items by ","; a name that was not in
        // the default list is stored as itself.
        String[] items = saved.replace(';', ',').split(",");
        for (int i = 0; i < items.length; i++) {
            if (isNumericText(items[i])) {
                int index = Integer.parseInt(items[i]);
                if (index >= 0 && index < defaults.length) {
                    items[i] = defaults[index];
                }
            }
        }
        return items;
    }

    // ---------------------------------------------------------------- flags from the settings

    public static boolean isLayoutDebugEnabled(Context context) {
        return context != null && context.getResources().getBoolean(MiscIds.IsShowLayoutResponseDebug);
    }

    public static boolean isTestMode(Context context) {
        return isLayoutDebugEnabled(context);
    }

    /** True once the notification selection item coded "02" is selected. */
    public static boolean isCode02Enabled() {
        return SelectionManager.getInstance().isItemSelected("02");
    }

    public static boolean isCommunityShareEnabled(Context context) {
        return Boolean.parseBoolean(loadConfigProperties(context)
                .getProperty("SYSTEM_SETTING_DEFAULT_COMMUNITY_SHARE", "true").trim());
    }

    public static boolean isFractionDisplay(Context context) {
        return "Y".equalsIgnoreCase(loadConfigProperties(context).getProperty("SHOW_FRACTION", "N").trim());
    }

    public static boolean isFuturesFractionEnabled(Context context, String productCode, String productId) {
        return isFractionDisplay(context) && productCode != null && productCode.length() > 0;
    }

    /**
     * True where the order type has a member (range) price. No setting or rule of the app names
     * such types, so none has: the order goes with its typed price alone.
     */
    public static boolean isEnabled(String type) {
        return false;
    }

    /** Ten price levels for market type "10", as the best-price view's own isTenPrice has it. */
    public static boolean isTenPriceCode(Context context, String marketType, String type) {
        return "10".equals(marketType);
    }

    /** Writes the default finance list mode of the settings when the user has none yet. */
    public static void initFinanceListMode(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        if (!sp.contains("FinanceListMode")) {
            String mode = loadConfigProperties(context).getProperty("SYSTEM_SETTING_DEFAULT_FINANCELISTMODE", "0").trim();
            sp.edit().putInt("FinanceListMode", isNumericText(mode) ? Integer.parseInt(mode) : 0).apply();
        }
    }

    // ---------------------------------------------------------------- menus of a stock

    /** The function codes for a stock: "<type>_<marketType>_Code", else "<type>_Code". */
    public static String[] getMenuCodes(Context context, String type, String marketType, String code) {
        return menuEntry(context, type, marketType, "_Code");
    }

    public static String[] getMenuNames(Context context, String type, String marketType, String code) {
        return menuEntry(context, type, marketType, "_Name");
    }

    public static boolean hasMenuCode(Context context, String type, String marketType, String menuCode) {
        String[] codes = getMenuCodes(context, type, marketType, null);
        return codes != null && Arrays.asList(codes).contains(menuCode);
    }

    /** No setting of the app names a special menu, so the classic detail opens its default view. */
    public static boolean hasSpecialMenuCode(Context context) {
        return false;
    }

    private static String[] menuEntry(Context context, String type, String marketType, String suffix) {
        Properties p = loadConfigProperties(context);
        String value = p.getProperty(type + "_" + marketType + suffix);
        if (value == null) value = p.getProperty(type + suffix);
        return value == null ? null : value.split(",");
    }

    // ---------------------------------------------------------------- stocks

    public static boolean isWarrantItem(Context context, STKItem item) {
        return item != null && StockTypeUtil.isWarrant(context, item.type);
    }

    /** True when text contains one of the ";"-separated keywords, e.g. ".IF;.IO". */
    public static boolean containsAnyKeyword(String text, String keywords) {
        if (text == null || keywords == null) return false;
        for (String k : keywords.split(";")) {
            if (k.length() > 0 && text.contains(k)) return true;
        }
        return false;
    }

    public static boolean isFuturesCode(String code) {
        return containsAnyKeyword(code, STKItem.futuresSuffixes);
    }

    /** True for a non-empty text of decimal digits only, so it can be parsed as a number. */
    public static boolean isNumericText(String text) {
        if (text == null || text.length() == 0) return false;
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) return false;
        }
        return true;
    }

    /** The two names a stock is shown by (two lines): its name and a second, different one; null where none is given. */
    public static String[] splitStockName(String name, String other, STKItem item) {
        if (name == null) return null;
        if (other == null || other.length() == 0 || other.equals(name) || isNumericText(other)) {
            return null;
        }
        return new String[]{name, other};
    }

    /** A market label: the country code where known, else the name. */
    public static String resolveMarketLabel(String name, String countryCode, STKItem item) {
        return countryCode != null && countryCode.length() > 0 ? countryCode : name;
    }

    /** Keeps the ten codes last chosen, newest first, in the default preferences ("RecentCode"). */
    public static void saveRecentCode(Context context, String code) {
        if (context == null || code == null || code.length() == 0) return;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        StringBuilder sb = new StringBuilder(code);
        int n = 1;
        for (String c : sp.getString("RecentCode", "").split(",")) {
            if (n >= 10) break;
            if (c.length() > 0 && !c.equals(code)) {
                sb.append(',').append(c);
                n++;
            }
        }
        sp.edit().putString("RecentCode", sb.toString()).apply();
    }

    /** A price field of the item by its one-letter key: D deal, B buy, S sell, H high, L low, O open, Y yesterday. */
    public static String getItemField(STKItem item, char key) {
        if (item == null) return "";
        String v;
        switch (key) {
            case 'D': v = item.deal; break;
            case 'B': v = item.buy; break;
            case 'S': v = item.sell; break;
            case 'H': v = item.hi; break;
            case 'L': v = item.low; break;
            case 'O': v = item.open; break;
            case 'Y': v = item.yClose; break;
            default: v = null;
        }
        return v == null ? "" : v;
    }

    /** Kind "01" is a whole count: "--" for an empty or unparsable value, else its integer text. */
    public static String formatNumber(String kind, String value) {
        if (value == null || value.trim().length() == 0) return "--";
        try {
            return String.valueOf(Long.parseLong(value.trim()));
        } catch (NumberFormatException e) {
            return "--";
        }
    }

    /** Splits a name wider than eight characters into two lines; null when it fits on one. */
    public static String[] splitByWidth(String text) {
        if (text == null || text.length() <= 8) return null;
        int half = (text.length() + 1) / 2;
        return new String[]{text.substring(0, half), text.substring(half)};
    }

    // ---------------------------------------------------------------- time

    /** The time margin to the server that login and trade telegrams carry. */
    public static long getTimeMargin() {
        return AppState.margin;
    }

    /** The server's time margin, as the callers hand it on (TimeMargin, the request builders' time). */
    public static long getLastRefreshTime() {
        return getTimeMargin();
    }

    public static long getServerTime() {
        return getTimeMargin();
    }

    // ---------------------------------------------------------------- bytes and text (UTF-8)

    public static byte[] copyBytes(byte[] src) {
        return src == null ? null : Arrays.copyOf(src, src.length);
    }

    public static byte[] sliceBytes(byte[] src, int offset, int length) {
        return Arrays.copyOfRange(src, offset, offset + length);
    }

    public static String decodeUtf8(byte[] data) {
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public static String decodeUtf8(byte[] data, int offset, int length) {
        return data == null ? null : new String(data, offset, length, StandardCharsets.UTF_8);
    }

    public static String decodeString(byte[] data, int offset, int length) {
        return decodeUtf8(data, offset, length);
    }

    public static String bytesToText(byte[] data) { return decodeUtf8(data); }

    public static String bytesToString(byte[] data) { return decodeUtf8(data); }

    public static String toText(byte[] data) { return decodeUtf8(data); }

    public static String decodeText(byte[] data) { return decodeUtf8(data); }

    public static String readText(byte[] data) { return decodeUtf8(data); }

    public static String readString(byte[] data) { return decodeUtf8(data); }

    public static String readPayload(byte[] data) { return decodeUtf8(data); }

    public static String unwrapBytes(byte[] data) { return decodeUtf8(data); }

    public static String decodeBytes(byte[] data) { return decodeUtf8(data); }

    public static byte[] encodeUtf8(String text) {
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] toBytes(String text) { return encodeUtf8(text); }

    public static byte[] stringToBytes(String text) { return encodeUtf8(text); }

    // ---------------------------------------------------------------- files

    /** The bytes of a file in the app's private storage, or null when it cannot be read. */
    public static byte[] readInternalFile(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.openFileInput(fileName);
            return readAll(in);
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static byte[] readFile(Context context, String fileName) {
        return readInternalFile(context, fileName);
    }

    public static boolean writeInternalFile(Context context, String fileName, byte[] data) {
        FileOutputStream out = null;
        try {
            out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            if (data != null) out.write(data);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /** Unpacks a zip file into destDir (ending in "/"); entries leaving destDir are skipped. */
    public static boolean unzip(String zipPath, String destDir) {
        ZipInputStream zin = null;
        try {
            File dest = new File(destDir).getCanonicalFile();
            zin = new ZipInputStream(new java.io.FileInputStream(zipPath));
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File f = new File(dest, entry.getName()).getCanonicalFile();
                if (!f.getPath().startsWith(dest.getPath() + File.separator)) continue;
                if (entry.isDirectory()) {
                    f.mkdirs();
                    continue;
                }
                f.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(f);
                try {
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = zin.read(buf)) > 0) out.write(buf, 0, n);
                } finally {
                    out.close();
                }
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "unzip " + zipPath, e);
            return false;
        } finally {
            closeQuietly(zin);
        }
    }

    /** A bitmap from the app's assets, or null. */
    public static Bitmap loadBitmap(Context context, String assetPath) {
        InputStream in = null;
        try {
            in = context.getAssets().open(assetPath);
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }

    // ---------------------------------------------------------------- screen and keyboard

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static float pxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float pxToSp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static boolean isPortrait(Activity activity) {
        return activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void hideKeyboardFor(Context context, View view) {
        if (context == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Hides the keyboard of the activity's focused view (or its window). */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        hideKeyboardFor(activity, view);
    }

    public static void hideKeyboardFromWindow(Activity activity) { hideKeyboard(activity); }

    public static void hideSoftKeyboard(Activity activity) { hideKeyboard(activity); }

    /** True when the device has a speech recognizer that voice input can start. */
    public static boolean isSpeechRecognizerAvailable(Context context, String carrierName) {
        return context != null && !context.getPackageManager()
                .queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).isEmpty();
    }

    // ---------------------------------------------------------------- layout debugging

    /** Logs the time from now to the view's first layout pass. */
    public static void addLayoutListener(String tag, View root) {
        if (root == null) return;
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new LayoutResponseListener(root, tag, System.currentTimeMillis()));
    }

    public static void registerTestView(String tag, View root) {
        addLayoutListener(tag, root);
    }

    public static void dumpViewTree(String tag, View view) {
        dumpViewTree(tag, view, "");
    }

    private static void dumpViewTree(String tag, View view, String indent) {
        if (view == null) return;
        Log.d(tag, indent + view.getClass().getSimpleName() + " id=" + view.getId()
                + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) dumpViewTree(tag, g.getChildAt(i), indent + "  ");
        }
    }
}
