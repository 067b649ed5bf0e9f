package com.drateto.securities.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.TypedValue;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.finance.sqlite.util.SqliteStore;
import com.drateto.securities.model.AbstractAccountDataProvider;
import com.drateto.securities.model.AccountDataProvider;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.StrategyDetailInfo;
import com.drateto.securities.object.StrategyInfo;
import com.drateto.securities.object.TickInfo;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.UserInfo;
import com.drateto.variable.utility.ConfigLoader;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Shared helpers of the securities and trade screens: per-user storage keys, server time
 * formats, the raw signing templates, strategy and account data files, masks and ticks.
 */
public class SecurityUtil {

    // ------------------------------------------------------------ per-user storage keys

    /** Key of a per-user stored value, e.g. ("TWPD", id) for the saved trade password. */
    public static String buildKey(String name, String id) {
        ACCInfo info = ACCInfo.getInstance();
        return "G:" + info.getTpProdId() + "-" + info.getTpUniqueId() + "-" + id + "-" + name;
    }

    public static String getKey(String name, String id) { return buildKey(name, id); }
    public static String makeKey(String name, String id) { return buildKey(name, id); }
    public static String buildUserKey(String name, String id) { return buildKey(name, id); }
    public static String buildPrefKey(String name, String id) { return buildKey(name, id); }
    public static String buildLocalId(String name, String id) { return buildKey(name, id); }
    public static String composeKey(String name, String id) { return buildKey(name, id); }
    public static String buildStoreKey(String name, String id) { return buildKey(name, id); }
    public static String buildStorageKey(String name, String id) { return buildKey(name, id); }
    public static String buildPathKey(String name, String id) { return buildKey(name, id); }
    public static String makeStoreKey(String name, String id) { return buildKey(name, id); }

    // ------------------------------------------------------------ stored values

    public static byte[] loadPref(Context context, String key) { return SqliteStore.loadBytes(context, key); }
    public static byte[] readValue(Context context, String key) { return loadPref(context, key); }
    public static byte[] readStoredBytes(Context context, String key) { return loadPref(context, key); }
    public static byte[] loadSecureData(Context context, String key) { return loadPref(context, key); }

    public static void savePref(Context context, String key, byte[] value) { SqliteStore.storeBytes(context, key, value); }
    public static void saveValue(Context context, String key, byte[] value) { savePref(context, key, value); }
    public static void saveData(Context context, String key, byte[] value) { savePref(context, key, value); }

    public static void removeValue(Context context, String key) { SqliteStore.removeValue(context, key); }

    /** The saved users of one login, stored under prefix + key + "MAM". */
    public static UserInfo[] loadUserInfos(Context context, String key) {
        try {
            Object o = FileStore.deserialize(SqliteStore.loadBytes(context, key));
            return o instanceof UserInfo[] ? (UserInfo[]) o : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static UserInfo[] readUserInfos(Context context, String key) { return loadUserInfos(context, key); }
    public static UserInfo[] loadUsers(Context context, String key) { return loadUserInfos(context, key); }

    public static void saveUserInfos(Context context, String prefix, String key, UserInfo[] users) {
        try {
            SqliteStore.storeBytes(context, prefix + key + "MAM", FileStore.serialize(users));
        } catch (Exception e) {
            DratetoLog.debug(e.toString(), e);
        }
    }

    /** The flag says whether the credentials came from the text fields; the list is kept under prefix + id either way. */
    public static void saveUserInfos(Context context, String prefix, boolean flag, String id, UserInfo[] users) {
        saveUserInfos(context, prefix, id, users);
    }

    public static void storeUserInfos(Context context, String prefix, String key, UserInfo[] users) { saveUserInfos(context, prefix, key, users); }
    public static void saveUsers(Context context, String prefix, String key, UserInfo[] users) { saveUserInfos(context, prefix, key, users); }

    // ------------------------------------------------------------ server time

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    /** Now on the server's clock, which runs offset milliseconds from this one. */
    private static long serverNow(long offset) { return System.currentTimeMillis() + offset; }

    /** Now on the server's clock: the callers hand in the server's margin (TimeMargin). */
    public static String formatTime(long offset) { return format("yyyyMMddHHmmss", serverNow(offset)); }
    public static String formatBatchTime(long offset, boolean multi) { return multi ? format("yyyyMMddHHmmssSSS", serverNow(offset)) : formatTime(offset); }
    public static String formatTimestamp(long millis) { return format("yyyyMMddHHmmssSSS", millis); }
    public static String convertTimestamp(long offset) { return formatTime(offset); }
    public static String deriveCode(long offset) { return convertTimestamp(offset); }
    public static String convert(long offset) { return formatTime(offset); }
    public static String toDateString(long millis) { return format("yyyyMMdd", millis); }

    public static String getDate() { return getDate(0); }
    public static String getDate(long offset) { return format("yyyyMMdd", serverNow(offset)); }
    public static String getTime(long offset) { return format("HH:mm:ss", serverNow(offset)); }
    public static String getDateTime(long offset) { return formatTime(offset); }
    public static String getServerTime(long offset) { return getDateTime(offset); }
    public static String getCurrentTime(long offset) { return getDateTime(offset); }
    public static String formatServerTime(long offset) { return getDateTime(offset); }
    public static String getCurrentDate() { return getDate(0); }
    public static String getDateString() { return getDate(0); }
    public static String getTimestamp() { return formatTimestamp(System.currentTimeMillis()); }
    public static String getTimeStamp() { return getTimestamp(); }

    /** Whole days from now on the server's clock (offset as in formatTime) until the given time. */
    public static float daysUntilExpire(long offset, String expire) {
        long now = serverNow(offset);
        try {
            long end = new SimpleDateFormat(expire.length() > 8 ? "yyyyMMddHHmmss" : "yyyyMMdd", Locale.US).parse(expire).getTime();
            return (end - now) / 86400000f;
        } catch (Exception e) {
            return 0;
        }
    }

    // ------------------------------------------------------------ check codes and encodings

    /**
     * The CHKCODE of a request: account, id and time joined. It is kept in ACCInfo.CHKCODE, which
     * the W7003 reply's echoed code ("W") is compared with.
     */
    public static String buildCheckCode(String account, String id, String time) {
        String code = account + id + time;
        ACCInfo.getInstance().CHKCODE = code;
        return code;
    }

    public static String createSessionId() { return UUID.randomUUID().toString().replace("-", ""); }

    public static String encode(String s) { return s == null ? "" : android.util.Base64.encodeToString(FileStore.encodeUtf8(s), android.util.Base64.NO_WRAP); }
    public static String decode(String s) {
        try {
            return s == null ? "" : java.net.URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
    public static String decodeString(String s) { return decode(s); }
    public static String decodeField(String s) { return decode(s); }

    /** A token of the user name: the key, when given, then the AES form of the name. */
    public static String encrypt(String key, String value) { return key + AesCrypto.encrypt(value); }

    // ------------------------------------------------------------ raw signing templates

    /**
     * Fills a raw template (key -> "format-type", as RawData reads it) with the values of the
     * same name held by the trade info or the user, and the time fields from the server time.
     */
    public static Hashtable<String, String> fillRawMap(Context context, Hashtable<String, String> template, TradeInfo tradeInfo,
                                                       UserInfo userInfo, Object... args) {
        Hashtable<String, String> out = new Hashtable<String, String>();
        if (template == null) return out;
        long offset = 0;
        for (Object a : args) if (a instanceof Long) offset = (Long) a;
        for (Map.Entry<String, String> e : template.entrySet()) {
            String key = e.getKey();
            String v = valueOf(tradeInfo, key);
            if (v == null) v = valueOf(userInfo, key);
            if (v == null && key.toUpperCase(Locale.US).contains("TIME")) v = formatTime(offset);
            if (v == null && key.toUpperCase(Locale.US).contains("DATE")) v = getDate(offset);
            if (v != null) out.put(key, v);
        }
        return out;
    }

    private static String valueOf(Object source, String key) {
        if (source == null) return null;
        String k = key.replace("_", "");
        try {
            for (Method m : source.getClass().getMethods()) {
                if (m.getParameterTypes().length == 0 && (m.getName().equalsIgnoreCase("get" + k) || m.getName().equalsIgnoreCase("is" + k))) {
                    Object o = m.invoke(source);
                    return o == null ? null : String.valueOf(o);
                }
            }
            for (Field f : source.getClass().getFields()) {
                if (f.getName().replace("_", "").equalsIgnoreCase(k)) {
                    Object o = f.get(source);
                    return o == null ? null : String.valueOf(o);
                }
            }
        } catch (Exception e) {
            DratetoLog.debug(e.toString(), e);
        }
        return null;
    }

    public static Hashtable<String, String> buildSignParams(Context c, Hashtable<String, String> t, TradeInfo ti, UserInfo u, Object... a) { return fillRawMap(c, t, ti, u, a); }
    public static Hashtable<String, String> fillSignParams(Context c, Hashtable<String, String> t, TradeInfo ti, UserInfo u, Object... a) { return fillRawMap(c, t, ti, u, a); }
    public static Hashtable<String, String> buildSignFields(Context c, Hashtable<String, String> t, TradeInfo ti, UserInfo u, Object... a) { return fillRawMap(c, t, ti, u, a); }
    public static Hashtable<String, String> buildRawArguments(Context c, Hashtable<String, String> t, TradeInfo ti, UserInfo u, Object... a) { return fillRawMap(c, t, ti, u, a); }
    public static Hashtable<String, String> buildParams(Context c, Hashtable<String, String> t, TradeInfo ti, UserInfo u, Object... a) { return fillRawMap(c, t, ti, u, a); }
    public static Hashtable<String, String> buildOrderParams(Context c, Hashtable<String, String> t, TradeInfo ti, UserInfo u, Object... a) { return fillRawMap(c, t, ti, u, a); }
    public static Hashtable<String, String> fillTradePinParameters(Context c, Hashtable<String, String> t, TradeInfo ti, UserInfo u, Object... a) { return fillRawMap(c, t, ti, u, a); }
    public static Hashtable<String, String> fillSignFields(Context c, Hashtable<String, String> t, TradeInfo ti, UserInfo u, Object... a) { return fillRawMap(c, t, ti, u, a); }
    public static Hashtable<String, String> fillRawData(Context c, Hashtable<String, String> t, TradeInfo ti, UserInfo u, Object... a) { return fillRawMap(c, t, ti, u, a); }
    public static Hashtable<String, String> buildSecurityParams(Context c, Hashtable<String, String> t, TradeInfo ti, UserInfo u, Object... a) { return fillRawMap(c, t, ti, u, a); }
    public static Hashtable<String, String> buildRawParams(Context c, Hashtable<String, String> t, TradeInfo ti, UserInfo u, Object... a) { return fillRawMap(c, t, ti, u, a); }
    public static Hashtable<String, String> buildUploadParams(Context c, Hashtable<String, String> t, TradeInfo ti, UserInfo u, Object... a) { return fillRawMap(c, t, ti, u, a); }
    public static Hashtable<String, String> buildSignMap(Context c, Hashtable<String, String> t, TradeInfo ti, UserInfo u, Object... a) { return fillRawMap(c, t, ti, u, a); }
    public static Hashtable<String, String> buildRequestParams(Context c, Hashtable<String, String> t, TradeInfo ti, UserInfo u, Object... a) { return fillRawMap(c, t, ti, u, a); }
    public static Hashtable<String, String> fillHeaderParams(Context c, Hashtable<String, String> t, TradeInfo ti, UserInfo u, Object... a) { return fillRawMap(c, t, ti, u, a); }

    /** Replaces the user tags of a form or URL ({ID}, {IP}, {KEY}) with the user's values. */
    public static String replaceUserTags(String text, UserInfo user) {
        if (text == null || user == null) return text;
        return text.replace("{ID}", nz(user.getID())).replace("{IP}", nz(user.getIP())).replace("{KEY}", nz(user.getKey()));
    }

    public static String processForm(String text, UserInfo user) { return replaceUserTags(text, user); }
    public static String fillFormParameters(String text, UserInfo user) { return replaceUserTags(text, user); }

    private static String nz(String s) { return s == null ? "" : s; }

    // ------------------------------------------------------------ strategy files

    /**
     * strategy.txt: one strategy a line, comma separated in the order TYPE, NAME, OTYPE, GTYPE,
     * BS1, BS2, BS_REL, DATE1, DATE2, DATE_REL, STPR1, STPR2, STPR_REL, CP1, CP2, CP_REL, QC.
     */
    public static void parseStrategies(String[] lines, StrategyInfo info) {
        if (lines == null || info == null) return;
        for (String line : lines) {
            String[] f = line.split(",", -1);
            if (f.length < 4) continue;
            StrategyDetailInfo d = new StrategyDetailInfo();
            d.setType(f[0].trim());
            d.setName(f[1].trim());
            d.setOtype(f[2].trim());
            d.setGtype(f[3].trim());
            if (f.length >= 17) {
                d.setBs1(f[4]); d.setBs2(f[5]); d.setBsRel(f[6]);
                d.setDate1(f[7]); d.setDate2(f[8]); d.setDateRel(f[9]);
                d.setStpr1(f[10]); d.setStpr2(f[11]); d.setStprRel(f[12]);
                d.setCp1(f[13]); d.setCp2(f[14]); d.setCpRel(f[15]); d.setQc(f[16]);
            }
            info.addDetail(d);
        }
    }

    /** strat_detail.txt: "TYPE,text" lines, the explanation of each strategy. */
    public static void parseStrategyDetails(String[] lines, StrategyInfo info) {
        if (lines == null || info == null) return;
        for (String line : lines) {
            int i = line.indexOf(',');
            if (i <= 0) continue;
            StrategyDetailInfo d = info.findDetail(line.substring(0, i).trim());
            if (d != null) d.setDetail(line.substring(i + 1));
        }
    }

    public static void loadStrategies(String[] l, StrategyInfo i) { parseStrategies(l, i); }
    public static void parseStrategy(String[] l, StrategyInfo i) { parseStrategies(l, i); }
    public static void loadStrategyLines(String[] l, StrategyInfo i) { parseStrategies(l, i); }
    public static void loadStrategyDetails(String[] l, StrategyInfo i) { parseStrategyDetails(l, i); }
    public static void parseStrategyDetail(String[] l, StrategyInfo i) { parseStrategyDetails(l, i); }
    public static void loadStrategyDetailLines(String[] l, StrategyInfo i) { parseStrategyDetails(l, i); }

    // ------------------------------------------------------------ account data files

    /**
     * Account data text: one item a line, "key,balance,balance,...|detail|detail...". Balances
     * are numbers, details text.
     */
    public static AccountDataProvider parseAccountData(Context context, final String data) {
        return new AbstractAccountDataProvider(context, data) {
            @Override
            public void reload() {
                itemKeys.clear();
                balances.clear();
                details.clear();
                for (String line : getAccountNo().split("\r?\n")) {
                    String[] parts = line.split("\\|", -1);
                    String[] nums = parts[0].split(",");
                    if (nums[0].trim().isEmpty()) continue;
                    String key = nums[0].trim();
                    BigDecimal[] values = new BigDecimal[nums.length - 1];
                    for (int i = 1; i < nums.length; i++) {
                        try {
                            values[i - 1] = new BigDecimal(nums[i].trim());
                        } catch (NumberFormatException e) {
                            values[i - 1] = BigDecimal.ZERO;
                        }
                    }
                    String[] texts = new String[parts.length - 1];
                    System.arraycopy(parts, 1, texts, 0, texts.length);
                    itemKeys.add(key);
                    balances.put(key, values);
                    details.put(key, texts);
                }
            }
        };
    }

    public static AbstractAccountDataProvider loadAccountData(Context c, String d) { return (AbstractAccountDataProvider) parseAccountData(c, d); }
    public static AbstractAccountDataProvider getAccountData(Context c, String d) { return loadAccountData(c, d); }
    public static AbstractAccountDataProvider parseDataProvider(Context c, String d) { return loadAccountData(c, d); }
    public static AbstractAccountDataProvider parseBetFile(Context c, String d) { return loadAccountData(c, d); }

    // ------------------------------------------------------------ masks and text

    /** Hides the middle of an id: the first 3 and last 3 characters stay. */
    public static String maskId(String id) {
        if (id == null || id.length() <= 6) return id;
        StringBuilder sb = new StringBuilder(id.substring(0, 3));
        for (int i = 3; i < id.length() - 3; i++) sb.append('*');
        return sb.append(id.substring(id.length() - 3)).toString();
    }

    public static String maskAccount(String s) { return maskId(s); }
    public static String maskAccountNumber(String s) { return maskId(s); }
    public static String formatUserId(String s) { return maskId(s); }

    /** Drops the leading pad characters, e.g. the zeros of a certificate serial. */
    public static String trimLeading(String s, char pad) {
        if (s == null) return "";
        int i = 0;
        while (i < s.length() - 1 && s.charAt(i) == pad) i++;
        return s.substring(i);
    }

    public static String pad(String s, char c) { return trimLeading(s, c); }
    public static String normalizeSerial(String s, char c) { return trimLeading(s, c); }
    public static String normalizeSecuritiesId(String s) { return trimLeading(s == null ? null : s.trim(), '0'); }

    /** Keeps the digits (and a leading minus) of a text. */
    public static String toNumberText(String s) {
        if (s == null) return "0";
        String r = s.trim().replaceAll("[^0-9-]", "");
        return r.isEmpty() || r.equals("-") ? "0" : r;
    }

    public static String toNumberString(String s) { return toNumberText(s); }
    public static String normalizeNumber(String s) { return toNumberText(s); }

    public static String join(String[] items, String sep) {
        if (items == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) sb.append(sep);
            sb.append(items[i]);
        }
        return sb.toString();
    }

    /** Turns the escaped line breaks ("\n" written out, or "<br>") into the given break. */
    public static String replaceLineBreak(String s, String br) {
        return s == null ? null : s.replace("\\n", br).replace("<br>", br);
    }

    /** An id: a letter and 9 digits, the first digit 1 or 2 (or a resident's A-D). */
    public static boolean isValidId(String id) {
        return id != null && id.toUpperCase(Locale.US).matches("[A-Z][12ABCD][0-9]{8}");
    }

    /** A password of letters and digits only. */
    public static boolean isPasswordCharsValid(String pw) { return pw != null && pw.matches("[A-Za-z0-9]*"); }

    private static final char[] PASSWORD_CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    public static KeyListener getPasswordKeyListener() {
        return new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() { return PASSWORD_CHARS; }

            @Override
            public int getInputType() { return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD; }
        };
    }

    public static KeyListener getKeyListener() { return getPasswordKeyListener(); }
    public static KeyListener createKeyListener() { return getPasswordKeyListener(); }
    public static KeyListener numericKeyListener() { return DigitsKeyListener.getInstance("0123456789"); }

    // ------------------------------------------------------------ prices and ticks

    private static BigDecimal num(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    public static String trimTrailingZeros(String s) {
        if (s == null || s.isEmpty()) return s;
        String r = num(s).stripTrailingZeros().toPlainString();
        return r;
    }

    public static String formatPrice(String s) { return trimTrailingZeros(s); }
    public static String formatNumber(String s) { return trimTrailingZeros(s); }
    public static String formatFraction(String s) { return trimTrailingZeros(s); }

    /** A price in hundredths, as the order telegrams send it. */
    public static long parsePrice(String s) { return num(s).movePointRight(2).longValue(); }

    public static String plusTick(String price, String tick) { return num(price).add(num(tick)).toPlainString(); }
    public static String minusTick(String price, String tick) { return num(price).subtract(num(tick)).toPlainString(); }

    /** The tick range of a market type and key that holds the price. */
    public static TickInfo getTickInfo(String tickType, String key, String price) {
        List<TickInfo> list = TickInfoUtil.getInstance().getTickList(tickType, key);
        if (list != null) {
            for (TickInfo t : list) if (t.isInRange(price)) return t;
        }
        return null;
    }

    /** The up/down text with the decimals of the price: digits is the decimals to keep. */
    public static String formatUpDown(int digits, String updn, String yClose) {
        if (updn == null || updn.isEmpty()) return updn;
        BigDecimal d = num(updn);
        String sign = d.signum() > 0 ? "+" : "";
        return sign + d.setScale(Math.max(0, Math.min(digits, 4)), BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** The option id of an item and its settle month: item + month code. */
    public static String getOptionId(String item, String month) { return nz(item) + nz(month); }

    /** TX codes with a digit or O in third place are options (weekly TX1...TX5, TXO). */
    public static boolean isOptionCode(String code) {
        return code != null && code.length() >= 3 && (Character.isDigit(code.charAt(2)) || code.charAt(2) == 'O');
    }

    /** Warrant type codes. */
    public static boolean isWarrant(String typeCode) { return "02".equals(typeCode) || "03".equals(typeCode); }

    /** Stock types without price limits. */
    public static boolean isNonLimitProduct(String stockType) { return "04".equals(stockType) || "05".equals(stockType); }

    // ------------------------------------------------------------ views and device

    public static Drawable loadDrawable(Context context, String fileName) {
        byte[] b = FileStore.loadFile(context, fileName);
        if (b == null) return null;
        return new BitmapDrawable(context.getResources(), android.graphics.BitmapFactory.decodeByteArray(b, 0, b.length));
    }

    public static void hideKeyboard(Activity activity) { ConfigLoader.hideKeyboard(activity); }
    public static void hideKeyboard(View view) { ConfigLoader.hideKeyboardFor(view.getContext(), view); }

    /** A page or tab switch of the order screens closes the keyboard of the page left. */
    public static void handlePageChange(Context context) {
        if (context instanceof Activity) hideKeyboard((Activity) context);
    }

    public static void clearCache(Context context) { handlePageChange(context); }

    /** Starts the app again from its launcher activity, closing this one. */
    public static void restartLogin(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }

    public static int dpToPx(Context context, int dp) { return ConfigLoader.dpToPx(context, dp); }

    public static float getScaledTextSize(Context context, int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static float measureText(String text, float textSize) {
        Paint p = new Paint();
        p.setTextSize(textSize);
        return p.measureText(text);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    /** A device with su on its path counts as rooted. */
    public static boolean isRooted() {
        for (String p : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su"}) {
            if (new File(p).exists()) return true;
        }
        return false;
    }

    public static void openUrl(Context context, String url) {
        if (url == null || url.isEmpty()) return;
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openFile(Context context, File file) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void notice(Context context, String key) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        new AlertDialog.Builder(context).setMessage(ACCInfo.getInstance().getMessage(key)).setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showNotice(Activity a) { notice(a, "TRADE_NOTICE"); }
    public static void showTradeNotice(Activity a) { notice(a, "TRADE_NOTICE"); }
    public static void showSecurityNotice(Activity a) { notice(a, "TRADE_NOTICE"); }
    public static void showCheckCodeError(Context c) { notice(c, "CHKCODE_ERROR"); }
    public static void handleCheckCodeError(Context c) { notice(c, "CHKCODE_ERROR"); }

    // Login lists: the accounts saved for a sub-account login, read back by loadUserInfos(prodId + key + "MAM"), and the futures and securities code files TPLogin reads at start (kept as lines; nothing in this code reads them back)
    public static String[] futuresLines = new String[0];
    public static String[] securitiesCodes = new String[0];
    public static void parseFutures(String text) { futuresLines = text.split("\r\n"); }
    public static void parseSecuritiesCodes(String[] lines) { securitiesCodes = lines; }
    public static void saveLoginAccounts(Activity activity, String key, String loginId, String loginData, String prodId, boolean accountLogin) {
        UserInfo[] saved = loadUserInfos(activity, prodId + key + "MAM");
        java.util.List<UserInfo> users = new java.util.ArrayList<UserInfo>();
        if (saved != null) {
            for (UserInfo u : saved) {
                if (!loginId.equals(u.getID())) users.add(u);
            }
        }
        UserInfo user = new UserInfo();
        user.setID(loginId);
        user.setMP(loginData);
        user.setAccountLogin(accountLogin);
        users.add(user);
        saveUserInfos(activity, prodId, key, users.toArray(new UserInfo[0]));
    }
}
