/*
 * Static helpers for the quote app, all driven by config properties, message properties and shared
 * login state in AppState. One group builds comma-joined market code and name lists, and another
 * resolves menu and function lists by trying config keys from most to least specific. Others
 * format server-adjusted clock times, convert bytes and strings, register push settings with a
 * Firebase token through PublishTelegram, and map statuses and menu commands to texts, colours and
 * icons. Shared state sits in FunctionState.stateBundle, a stack of composite-page bundles, and in
 * this class's static fields: a one-entry code-list cache and a lazily created wifi lock.
 * buildStatusTags and getStatusColors must test their conditions in the same order, because
 * buildStyledStatus pairs the tags with the colours by index.
 */
package com.drateto.function.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.drateto.finance.sqlite.FinanceDatabaseHelper;
import com.drateto.finance.sqlite.SQLiteHelperFactory;
import com.drateto.finance.sqlite.util.CryptoUtil;
import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.BoolRes;
import com.drateto.function.DrawableRes;
import com.drateto.function.ViewIds;
import com.drateto.function.StringIds;
import com.drateto.function.object.config.ConfigKeys;
import com.drateto.function.object.FunctionState;
import com.drateto.network.PacketCodec;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.builder.TelegramRequestBuilder2;
import com.drateto.telegram.object.AA5Dtrend;
import com.drateto.telegram.object.AA5DtrendItem;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.StockTypeUtil;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.SelectionManager;
import com.drateto.variable.object.SelectionItem;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.DailyRecord;
import com.drateto.widget.VolumeDiagram;
import com.drateto.widget.text.DialogUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;

/**
 * 外開程式函式集
 */
public class AppHelper {

    /**
     * Holds the dialog from the latest showOrderDialog call and is replaced on every call; it is
     * package-private so other classes in this package can reach it.
     */
    static ActionDialog orderDialog;
    /**
     * Together with cachedCodes, this forms a one-entry cache for isCodeInList. It holds the
     * product code whose menu codes are currently in cachedCodes.
     */
    private static String lastCode;
    /**
     * Menu codes loaded for lastCode. They are reloaded only when the code changes or the array is
     * null, so a change of type or market for the same code reuses the old array.
     */
    private static String[] cachedCodes;
    /**
     * True after setWifiLock acquired the lock, so that a release call without an earlier acquire
     * does nothing.
     */
    private static boolean wifiLockHeld;
    /**
     * Created on the first setWifiLock call from that call's context, then reused by every later
     * call.
     */
    private static WifiManager.WifiLock wifiLock = null;

    /**
     * 取得報價與新聞的市場代號
     *
     * @param context
     * @return String[0]=市場代號的字串, String[1]=市場名稱的字串, ex:["TW,US,HK","台股,美股,港股"]
     */
    public static String[] getMarketCodes(Activity context) {
        // Both property sets are loaded on every call. marketStatus is tested with substring
        // searches, so market numbers may appear in any order or with separators in the login
        // string.
        Properties twProp = ConfigLoader.loadConfigProperties(context);
        Properties msgProp = ConfigLoader.loadMessageProperties(context);
        String marketStatus = AppState.getMarketString(); // 登入回應封包裡的市場代碼
        StringBuffer marketCode = new StringBuffer(); // 市場代號
        StringBuffer marketName = new StringBuffer(); // 市場名稱

        // 台股
        if (marketStatus.indexOf("01") > -1 // 上市
                || marketStatus.indexOf("02") > -1 // 上櫃
                || marketStatus.indexOf("03") > -1 // 期交所
                || marketStatus.indexOf("04") > -1) { // 選擇權
            // 市場代號
            if (twProp.getProperty("TW_Code") != null) {
                // A plain properties value is appended as it stands, so a config value like
                // "TW,OTC" already supplies its own commas.
                marketCode.append(twProp.getProperty("TW_Code"));
            } else if (twProp.get("TW_Code") != null) {
                // Some config sources store a String[] rather than text. Each element is written
                // with a comma before it, so ["TW","OTC"] becomes ",TW,OTC".
                String[] marketCodeArray = (String[]) twProp.get("TW_Code");
                for (int i = 0; i < marketCodeArray.length; i++) {
                    marketCode.append(",");
                    marketCode.append(marketCodeArray[i]);
                }
            }

            // 市場名稱
            if (twProp.getProperty("TW_Name") != null) {
                marketName.append(twProp.getProperty("TW_Name"));
            } else if (twProp.get("TW_Name") != null) {
                String[] marketNamearray = (String[]) twProp.get("TW_Name");
                for (int i = 0; i < marketNamearray.length; i++) {
                    marketName.append(",");
                    marketName.append(marketNamearray[i]);
                }
            }
        }

        // 陸股, 複委託
        if (marketStatus.indexOf("07") > -1 || marketStatus.indexOf("08") > -1) {
            // A separator is added only when something is already written. Codes and names get the
            // same separator, which keeps the two lists in step, so index i in one matches index i
            // in the other.
            if (marketCode.length() > 0) {
                marketCode.append(",");
                marketName.append(",");
            }

            // Market numbers 07 and 08 both map to the single code "CN", so the CN entry appears
            // at most once even when both are present.
            marketCode.append("CN");
            marketName.append(msgProp.getProperty("CHINA_MARKET"));
        }

        // 港股
        if (marketStatus.indexOf("09") > -1) {
            if (marketCode.length() > 0) {
                marketCode.append(",");
                marketName.append(",");
            }

            // Hong Kong keeps the numeric code "09" as its market code rather than a letter code,
            // and callers that split the result must expect it.
            marketCode.append("09");
            // When hkType is "2" the delayed label is chosen, and any other value gives the live
            // label. For example, hkType "2" reads HK_MARKET_DELAY from the messages.
            marketName.append(msgProp.getProperty(AppState.hkType.equalsIgnoreCase("2") ? "HK_MARKET_DELAY" : "HK_MARKET"));
        }

        // 美股
        if (marketStatus.indexOf("11") > -1 // 紐交所
                || marketStatus.indexOf("12") > -1 // 那斯達克
                || marketStatus.indexOf("13") > -1) { // 美行情
            if (marketCode.length() > 0) {
                marketCode.append(",");
                marketName.append(",");
            }

            marketCode.append("US");
            // This follows the same rule as Hong Kong: usType "2" selects US_MARKET_DELAY and
            // anything else selects US_MARKET.
            marketName.append(msgProp.getProperty(AppState.usType.equalsIgnoreCase("2") ? "US_MARKET_DELAY" : "US_MARKET"));
        }

        // When no market matched, both strings are empty. With status "0109" and a TW_Code of
        // "TW", the codes read "TW,09".
        return new String[]{marketCode.toString(), marketName.toString()};
    }

    /**
     * 取得警示設定的市場代號
     *
     * @param context  Activity
     * @param confined 是否有限制
     * @return String[0]=市場代號的字串, String[1]=市場名稱的字串, ex:["TW,US,HK","台股,美股,港股"]
     */
    public static String[] getAlertMarketCodes(Activity context, boolean confined) {
        // This differs from getMarketCodes. CN, HK and US are chosen by the cnType, hkType and
        // usType fields, not by the login string. Futures and options codes from config are added
        // at the end, and with confined true each overseas market also needs its resource flag.
        Properties twProp = ConfigLoader.loadConfigProperties(context);
        Properties msgProp = ConfigLoader.loadMessageProperties(context);
        String marketStatus = AppState.getMarketString(); // 登入回應封包裡的市場代碼
        StringBuilder marketCode = new StringBuilder(); // 市場代號
        StringBuilder marketName = new StringBuilder(); // 市場名稱

        // 台股
        if (marketStatus.contains("01") // 上市
                || marketStatus.contains("02") // 上櫃
                || marketStatus.contains("03") // 期交所
                || marketStatus.contains("04")) { // 選擇權
            // 市場代號
            if (twProp.getProperty("TW_Code") != null) {
                marketCode.append(twProp.getProperty("TW_Code"));
            } else if (twProp.get("TW_Code") != null) {
                String[] marketCodeArray = (String[]) twProp.get("TW_Code");
                for (int i = 0; i < marketCodeArray.length; i++) {
                    marketCode.append(",");
                    marketCode.append(marketCodeArray[i]);
                }
            }

            // 市場名稱
            if (twProp.getProperty("TW_Name") != null) {
                marketName.append(twProp.getProperty("TW_Name"));
            } else if (twProp.get("TW_Name") != null) {
                String[] marketNamearray = (String[]) twProp.get("TW_Name");
                for (int i = 0; i < marketNamearray.length; i++) {
                    marketName.append(",");
                    marketName.append(marketNamearray[i]);
                }
            }
        }

        // 陸股, 複委託 (由config決定是否可設定)
        boolean isCNAlertEnabled = !confined || context.getResources().getBoolean(BoolRes.IsAlertEnableCN);
        if (isCNAlertEnabled) {
            // A null cnType or a value of "0" leaves CN out. Any other value, such as "1" or "2",
            // adds it.
            if (AppState.cnType != null && !AppState.cnType.equals("0")) {
                if (marketCode.length() > 0) {
                    marketCode.append(",");
                    marketName.append(",");
                }

                marketCode.append("CN");
                marketName.append(msgProp.getProperty("CHINA_MARKET"));
            }
        }

        // 港股 (由config決定是否可設定)
        boolean isHKAlertEnabled = !confined || context.getResources().getBoolean(BoolRes.IsAlertEnableHK);
        if (isHKAlertEnabled) {
            if (AppState.hkType != null && !AppState.hkType.equals("0")) {
                if (marketCode.length() > 0) {
                    marketCode.append(",");
                    marketName.append(",");
                }

                marketCode.append("09");
                marketName.append(msgProp.getProperty(AppState.hkType.equalsIgnoreCase("2") ? "HK_MARKET_DELAY" : "HK_MARKET"));
            }
        }

        // 美股 (由config決定是否可設定)
        boolean isUSAlertEnabled = !confined || context.getResources().getBoolean(BoolRes.IsAlertEnableUS);
        if (isUSAlertEnabled) {
            if (AppState.usType != null && !AppState.usType.equals("0")) {
                if (marketCode.length() > 0) {
                    marketCode.append(",");
                    marketName.append(",");
                }

                marketCode.append("US");
                marketName.append(msgProp.getProperty(AppState.usType.equalsIgnoreCase("2") ? "US_MARKET_DELAY" : "US_MARKET"));
            }
        }

        // 台股期交所
        if (marketStatus.contains("03")) {
            if (marketCode.length() > 0) {
                marketCode.append(",");
                marketName.append(",");
            }

            // Futures are listed again after the Taiwan block. With status "03" and TW_Code "TW",
            // the codes read "TW,<TW_FUTURES_CODE_MARKET>", and a missing key is appended as the
            // text "null".
            marketCode.append(twProp.getProperty("TW_FUTURES_CODE_MARKET"));
            marketName.append(twProp.getProperty("TW_FUTURES_NAME_MARKET"));
        }

        // 台股選擇權
        if (marketStatus.contains("04")) {
            if (marketCode.length() > 0) {
                marketCode.append(",");
                marketName.append(",");
            }

            // Options are added last, in the same way as futures, so with status "0304" the two
            // config codes end the list in the order futures, options.
            marketCode.append(twProp.getProperty("TW_OPTIONS_CODE_MARKET"));
            marketName.append(twProp.getProperty("TW_OPTIONS_NAME_MARKET"));
        }

        return new String[]{marketCode.toString(), marketName.toString()};
    }

    /**
     * 是否為期貨代碼
     *
     * @param code 商品代碼
     * @return 是否為期貨代碼
     */
    public static boolean isFutureCode(String code) {
        // This is a substring test, so ".IF" or ".IO" anywhere in the code counts; for example
        // "TXF.IF1" is true. code must be non-null.
        return (code.indexOf(".IF") > -1 || code.indexOf(".IO") > -1);
    }

    /**
     * 取得錯誤訊息
     *
     * @param context Context
     * @param id      錯誤代碼
     * @return 錯誤訊息
     */
    public static String getErrorMessage(Context context, int id) {
        // The result comes from the message properties for -1, -2 and -4, and a missing key there
        // gives null.
        String errMsg = null;
        Properties msgProp = ConfigLoader.loadMessageProperties(context);

        if (-1 == id) {
            // ZIP 解壓縮錯誤
            errMsg = msgProp.getProperty("ZIPError");
        } else if (-2 == id) {
            // 無法連接網際網路
            errMsg = msgProp.getProperty("NoFindSocket");
        } else if (-3 == id) {
            // Socket 連線失敗
            errMsg = String.valueOf(id);
        } else if (-4 == id) {
            // 無法辨識系統類型
            errMsg = msgProp.getProperty("NoFindServerType");
        } else {
            // -3 and any other id return their decimal text; for example, id 7 returns "7".
            errMsg = String.valueOf(id);
        }

        return errMsg;
    }

    /**
     * 取得標準時間字串
     *
     * @param diff 本機和Server的時間差
     * @return 標準時間字串
     */
    public static String formatDateTimeStamp(long diff) {
        // The time is the device clock plus diff milliseconds, shown in GMT+8 whatever the device
        // time zone is. The result is 14 digits in the form yyyyMMddHHmmss.
        StringBuffer timeStamp = new StringBuffer();
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        Date date = new Date();
        date.setTime(System.currentTimeMillis() + diff);
        cal.setTime(date);

        timeStamp.delete(0, timeStamp.length());
        timeStamp.append(cal.get(Calendar.YEAR));
        // Calendar months start at zero, so the month gets +1 before padding; for example, index 2
        // is written "03".
        if (cal.get(Calendar.MONTH) + 1 < 10) {
            timeStamp.append("0");
        }
        timeStamp.append(Integer.toString(cal.get(Calendar.MONTH) + 1));
        if (cal.get(Calendar.DAY_OF_MONTH) < 10) {
            timeStamp.append("0");
        }
        timeStamp.append(Integer.toString(cal.get(Calendar.DAY_OF_MONTH)));
        // HOUR_OF_DAY gives a 24-hour value, so 3 p.m. is written "15" after the pad check.
        if (cal.get(Calendar.HOUR_OF_DAY) < 10) {
            timeStamp.append("0");
        }
        timeStamp.append(cal.get(Calendar.HOUR_OF_DAY));
        if (cal.get(Calendar.MINUTE) < 10) {
            timeStamp.append("0");
        }
        timeStamp.append(cal.get(Calendar.MINUTE));
        if (cal.get(Calendar.SECOND) < 10) {
            timeStamp.append("0");
        }
        timeStamp.append(cal.get(Calendar.SECOND));

        return timeStamp.toString();
    }

    /**
     * 取得當天時間(時分秒)字串
     * @param diff 時間差(毫秒)
     * @return 時分秒時間字串
     */
    public static String formatTimeOfDay(long diff) {
        // This uses the same clock and zone rules as formatDateTimeStamp but writes only HH:mm:ss;
        // for example, 9h 5m 7s becomes "09:05:07".
        StringBuffer timeStamp = new StringBuffer();
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        Date date = new Date();
        date.setTime(System.currentTimeMillis() + diff);
        cal.setTime(date);

        timeStamp.delete(0, timeStamp.length());
        if (cal.get(Calendar.HOUR_OF_DAY) < 10) {
            timeStamp.append("0");
        }
        timeStamp.append(cal.get(Calendar.HOUR_OF_DAY)).append(":");
        if (cal.get(Calendar.MINUTE) < 10) {
            timeStamp.append("0");
        }
        timeStamp.append(cal.get(Calendar.MINUTE)).append(":");
        if (cal.get(Calendar.SECOND) < 10) {
            timeStamp.append("0");
        }
        timeStamp.append(cal.get(Calendar.SECOND));

        return timeStamp.toString();
    }

    /**
     * Every Java platform must support UTF-8, so the catch does not run for a non-null value. A
     * null value throws before the try can help.
     */
    public static byte[] toUtf8Bytes(String value) {
        byte[] result = null;
        try {
            result = value.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Resources getResources(Activity context) {
        return context.getResources();
    }

    /**
     * key is a colour resource id. A missing id throws Resources.NotFoundException from the
     * platform.
     */
    public static int getColorValue(Activity context, int key) {
        return context.getResources().getColor(key);
    }

    public static int getIntegerValue(Activity context, int key) {
        return context.getResources().getInteger(key);
    }

    /**
     * 將byte陣列依 Little Endian方式 轉型成 int
     *
     * @param bArray byte陣列
     * @param offset 起始位置
     * @return int值
     */
    public static int readLittleEndianInt(byte[] bArray, int offset) {
        // The mask stops sign extension, so a byte such as 0xF0 becomes 240 rather than -16. The
        // array must hold at least offset+4 bytes.
        int mask = 0xff;

        int a = ((int) bArray[offset + (0)] & mask);
        int b = ((int) bArray[offset + (1)] & mask);
        int c = ((int) bArray[offset + (2)] & mask);
        int d = ((int) bArray[offset + (3)] & mask);

        // Byte a is the lowest byte. For bytes {0x01,0x02,0x00,0x00} the result is 0x0201 = 513,
        // and a top byte of 0x80 or more makes the int negative.
        int result = a | (b << 8) | (c << 16) | (d << 24);

        return result;
    }

    /**
     * This is the inverse of readLittleEndianInt. 513 becomes {0x01,0x02,0x00,0x00}, and masking
     * after each arithmetic shift keeps only eight bits, so negative values round-trip.
     */
    public static byte[] intToLittleEndianBytes(int value) {
        byte[] result = new byte[4];
        result[0] = (byte) (value & 0x000000ff);
        result[1] = (byte) ((value >> 8) & 0x000000ff);
        result[2] = (byte) ((value >> 16) & 0x000000ff);
        result[3] = (byte) ((value >> 24) & 0x000000ff);

        return result;
    }

    /**
     * 解碼 UTF8 字串
     *
     * @param content UTF8 byte array
     * @return 字串
     */
    public static String bytesToUtf8String(byte[] content) {
        // A null array returns null, and any other array is decoded in full by the three-argument
        // overload.
        return (content == null) ? null : bytesToUtf8String(content, 0, content.length);
    }

    /**
     * Decoding is followed by trim(), which strips leading and trailing characters up to U+0020,
     * including NUL padding. A bad offset or length is caught as a RuntimeException, and the
     * method then returns "".
     */
    public static String bytesToUtf8String(byte[] content, int offset, int length) {
        String result = "";
        try {
            result = new String(content, offset, length, "UTF-8").trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 取得目前的網路連線方式 (网络连接类型：WIFI、MOBILE)
     *
     * @param context Context
     * @return 網路方式
     */
    public static String getNetworkTypeName(Context context, Bundle nameConfig) {
        // The type name is upper-cased, for example "WIFI" or "MOBILE", and that upper-case name
        // is the key looked up in nameConfig. Without an active network the result is the literal
        // "UNKNOW".
        String result = null;
        NetworkInfo nInfo = AppHelper.getActiveNetworkInfo2(context);
        if (nInfo != null) {
            //Data
            result = nInfo.getTypeName().toUpperCase();

            //尝试从configing中寻找别名的对应，如果有则使用对应的，没有则预设是原名
            if (nameConfig != null) {
                // A matching alias replaces the type name; for example, a bundle entry WIFI=W
                // turns "WIFI" into "W".
                String nickName = nameConfig.getString(result);
                if (nickName != null) {
                    result = nickName;
                }
            }
        } else
            result = "UNKNOW";

        return result;
    }

    /**
     * 取得版本自動更新網址
     *
     * @param context Context
     * @return 版本自動更新網址
     */
    public static String getVersionUpdateUrl(Context context) {
        // A VersionUpdateUrl config key takes priority. Without it, a query string is built from
        // AppState and DeviceInfo values on a fixed version-check host.
        Properties properties = ConfigLoader.loadConfigProperties(context);

        String url = null;

        if (true == properties.containsKey("VersionUpdateUrl")) {
            // 當 config 檔有 "VersionUpdateUrl" 欄位時，從config下載apk更新檔
            url = properties.getProperty("VersionUpdateUrl");
            // Only the ${PackageName} placeholder is replaced. A null package name would make
            // replace throw.
            url = url.replace("${PackageName}", AppState.getPackageName());
        } else {
            StringBuilder sbUrl = new StringBuilder();
            sbUrl.append("http://version.example/V/d.asp");
            sbUrl.append("?p=").append(AppState.prodId);
            sbUrl.append("&a=").append(AppState.userId);
            sbUrl.append("&j=").append(AppState.getVersionName());
            sbUrl.append("&s=").append(AppState.getGKey());
            sbUrl.append("&c=").append(AppState.getVersionCode());
            sbUrl.append("&i=").append(DeviceInfo.deviceId);
            // A null package name becomes an empty pg parameter, which keeps the query shape
            // fixed.
            sbUrl.append("&pg=").append(AppState.getPackageName() == null ? "" : AppState.getPackageName());
            sbUrl.append("&dev=").append("phone");

            url = sbUrl.toString();
        }
        return url;
    }

    /**
     * This may return null when the device has no default network. isNetworkAvailable,
     * isWifiConnected and getNetworkTypeName all check for null before use.
     */
    public static NetworkInfo getActiveNetworkInfo2(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        return networkInfo;
    }

    /**
     * 是否要關閉走勢的維持開啟LCD，MarketInfoNotSupportSDKAPI 以逗號分隔，
     * 若目前裝置符合其中一項則回傳 "1"，否則回傳 "2"
     */
    public static String getMarketInfoSupportFlag(Context context) {
        // "2" is the default. "1" is returned only when the device SDK level appears in the
        // MarketInfoNotSupportSDKAPI config list.
        String flag = "2";

        if (ConfigLoader.loadConfigProperties(context).containsKey(
                "MarketInfoNotSupportSDKAPI")) {
            String marketInfoNotSupportSDKAPI = ConfigLoader
                    .loadConfigProperties(context).getProperty(
                            "MarketInfoNotSupportSDKAPI");

            // Entries are trimmed before comparison. With a config of "19, 21" and sdkVersion 21,
            // the second entry matches and the method returns "1".
            String[] splitStrings = marketInfoNotSupportSDKAPI.split(",");
            String deviceModel = String.valueOf(DeviceInfo.sdkVersion);
            for (int i = 0; i < splitStrings.length; i++) {
                if (splitStrings[i].trim().equals(deviceModel)) {
                    flag = "1";
                    break;
                }
            }
        }
        return flag;

    }

    /**
     * @param isKeepON 是否維持螢幕開啟
     */
    public static void runOnUiWithFlag(Activity context, boolean isKeepON) {
        // The activity and flag go to KeepScreenOnRunnable on the UI thread, because window
        // changes must be made from that thread.
        context.runOnUiThread(new KeepScreenOnRunnable(isKeepON, context));
    }

    public static boolean isLargeScreen(Activity context) {
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // A display width over 600 px counts as large unless AppState.forceSmallScreen is set.
        // Flyer models count as large in every case; for example, width 720 gives true unless
        // forced.
        if ((context.getWindowManager().getDefaultDisplay().getWidth() > 600 && !AppState.forceSmallScreen)
                || !isNotFlyerDevice()) {
            return true;
        }
        return false;
    }

    /**
     * 判斷是否不是 Flyer 機種
     *
     * @return 不是 Flyer 機種時為 true
     */
    public static boolean isNotFlyerDevice() {
        boolean isNotFlyerDevice = true;
        String model = Build.MODEL;
        // The test is a case-sensitive substring match on Build.MODEL, so "HTC Flyer P510e" is a
        // Flyer but "flyer" is not.
        if (model.contains("Flyer")) {
            isNotFlyerDevice = false;
        }
        return isNotFlyerDevice;
    }

    /**
     * 隱藏soft keyboard
     *
     * @param context Activity
     * @param focus   輸入焦點
     */
    public static void hideSoftKeyboard(final Activity context, final View focus) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // A null focus view means there is nothing to hide. Otherwise the keyboard is dismissed
        // using that view's window token.
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 比對兩個股票物件是否有不同的欄位
     *
     * @param stock1 股票物件1
     * @param stock2 股票物件2
     * @param colums 要比對的欄位
     * @return 不同的欄位
     */
    public static ArrayList<String> collectChangedFields(STKItem stock1, STKItem stock2, String[] colums) {
        // Only the listed columns are compared, and a column is skipped when either value is null.
        // Each changed value is copied from stock2 into stock1, so stock1 ends up updated. For
        // example, columns {"DEAL"} with deal "10" against "11" return ["DEAL"] and leave
        // stock1.deal at "11".
        ArrayList<String> result = new ArrayList<String>();
        for (String column : colums) {
            if (column.equals("DEAL") && stock1.deal != null && stock2.deal != null
                    && !stock1.deal.equals(stock2.deal)) {
                result.add(column);
                // This write-back changes the caller's stock1, so a second call with the same pair
                // reports nothing.
                stock1.deal = stock2.deal;
            } else if (column.equals("UPDN_PRICE") && stock1.extraB != null && stock2.extraB != null
                    && !stock1.extraB.equals(stock2.extraB)) {
                result.add(column);
                stock1.extraB = stock2.extraB;
            } else if (column.equals("RANGE") && stock1.extraC != null && stock2.extraC != null
                    && !stock1.extraC.equals(stock2.extraC)) {
                result.add(column);
                stock1.extraC = stock2.extraC;
            } else if (column.equals("NAME") && stock1.name != null && stock2.name != null
                    && !stock1.name.equals(stock2.name)) {
                result.add(column);
                stock1.name = stock2.name;
            } else if (column.equals("BUY") && stock1.buy != null && stock2.buy != null
                    && !stock1.buy.equals(stock2.buy)) {
                result.add(column);
                stock1.buy = stock2.buy;
            } else if (column.equals("UPDN_PRICE") && stock1.extraB != null && stock2.extraB != null
                    && !stock1.extraB.equals(stock2.extraB)) {
                result.add(column);
                stock1.extraB = stock2.extraB;
            }
        }
        return result;
    }

    /**
     * 動畫顯示一個view
     *
     * @param context Context
     * @param target  執行動畫的view
     * @param resId   動畫的layout id
     */
    public static void animateViewIn(Context context, View target, int resId) {
        //動畫
        Animation animation = AnimationUtils.loadAnimation(context, resId);

        // Nothing happens when the animation cannot be loaded or the target is null.
        if (animation != null && target != null) {
            // Only INVISIBLE is turned VISIBLE. A GONE view stays GONE and the animation will not
            // show.
            if (target.getVisibility() == View.INVISIBLE) {
                target.setVisibility(View.VISIBLE);
            }

            animation.setAnimationListener(new HideViewAnimationListener(target));
            target.startAnimation(animation);
        }
    }

    /**
     * 開始一個動畫
     *
     * @param context Context
     * @param target  動畫的view
     * @param resId   動畫layout id
     */
    public static void animateViewStart(Context context, View target, int resId) {
        //動畫
        Animation animation = AnimationUtils.loadAnimation(context, resId);

        // Unlike animateViewIn, target is not null-checked here, so callers must pass a real view.
        if (animation != null) {

            if (target.getVisibility() == View.INVISIBLE) {
                target.setVisibility(View.VISIBLE);
            }

            animation.setAnimationListener(new HideViewAnimationListenerAlt(target));

            // setAnimation ties the animation to the view, and start() then begins it from the
            // next frame the view draws.
            target.setAnimation(animation);
            animation.start();
        }
    }

    /**
     * 儲存推播狀態 . 1.先從SelectionManager取得狀態 2.存入SqliteCache 作為下次設定推播狀態顯示資料 3.傳送推播狀態設定封包
     *
     * @param context Context
     */
    public static void saveNotificationStatus(Context context) {
        // Each selected item adds 2^code to one BigInteger, so codes of 63 and above still fit.
        // Every code must parse as an integer.
        SelectionManager sm = SelectionManager.getInstance();
        BigInteger regData = new BigInteger("0");
        BigInteger two = new BigInteger("2");
        String status = "";
        for (SelectionItem item : sm.getItems()) {
            if (item.selected) {
                // For example, codes 0 and 3 selected and 5 not selected give 1 + 8 = 9.
                regData = regData.add(two.pow(Integer.parseInt(item.code)));
            }
            // The cache string records every item with Y or N. The same three items give
            // "0,Y;3,Y;5,N;".
            status += item.code + "," + (item.selected ? "Y" : "N") + ";";
        }

        String activeString = sm.isEnabled() ? "1" : "0";
        // The enabled digit comes first, so enabled with a mask of 9 sends "19" and disabled sends
        // "09".
        String regString = activeString + regData.toString();

        // The Y/N list is stored before sending, so the settings screen can redisplay the choices
        // even if the request fails.
        SqliteCacheUtility.putString(context, "pushMessageStatus", status);
        sendRegisterMessage(context, regString);
    }

    /**
     * 傳送 fcm 註冊封包
     *
     * @param context Context
     * @param regActiveString 1/0 開啟/關閉通知
     */
    public static void sendRegisterMessage(Context context, String regActiveString) {
        // networkTypeName stays null when the config has no NetworkTypeName key, and
        // getNetworkTypeName then uses the raw type name.
        Bundle networkTypeName = null;

        //TW網路單位改名序列，設定檔
        if (ConfigLoader.loadConfigProperties(context).containsKey("NetworkTypeName")) {
            String nameListStr = ConfigLoader.loadConfigProperties(context).getProperty("NetworkTypeName");
            // The config value has the form "IN=OUT,IN2=OUT2". Every entry must contain '=',
            // otherwise spNameItem[1] throws.
            String[] spNameList = nameListStr.split(",");
            for (int i = 0; i < spNameList.length; i++) {
                //先定義in/out
                String[] spNameItem = spNameList[i].split("=");

                //指包綁到bundle中，以便後續使用
                networkTypeName = new Bundle();
                networkTypeName.putString(spNameItem[0], spNameItem[1]); //in/out
            }
        }
        // The encrypted preferences must be opened before the stored FcmRegId can be read or
        // written.
        EncryptedPreferences sdPref = new EncryptedPreferences(context);
        sdPref.openDefault();

        // FcmRegId
        String fcmRegId = FirebaseInstanceId.getInstance().getToken();
        // 有取得目前的 token 時，更新並儲存 regId
        if (fcmRegId != null) {
            // A fresh token replaces the value in memory and is persisted, so a later call without
            // a token can still use it.
            FunctionState.fcmRegId = fcmRegId;
            sdPref.putString("FcmRegId", FunctionState.fcmRegId);
        }

        // When Firebase returns no token and memory holds none, the persisted id is used. It may
        // still be null on a first run.
        if (FunctionState.fcmRegId == null) {
            FunctionState.fcmRegId = sdPref.getString("FcmRegId", null);
        }

        // The register request goes through PublishTelegram with request type "S". Its body
        // carries the product id, the current token, the enabled digit plus mask, and the network
        // name.
        PublishTelegram.getInstance().query(
                "S",
                TelegramRequestBuilder.getInstance().buildPushRegister(context, AppState.prodId,
                        FunctionState.fcmRegId, regActiveString,
                        getNetworkTypeName(context, networkTypeName)), new NoOpNetworkListener());
    }

    /**
     * 取得設定檔中指定key對應的值
     *
     * @param context Context
     * @param key     商品的市場代號與類別
     * @return 設定檔中指定key對應的值
     */
    public static String lookupAlertValue(Context context, String key) {
        // Lookup order: first an exact key, then for all-digit keys a numeric range key
        // "low-high", then a two-character class key containing "**". A null key or an unreadable
        // file returns null.
        String value = null;

        if (key == null) {
            return value;
        }

        // 取得檔案內容
        byte[] result = ConfigLoader.readInternalFile(context, "ALERT_LIST.lst");
        // ALERT_LIST.lst is read from internal storage. When it is missing, no alert value exists
        // for any key.
        if (result == null) {
            return value;
        }

        String alertContent = "";
        try {
            alertContent = new String(result, "UTF-8");
        } catch (UnsupportedEncodingException e) {//尝试使用不安全的方式
            // This fallback path decodes with bytesToUtf8String, which also trims the whole
            // content.
            alertContent = AppHelper.bytesToUtf8String(result);
            e.printStackTrace();
        }

        // 取得設定檔Map，key=代號, value=設定值
        Hashtable<String, String> alertProperty = new Hashtable<String, String>();
        // Lines are split on CRLF only. Every non-trailing line must contain '=', because indexOf
        // returning -1 makes substring throw.
        String[] spStringArray = alertContent.split("\r\n");
        for (int i = 0; i < spStringArray.length; i++) {
            String entry = spStringArray[i];
            int index = entry.indexOf("=");
            // Text before the first '=' is the key and the rest is the value. A later line with
            // the same key overwrites an earlier one.
            alertProperty.put(entry.substring(0, index), entry.substring(index + 1));
        }

        // An exact match wins even when the key would also fall inside a range or class entry.
        if (alertProperty.containsKey(key)) { //1. 有此key,則直接回傳
            value = alertProperty.get(key);
        } else { //2.沒有此key, 檢查是否為數字, 若為數字則找起迄號範圍

            // Range entries are only tried for keys made entirely of ASCII digits; a key such as
            // "05S" goes straight to the class search.
            boolean isNumber = isNumeric(key);

            if (isNumber) {
                // Hashtable iteration order is unspecified, so when ranges overlap, which matching
                // range answers is not fixed.
                Set<String> keySet = alertProperty.keySet();
                Iterator<String> keyIterator = keySet.iterator();
                while (keyIterator.hasNext()) {
                    String keyItem = keyIterator.next();
                    if (keyItem.contains("-")) {
                        int index = keyItem.indexOf("-");
                        String kbeg = keyItem.substring(0, index).trim();
                        String kend = keyItem.substring(index + 1).trim();

                        // Bounds are trimmed and turned into comparable numbers. For the line
                        // "0500-0599=X", "0500" becomes 48534848 and "0599" becomes 48535757.
                        long start_number = parseCodeNumber(kbeg); //前段為下限
                        long end_number = parseCodeNumber(kend);   //後段為上限

                        // The key "0550" becomes 48535348, which lies between the two bounds, so
                        // the value "X" is returned.
                        long keyNumber = parseCodeNumber(key); //代碼轉換為數字
                        if (keyNumber >= start_number && keyNumber <= end_number) {

                            //若數字位於範圍之中，則回傳此值
                            value = alertProperty.get(keyItem);
                            return value;
                        }
                    }
                }
            }

            // 前兩碼相同者為同一分類
            String classType = key.substring(0, 2);

            // 從檔案內容中尋找有符合此key的萬用字元所對應的value
            Set<String> keySet = alertProperty.keySet();
            // The class is the key's first two characters, so the key must be at least two
            // characters long or substring throws.
            Iterator<String> keyIterator = keySet.iterator();
            while (keyIterator.hasNext()) {
                // A key such as "05**" is a class entry. Its first two characters, "05", are
                // compared with the key's class, so "05S" matches it.
                String keyItem = keyIterator.next();
                if (keyItem.contains("**")) { //此key為分類設定

                    //取出前置分類碼
                    String pretype = keyItem.substring(0, 2);
                    if (pretype.equals(classType)) {// 若為同一分類，則回傳
                        value = alertProperty.get(keyItem);
                        return value;
                    }
                }
            }
        }
        return value;
    }

    /**
     * 是否為數字
     *
     * @param string 字串
     * @return 是否為數字
     */
    private static boolean isNumeric(String string) {
        // Null, empty or blank strings are not numeric.
        if (string == null || string.trim().length() == 0) {
            return false;
        }

        char[] ch = string.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            // Only the ASCII digits 0–9 pass, so signs, decimal points and full-width digits all
            // return false; for example, "12 " is false because of the space.
            if (ch[i] < '0' || ch[i] > '9') return false;
        }
        return true;
    }

    /**
     * 將字串中各字元的字碼依序串接後轉為數字
     *
     * @param number 數字的字串
     * @return 串接後的數字
     */
    private static long parseCodeNumber(String number) {
        // Null returns -1, which sorts below every converted string.
        long result = -1; //當字串為null,則回傳－1

        if (number != null) {
            StringBuilder typeNumber = new StringBuilder();
            int len = number.length();
            for (int i = 0; i < len; i++) {
                // Each character's code is appended in decimal. Digits are 48–57, so each digit
                // adds two digits; for example, "05" becomes "4853".
                typeNumber.append((int) number.charAt(i));
            }
            // For digit strings of equal length, order is kept ("10" gives 4948 and "11" gives
            // 4949). A longer string always gives a larger number, and strings over nine digit
            // characters exceed the long range and throw.
            result = Long.parseLong(typeNumber.toString());
        }
        return result;
    }

    /**
     * 取得證券中心的名稱
     *
     * @param context Context
     * @param code    證券中心代號
     * @return 證券中心的名稱
     */
    public static String getMailCenterName(Context context, String code) {
        // A null code returns "", which is also the result when the code is not listed.
        String result = "";

        if (code == null) {
            return result;
        }

        String[] codes = null;
        String[] names = null;

        // The first branch is taken when either key is present, and it then reads both keys, so
        // the two keys must be configured together.
        if (ConfigLoader.loadConfigProperties(context).getProperty(
                "Mail_Center_Code") != null
                || ConfigLoader.loadConfigProperties(context).getProperty(
                "Mail_Center_Name") != null) { // properties
            codes = ConfigLoader.loadConfigProperties(context).getProperty(
                    "Mail_Center_Code").split(",");
            names = ConfigLoader.loadConfigProperties(context).getProperty(
                    "Mail_Center_Name").split(",");
        } else if (ConfigLoader.loadConfigProperties(context).get(
                "Mail_Center_Code") != null
                || ConfigLoader.loadConfigProperties(context).get(
                "Mail_Center_Name") != null) { // yaml
            codes = (String[]) ConfigLoader.loadConfigProperties(context)
                    .get("Mail_Center_Code");
            names = (String[]) ConfigLoader.loadConfigProperties(context).get(
                    "Mail_Center_Name");
        }

        // Codes and names are parallel lists. With codes "A,B" and names "N,S", code "B" returns
        // "S", so names must be at least as long as codes.
        if (codes != null) {
            for (int i = 0; i < codes.length; i++) {
                if (code.equals(codes[i])) {
                    return names[i];
                }
            }
        }

        return result;
    }

    /**
     * 格式化時間 將yyyyMMddHHmmss的字串轉換為HH:mm的時間字串
     *
     * @param timestamp yyyyMMddHHmmss
     * @return HH:mm
     */
    public static String formatTimeHHmm(String timestamp) {
        String time = "";
        // Characters 8–11 of a yyyyMMddHHmmss string are used, so "yyyyMMdd153000" gives "15:30".
        // The input must hold at least 12 characters.
        time = timestamp.substring(8, 10) + ":" + timestamp.substring(10, 12);
        return time;
    }

    /**
     * 儲存推播狀態 註冊Server.
     *
     * @param context Context
     */
    public static void savePushStatus(Context context) {
        // This builds the same enabled-digit-plus-mask string as saveNotificationStatus but skips
        // storing the per-item Y/N cache.
        SelectionManager sm = SelectionManager.getInstance();
        BigInteger regData = new BigInteger("0");
        BigInteger two = new BigInteger("2");
        for (SelectionItem item : sm.getItems()) {
            // For example, items with codes 1 and 2 both selected add 2 + 4, giving a mask of 6.
            regData = item.selected ? regData.add(two.pow(Integer.parseInt(item.code)))
                    : regData;
        }
        String activeString = sm.isEnabled() ? "1" : "0";
        String regString = activeString + regData.toString();

        sendRegisterMessage(context, regString);
    }

    /**
     * 取得期貨走勢圖對應的日線圖、周線圖、月線圖的走勢範圍時間
     *
     * @param context   Context
     * @param bundle    Frame的bundle物件
     * @param rangeName 走勢圖範圍時間名稱的字尾
     * @return 走勢範圍時間
     */
    public static String[] getFutureRtDiagramRange(Context context, Bundle bundle, String rangeName) {
        String[] range = null;

        // The bundle must contain CODE, because the prefix test below calls startsWith on it.
        String code = bundle.getString("CODE");
        String marketType = bundle.getString("MARKET_TYPE");
        String type = bundle.getString("TYPE");
        // Numbered range keys start at 2 and go up until the first missing key, so a gap ends the
        // scan: Range2 and Range3 are read, and a Range5 after a missing Range4 is never seen.
        int k = 2;
        // This loop ends only through the break on an empty value or the return on a match.
        while (true) {
            String future_RTDiagram_Range = "Future_RTDiagram_Range" + k++;
            String[] value = ConfigLoader.loadConfigProperties(context)
                    .getProperty(future_RTDiagram_Range, "").split(",");
            // A missing key falls back to "", which splits into [""], so an empty first field is
            // how the end of the list is found.
            if (value[0].equals("")) {
                break;
            }

            // The first field holds code prefixes joined by '_', followed by start and end fields.
            // "TXF_MXF,0845,1345" returns ["0845","1345"] for any code starting with TXF or MXF.
            String[] arr = value[0].split("_");
            int i = 0;
            while (i < arr.length) {
                if (code.startsWith(arr[i])) {
                    range = new String[]{value[1], value[2]};
                    return range;
                }
                i++;
            }
        }

        // Keys go from most to least specific. Code "TXF", marketType "03", type "F" and rangeName
        // "DAY" give "TXF_DAY", "03F_DAY", "_F_DAY", "03_DAY", then "DAY".
        String[] keys = new String[]{code + "_" + rangeName, marketType
                + type + "_" + rangeName, "_" + type + "_" + rangeName,
                marketType + "_" + rangeName, rangeName}; // 對應的key值
        for (String key : keys) {
            String strRange = ConfigLoader.loadConfigProperties(context)
                    .getProperty(key, "");
            // The first non-empty value is split on commas. When no key matches, the method
            // returns null.
            if (!strRange.equals("")) {
                range = strRange.split(",");
                break;
            }
        }
        return range;
    }

    /**
     * 取得指定檔案的File Descriptor
     *
     * @param context  Context
     * @param filename 檔案名稱
     * @return 檔案的File Descriptor
     */
    public static FileDescriptor openFileDescriptor(Context context, String filename) {
        FileDescriptor fd = null;
        try {
            // The file is opened from app-private storage. A missing file or an I/O error returns
            // null, and callers must check for it.
            fd = context.openFileInput(filename).getFD();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }
        return fd;
    }

    /**
     * 網路是否連線
     *
     * @param context Context
     * @return network is connect
     */
    public static boolean isNetworkAvailable(Context context) {
        // The network must be both available and connected, so a network that is still connecting
        // counts as offline.
        boolean isConnect = false;
        NetworkInfo nInfo = AppHelper.getActiveNetworkInfo2(context);
        if ((nInfo != null)
                && (true == nInfo.isAvailable())
                && (true == nInfo.isConnected())) {
            isConnect = true;
        }
        return isConnect;
    }

    /**
     * 是否為 WIFI 網路
     *
     * @param context Context
     * @return is wifi
     */
    public static boolean isWifiConnected(Context context) {
        // The result starts true and is cleared when there is no connected network or its type is
        // not TYPE_WIFI; mobile data returns false.
        boolean isWifi = true;

        NetworkInfo nInfo = AppHelper.getActiveNetworkInfo2(context);
        if ((nInfo != null)
                && (true == nInfo.isAvailable())
                && (true == nInfo.isConnected())) {
            // Only the active network's type is checked, so a connected Wi-Fi that is not the
            // default network still returns false.
            if (ConnectivityManager.TYPE_WIFI != nInfo.getType()) {
                isWifi = false;
            }
        } else
            isWifi = false;

        return isWifi;
    }

    /*
     * 取各自頁面 右側功能鍵 代碼
     * @param context Context
	 * @param code 市場代碼
	 * @param type 商品類別
	 * @param frame 自頁面FRAME
     */
    public static String[] getRightMenuCodes(Context context, String code, String type, String frame) {
        // When both code and type are null, only the plain default key is read. Otherwise up to
        // seven prefixed keys are tried before that default.
        String[] menuCode = null;

        if (code == null && type == null) {
            //如果遠端沒傳來市場代號以及類別則僅回傳預設頁面功能
            String property = ConfigLoader.loadConfigProperties(context).getProperty("STOCK_DETAIL_FRAME_RIGHT_MENU_CODE");

            if ((property != null) && (property.length() != 0)) {
                menuCode = property.split(",");
            }
        } else {
            // prefix stays empty unless the market is delayed, and then keys like "_%s_%s_%s"
            // become "__09_S_..." with a double underscore.
            String prefix = "";

            // 判斷商品類型是否為權證
            if (StockTypeUtil.isWarrant(context, type)) {
                type = "WARRANT";
            } else if (isDelayMarket(code)) {
                //市場是否為延遲
                prefix = "DELAY";
            }

            // With code "09", type "S", frame "F1" and hkType "2", the key order is "09_S_F1_",
            // "_S_F1_", "_DELAY_09_S_", "_DELAY_09_", "09_S_", "_S_", "09_", then the plain key,
            // each followed by the suffix. code must be non-null unless type is a warrant, because
            // isDelayMarket switches on it.
            if (ConfigLoader.loadConfigProperties(context).containsKey(String.format("%s_%s_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_CODE", code, type, frame))) {
                // config是否有key支援{市場代號}_{商品類別}_{排版}
                menuCode = ConfigLoader.loadConfigProperties(context).getProperty(String.format("%s_%s_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_CODE", code, type, frame)).split(",");
            } else if (ConfigLoader.loadConfigProperties(context).containsKey(String.format("_%s_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_CODE", type, frame))) {
                // config是否有key支援_{商品類別}_{排版}
                menuCode = ConfigLoader.loadConfigProperties(context).getProperty(String.format("_%s_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_CODE", type, frame)).split(",");
            } else if (ConfigLoader.loadConfigProperties(context).containsKey(String.format("_%s_%s_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_CODE", prefix, code, type))) {
                // config是否有key支援_{前綴}_{市場代號}_{商品類別}
                menuCode = ConfigLoader.loadConfigProperties(context).getProperty(String.format("_%s_%s_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_CODE", prefix, code, type)).split(",");
            } else if (ConfigLoader.loadConfigProperties(context).containsKey(String.format("_%s_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_CODE", prefix, code))) {
                // config是否有key支援_{前綴}_{市場代號}
                menuCode = ConfigLoader.loadConfigProperties(context).getProperty(String.format("_%s_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_CODE", prefix, code)).split(",");
            } else if (ConfigLoader.loadConfigProperties(context).containsKey(String.format("%s_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_CODE", code, type))) {
                // config是否有key支援{市場代號}_{商品類別}
                menuCode = ConfigLoader.loadConfigProperties(context).getProperty(String.format("%s_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_CODE", code, type)).split(",");
            } else if (ConfigLoader.loadConfigProperties(context).containsKey(String.format("_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_CODE", type))) {
                // config是否有key支援_{商品類別}
                menuCode = ConfigLoader.loadConfigProperties(context).getProperty(String.format("_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_CODE", type)).split(",");
            } else if (ConfigLoader.loadConfigProperties(context).containsKey(String.format("%s_STOCK_DETAIL_FRAME_RIGHT_MENU_CODE", code))) {
                // config是否有key支援{市場代號}
                menuCode = ConfigLoader.loadConfigProperties(context).getProperty(String.format("%s_STOCK_DETAIL_FRAME_RIGHT_MENU_CODE", code)).split(",");
            } else {
                // 如果上面都沒有, 就讀預設頁面功能的屬性檔的鍵值
                String property = ConfigLoader.loadConfigProperties(context).getProperty("STOCK_DETAIL_FRAME_RIGHT_MENU_CODE");

                // Only the default branch checks for an empty value. A prefixed key with an empty
                // value splits into [""].
                if ((property != null) && (property.length() != 0)) {
                    menuCode = property.split(",");
                }
            }
        }
        return menuCode;
    }

    /*
     * 取各自頁面 右側功能鍵 代碼
     * @param context Context
	 * @param code 市場代碼
	 * @param type 商品類別
	 * @param frame 自頁面FRAME
     */
    public static String[] getRightMenuV1Codes(Context context, String code, String type, String frame) {
        // This is the same lookup as getRightMenuCodes with the V1_NEW key suffix, except that
        // when both code and type are null it returns null rather than a default list.
        String[] menuCode = null;

        if (code == null && type == null) {
            //如果遠端沒傳來市場代號以及類別則不回傳
        } else {
            String prefix = "";

            // 判斷商品類型是否為權證
            if (StockTypeUtil.isWarrant(context, type)) {
                type = "WARRANT";
            } else if (isDelayMarket(code)) {
                //市場是否為延遲
                prefix = "DELAY";
            }

            // Each branch reloads the properties and formats its key twice, once to test and once
            // to read. Both keys must be built with the same format string and arguments.
            if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("%s_%s_%s_STOCK_DETAIL_FRAME_V1_NEW_RIGHT_MENU_CODE", code, type, frame))) {
                // config是否有key支援{市場代號}_{商品類別}_{排版}
                menuCode = ConfigLoader.loadConfigProperties(context).getProperty(
                        String.format("%s_%s_%s_STOCK_DETAIL_FRAME_V1_NEW_RIGHT_MENU_CODE", code, type, frame)).split(",");
            } else if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("_%s_%s_STOCK_DETAIL_FRAME_V1_NEW_RIGHT_MENU_CODE", type, frame))) {
                // config是否有key支援_{商品類別}_{排版}
                menuCode = ConfigLoader.loadConfigProperties(context)
                        .getProperty(String.format("_%s_%s_STOCK_DETAIL_FRAME_V1_NEW_RIGHT_MENU_CODE", type,
                                frame)).split(",");
            } else if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("_%s_%s_%s_STOCK_DETAIL_FRAME_V1_NEW_RIGHT_MENU_CODE", prefix, code, type))) {
                // config是否有key支援_{前綴}_{市場代號}_{商品類別}
                menuCode = ConfigLoader.loadConfigProperties(context).getProperty(
                        String.format("_%s_%s_%s_STOCK_DETAIL_FRAME_V1_NEW_RIGHT_MENU_CODE", prefix, code, type)).split(",");
            } else if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("_%s_%s_STOCK_DETAIL_FRAME_V1_NEW_RIGHT_MENU_CODE", prefix, code))) {
                // config是否有key支援_{前綴}_{市場代號}
                menuCode = ConfigLoader.loadConfigProperties(context).getProperty(
                        String.format("_%s_%s_STOCK_DETAIL_FRAME_V1_NEW_RIGHT_MENU_CODE", prefix, code)).split(",");
            } else if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("%s_%s_STOCK_DETAIL_FRAME_V1_NEW_RIGHT_MENU_CODE", code, type))) {
                // config是否有key支援{市場代號}_{商品類別}
                menuCode = ConfigLoader
                        .loadConfigProperties(context)
                        .getProperty(
                                String.format("%s_%s_STOCK_DETAIL_FRAME_V1_NEW_RIGHT_MENU_CODE", code, type)).split(",");
            } else if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("_%s_STOCK_DETAIL_FRAME_V1_NEW_RIGHT_MENU_CODE", type))) {
                // config是否有key支援_{商品類別}
                menuCode = ConfigLoader.loadConfigProperties(context).getProperty(String.format("_%s_STOCK_DETAIL_FRAME_V1_NEW_RIGHT_MENU_CODE", type)).split(",");
            } else if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("%s_STOCK_DETAIL_FRAME_V1_NEW_RIGHT_MENU_CODE", code))) {
                // config是否有key支援{市場代號}
                menuCode = ConfigLoader.loadConfigProperties(context).getProperty(String.format("%s_STOCK_DETAIL_FRAME_V1_NEW_RIGHT_MENU_CODE", code)).split(",");
            } else {
                // 如果上面都沒有, 就讀預設頁面功能的屬性檔的鍵值
                String property = ConfigLoader
                        .loadConfigProperties(context)
                        .getProperty("STOCK_DETAIL_FRAME_V1_NEW_RIGHT_MENU_CODE");

                if ((property != null) && (property.length() != 0)) {
                    menuCode = property.split(",");
                }
            }
        }
        return menuCode;
    }

    /*
     * 取各自頁面 右側功能鍵 代碼
     * @param context Context
	 * @param stock	  股票物件
     */
    public static String[] getRightMenuV3Codes(Context context, STKItem stock) {
        // This is driven by the STKItem. Keys use the product code in place of a frame, and there
        // is no delay prefix; only warrants are renamed to WARRANT.
        String[] menuCode = null;

        if (stock.marketType == null && stock.type == null) {
            //如果遠端沒傳來市場代號以及類別則僅回傳預設頁面功能
            String property = ConfigLoader.loadConfigProperties(context).getProperty("STOCK_DETAIL_FRAME_V3_RIGHT_MENU_CODE");
            if ((property != null) && (property.length() != 0)) {
                menuCode = property.split(",");
            }
        } else {
            // A local copy is taken so the WARRANT rename does not change stock.type.
            String type = stock.type;
            // 判斷商品類型是否為權證
            if (StockTypeUtil.isWarrant(context, type)) {
                type = "WARRANT";
            }

            // With marketType "01", type "S" and code "2330", the keys tried are "01_S_2330_",
            // "_S_2330_", "01_S_", "_S_", "01_", then the plain key, each with the V3 suffix.
            if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("%s_%s_%s_STOCK_DETAIL_FRAME_V3_RIGHT_MENU_CODE", stock.marketType, type, stock.code))) {
                // 是否有key支援{市場代號}_{商品類別}_{商品代號}
                menuCode = ConfigLoader
                        .loadConfigProperties(context)
                        .getProperty(
                                String.format("%s_%s_%s_STOCK_DETAIL_FRAME_V3_RIGHT_MENU_CODE", stock.marketType, type, stock.code)).split(",");
            } else if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("_%s_%s_STOCK_DETAIL_FRAME_V3_RIGHT_MENU_CODE", type, stock.code))) {
                // 是否有key支援_{商品類別}_{商品代號}
                menuCode = ConfigLoader.loadConfigProperties(context).getProperty(String.format("_%s_%s_STOCK_DETAIL_FRAME_V3_RIGHT_MENU_CODE", type, stock.code)).split(",");
            } else if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("%s_%s_STOCK_DETAIL_FRAME_V3_RIGHT_MENU_CODE", stock.marketType, type))) {
                // 是否有key支援{市場代號}_{商品類別}
                menuCode = ConfigLoader.loadConfigProperties(context).getProperty(String.format("%s_%s_STOCK_DETAIL_FRAME_V3_RIGHT_MENU_CODE", stock.marketType, type)).split(",");
            } else if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("_%s_STOCK_DETAIL_FRAME_V3_RIGHT_MENU_CODE", type))) {
                // 是否有key支援_{商品類別}
                menuCode = ConfigLoader.loadConfigProperties(context).getProperty(String.format("_%s_STOCK_DETAIL_FRAME_V3_RIGHT_MENU_CODE", type)).split(",");
            } else if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("%s_STOCK_DETAIL_FRAME_V3_RIGHT_MENU_CODE", stock.marketType))) {
                // 是否有key支援{市場代號}
                menuCode = ConfigLoader.loadConfigProperties(context).getProperty(String.format("%s_STOCK_DETAIL_FRAME_V3_RIGHT_MENU_CODE", stock.marketType)).split(",");
            } else {
                // 如果上面都沒有, 就讀預設頁面功能的屬性檔的鍵值
                String property = ConfigLoader
                        .loadConfigProperties(context)
                        .getProperty("STOCK_DETAIL_FRAME_V3_RIGHT_MENU_CODE");

                if ((property != null) && (property.length() != 0)) {
                    menuCode = property.split(",");
                }
            }
        }
        return menuCode;
    }

    /*
     * 取各自頁面 右側功能鍵 代碼
     * @param context Context
	 * @param code 市場代碼
	 * @param type 商品類別
	 * @param frame 自頁面FRAME
     */
    public static String[] getRightMenuNewWindowCodes(Context context, String code, String type, String frame) {
        // This is the same lookup as getRightMenuCodes but with the RIGHT_MENU_NEW_WINDOW suffix,
        // including the default used when both code and type are null.
        String[] menuCode = null;

        if (code == null && type == null) {
            //如果遠端沒傳來市場代號以及類別則僅回傳預設頁面功能
            String property = ConfigLoader.loadConfigProperties(context).getProperty("STOCK_DETAIL_FRAME_RIGHT_MENU_NEW_WINDOW");

            if ((property != null) && (property.length() != 0)) {
                menuCode = property.split(",");
            }
        } else {
            String prefix = "";

            // 判斷商品類型是否為權證
            if (StockTypeUtil.isWarrant(context, type)) {
                type = "WARRANT";
            } else if (isDelayMarket(code)) {
                //市場是否為延遲
                prefix = "DELAY";
            }

            // The key order matches getRightMenuCodes, so a config that defines a code list and a
            // name list for the same product gets them from the same key level.
            if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("%s_%s_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_NEW_WINDOW", code, type, frame))) {
                // config是否有key支援{市場代號}_{商品類別}_{排版}
                menuCode = ConfigLoader.loadConfigProperties(context).getProperty(
                        String.format("%s_%s_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_NEW_WINDOW", code, type, frame)).split(",");
            } else if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("_%s_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_NEW_WINDOW", type, frame))) {
                // config是否有key支援_{商品類別}_{排版}
                menuCode = ConfigLoader.loadConfigProperties(context)
                        .getProperty(String.format("_%s_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_NEW_WINDOW", type,
                                frame)).split(",");
            } else if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("_%s_%s_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_NEW_WINDOW", prefix, code, type))) {
                // config是否有key支援_{前綴}_{市場代號}_{商品類別}
                menuCode = ConfigLoader.loadConfigProperties(context).getProperty(
                        String.format("_%s_%s_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_NEW_WINDOW", prefix, code, type)).split(",");
            } else if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("_%s_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_NEW_WINDOW", prefix, code))) {
                // config是否有key支援_{前綴}_{市場代號}
                menuCode = ConfigLoader.loadConfigProperties(context).getProperty(
                        String.format("_%s_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_NEW_WINDOW", prefix, code)).split(",");
            } else if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("%s_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_NEW_WINDOW", code, type))) {
                // config是否有key支援{市場代號}_{商品類別}
                menuCode = ConfigLoader
                        .loadConfigProperties(context)
                        .getProperty(
                                String.format("%s_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_NEW_WINDOW", code, type)).split(",");
            } else if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_NEW_WINDOW", type))) {
                // config是否有key支援_{商品類別}
                menuCode = ConfigLoader.loadConfigProperties(context).getProperty(String.format("_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_NEW_WINDOW", type)).split(",");
            } else if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("%s_STOCK_DETAIL_FRAME_RIGHT_MENU_NEW_WINDOW", code))) {
                // config是否有key支援{市場代號}
                menuCode = ConfigLoader.loadConfigProperties(context).getProperty(String.format("%s_STOCK_DETAIL_FRAME_RIGHT_MENU_NEW_WINDOW", code)).split(",");
            } else {
                // 如果上面都沒有, 就讀預設頁面功能的屬性檔的鍵值
                String property = ConfigLoader
                        .loadConfigProperties(context)
                        .getProperty("STOCK_DETAIL_FRAME_RIGHT_MENU_NEW_WINDOW");

                if ((property != null) && (property.length() != 0)) {
                    menuCode = property.split(",");
                }
            }
        }
        return menuCode;
    }

    /*
     * 取各自頁面 右側功能鍵 名稱
     * @param context Context
	 * @param code 市場代碼
	 * @param type 商品類別
	 * @param frame 自頁面FRAME
     */
    public static String[] getRightMenuV1NewNames(Context context, String code, String type, String frame) {
        // When both code and type are null the result is null. Otherwise the names come from the
        // same key order as getRightMenuV1Codes, using the _NAME suffix.
        String[] menuName = null;

        if (code == null && type == null) {
            //如果遠端沒傳來市場代號以及類別則不回傳
        } else if (code == null && type == null) {
            //如果遠端沒傳來市場代號以及類別則僅回傳預設頁面功能
            String property = ConfigLoader
                    .loadConfigProperties(context)
                    .getProperty(
                            "STOCK_DETAIL_FRAME_V1_NEW_RIGHT_MENU_NAME");

            if ((property != null) && (property.length() != 0)) {
                menuName = property.split(",");
            }
        } else {
            String prefix = "";

            // 判斷商品類型是否為權證
            if (StockTypeUtil.isWarrant(context, type)) {
                type = "WARRANT";
            } else if (isDelayMarket(code)) {
                //市場是否為延遲
                prefix = "DELAY";
            }

            // Warrant and delay handling has already rewritten type and prefix, so these keys line
            // up with the ones getRightMenuV1Codes builds.
            if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("%s_%s_%s_STOCK_DETAIL_FRAME_V1_NEW_RIGHT_MENU_NAME", code, type, frame))) {
                // config是否有key支援{市場代號}_{商品類別}_{排版}
                menuName = ConfigLoader.loadConfigProperties(context).getProperty(
                        String.format("%s_%s_%s_STOCK_DETAIL_FRAME_V1_NEW_RIGHT_MENU_NAME", code, type, frame)).split(",");
            } else if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("_%s_%s_STOCK_DETAIL_FRAME_V1_NEW_RIGHT_MENU_NAME", type, frame))) {
                // config是否有key支援_{商品類別}_{排版}
                menuName = ConfigLoader.loadConfigProperties(context)
                        .getProperty(String.format("_%s_%s_STOCK_DETAIL_FRAME_V1_NEW_RIGHT_MENU_NAME", type,
                                frame)).split(",");
            } else if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("_%s_%s_%s_STOCK_DETAIL_FRAME_V1_NEW_RIGHT_MENU_NAME", prefix, code, type))) {
                // config是否有key支援_{前綴}_{市場代號}_{商品類別}
                menuName = ConfigLoader.loadConfigProperties(context).getProperty(
                        String.format("_%s_%s_%s_STOCK_DETAIL_FRAME_V1_NEW_RIGHT_MENU_NAME", prefix, code, type)).split(",");
            } else if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("_%s_%s_STOCK_DETAIL_FRAME_V1_NEW_RIGHT_MENU_NAME", prefix, code))) {
                // config是否有key支援_{前綴}_{市場代號}
                menuName = ConfigLoader.loadConfigProperties(context).getProperty(
                        String.format("_%s_%s_STOCK_DETAIL_FRAME_V1_NEW_RIGHT_MENU_NAME", prefix, code)).split(",");
            } else if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("%s_%s_STOCK_DETAIL_FRAME_V1_NEW_RIGHT_MENU_NAME", code, type))) {
                // config是否有key支援{市場代號}_{商品類別}
                menuName = ConfigLoader
                        .loadConfigProperties(context)
                        .getProperty(
                                String.format("%s_%s_STOCK_DETAIL_FRAME_V1_NEW_RIGHT_MENU_NAME", code, type)).split(",");
            } else if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("_%s_STOCK_DETAIL_FRAME_V1_NEW_RIGHT_MENU_NAME", type))) {
                // config是否有key支援_{商品類別}
                menuName = ConfigLoader.loadConfigProperties(context).getProperty(String.format("_%s_STOCK_DETAIL_FRAME_V1_NEW_RIGHT_MENU_NAME", type)).split(",");
            } else if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("%s_STOCK_DETAIL_FRAME_V1_NEW_RIGHT_MENU_NAME", code))) {
                // config是否有key支援{市場代號}
                menuName = ConfigLoader.loadConfigProperties(context).getProperty(String.format("%s_STOCK_DETAIL_FRAME_V1_NEW_RIGHT_MENU_NAME", code)).split(",");
            } else {
                // 如果上面都沒有, 就讀預設頁面功能的屬性檔的鍵值
                String property = ConfigLoader
                        .loadConfigProperties(context)
                        .getProperty("STOCK_DETAIL_FRAME_V1_NEW_RIGHT_MENU_NAME");

                if ((property != null) && (property.length() != 0)) {
                    menuName = property.split(",");
                }
            }
        }
        return menuName;
    }

    /*
     * 取各自頁面 右側功能鍵 名稱
     * @param context Context
	 * @param code 市場代碼
	 * @param type 商品類別
	 * @param frame 自頁面FRAME
     */
    public static String[] getRightMenuNames(Context context, String code, String type, String frame) {
        // When both code and type are null the result is null. Otherwise the names come from the
        // key order used by getRightMenuCodes, with the _NAME suffix.
        String[] menuName = null;

        if (code == null && type == null) {
            //如果遠端沒傳來市場代號以及類別則不回傳
        } else if (code == null && type == null) {
            //如果遠端沒傳來市場代號以及類別則僅回傳預設頁面功能
            String property = ConfigLoader
                    .loadConfigProperties(context)
                    .getProperty(
                            "STOCK_DETAIL_FRAME_RIGHT_MENU_NAME");

            if ((property != null) && (property.length() != 0)) {
                menuName = property.split(",");
            }
        } else {
            String prefix = "";

            // 判斷商品類型是否為權證
            if (StockTypeUtil.isWarrant(context, type)) {
                type = "WARRANT";
            } else if (isDelayMarket(code)) {
                //市場是否為延遲
                prefix = "DELAY";
            }

            // For the same code, type and frame, the first level that has a code key should also
            // have a name key; otherwise names and codes come from different levels.
            if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("%s_%s_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_NAME", code, type, frame))) {
                // config是否有key支援{市場代號}_{商品類別}_{排版}
                menuName = ConfigLoader.loadConfigProperties(context).getProperty(
                        String.format("%s_%s_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_NAME", code, type, frame)).split(",");
            } else if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("_%s_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_NAME", type, frame))) {
                // config是否有key支援_{商品類別}_{排版}
                menuName = ConfigLoader.loadConfigProperties(context)
                        .getProperty(String.format("_%s_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_NAME", type,
                                frame)).split(",");
            } else if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("_%s_%s_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_NAME", prefix, code, type))) {
                // config是否有key支援_{前綴}_{市場代號}_{商品類別}
                menuName = ConfigLoader.loadConfigProperties(context).getProperty(
                        String.format("_%s_%s_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_NAME", prefix, code, type)).split(",");
            } else if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("_%s_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_NAME", prefix, code))) {
                // config是否有key支援_{前綴}_{市場代號}
                menuName = ConfigLoader.loadConfigProperties(context).getProperty(
                        String.format("_%s_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_NAME", prefix, code)).split(",");
            } else if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("%s_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_NAME", code, type))) {
                // config是否有key支援{市場代號}_{商品類別}
                menuName = ConfigLoader
                        .loadConfigProperties(context)
                        .getProperty(
                                String.format("%s_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_NAME", code, type)).split(",");
            } else if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_NAME", type))) {
                // config是否有key支援_{商品類別}
                menuName = ConfigLoader.loadConfigProperties(context).getProperty(String.format("_%s_STOCK_DETAIL_FRAME_RIGHT_MENU_NAME", type)).split(",");
            } else if (ConfigLoader
                    .loadConfigProperties(context)
                    .containsKey(
                            String.format("%s_STOCK_DETAIL_FRAME_RIGHT_MENU_NAME", code))) {
                // config是否有key支援{市場代號}
                menuName = ConfigLoader.loadConfigProperties(context).getProperty(String.format("%s_STOCK_DETAIL_FRAME_RIGHT_MENU_NAME", code)).split(",");
            } else {
                // 如果上面都沒有, 就讀預設頁面功能的屬性檔的鍵值
                String property = ConfigLoader
                        .loadConfigProperties(context)
                        .getProperty("STOCK_DETAIL_FRAME_RIGHT_MENU_NAME");

                if ((property != null) && (property.length() != 0)) {
                    menuName = property.split(",");
                }
            }
        }
        return menuName;
    }

    /**
     * 依 bundle 中的 FRAME 參數取得上方或下方頁面的狀態值
     */
    public static int getFrameType(Bundle bundle) {
        // The bundle must contain FRAME, or the method throws IllegalArgumentException. The return
        // value is the stored composite page for the up or down frame.
        int stateValue;
        if (bundle.getString("FRAME") == null)
            throw new IllegalArgumentException("沒有Frame參數");

        // The comparison below uses exact equals on this text, trailing space included, so any
        // other FRAME value selects the down page.
        final String upFrameId = "FRAME_UP ";
        //检查是否為upFrame
        boolean isLoadingForUpFrame = bundle.getString("FRAME").equals(upFrameId);
        // Bundle.getInt returns 0 when the page key has never been stored.
        if (isLoadingForUpFrame)
            stateValue = FunctionState.stateBundle.getInt(ConfigKeys.compositeUpPage);
        else
            stateValue = FunctionState.stateBundle.getInt(ConfigKeys.compositeDownPage);
        return stateValue;
    }


    /**
     * 将传送过来的內容压入栈中
     *
     * @param compositeIntent 传入一个bundle容器物件
     **/
    public static void pushBackStackBundle(final Bundle compositeIntent) {

        //判断原本的state是否包含stack key值
        ArrayList<Bundle> history = null;
        // The stack is an ArrayList of bundles stored under compositeItem. The first push creates
        // it, and every push writes it back at the end.
        if (FunctionState.stateBundle.containsKey(ConfigKeys.compositeItem))
            history = FunctionState.stateBundle.getParcelableArrayList(ConfigKeys.compositeItem);
        else //若无则建立容器
            history = new ArrayList<Bundle>();

        //依序存入bundle中
        Bundle uniBundle = new Bundle();
        // stockList, the display strings and the code index table are built in one pass so that
        // their indexes line up.
        ArrayList<STKItem> stockList = new ArrayList<STKItem>();
        ArrayList<String> stkDefaultColumtint = new ArrayList<String>();
        ArrayList<Integer> stkColumintInt = new ArrayList<Integer>();

        if (compositeIntent.containsKey("ItemSet")) {
            ArrayList<STKItem> stkItems = compositeIntent.getParcelableArrayList("ItemSet");

            for (STKItem stkItem : stkItems) {
                // Each incoming item is merged into a new STKItem through
                // StockItemUtils.mergeItemTracked, and the stack stores the new items.
                STKItem copyItem = new STKItem();
                StockItemUtils.mergeItemTracked(copyItem, stkItem, true);
                stockList.add(copyItem);
                StringBuilder sb = new StringBuilder();
                // Each entry is "code,name,marketType". A null name falls back to the code and a
                // null market to the text "null", so code "2330" with no name or market gives
                // "2330,2330,null".
                sb.append(copyItem.code).append(",").append((copyItem.name == null) ? copyItem.code : copyItem.name).append(",").append((copyItem.marketType == null) ? "null" : copyItem.marketType);
                stkDefaultColumtint.add(sb.toString());
            }

        }
        // A missing ItemPosition means the first item. A negative position would make
        // stockList.get throw.
        int position = 0;
        if (compositeIntent.containsKey("ItemPosition")) {
            position = compositeIntent.getInt("ItemPosition");
        }
        // The table maps each code to its index. If a code appears twice, the later index wins.
        Bundle table = new Bundle();
        for (int i = 0; i < stockList.size(); i++) {
            // 存入个商品的索引位置
            table.putInt(stockList.get(i).code, i);
        }

        //当前指向
        if (stockList.isEmpty()) {
            // An empty list still yields a current item: a placeholder with code "POW00" at
            // position 0, so readers of compositeItemData never get null.
            STKItem temItem = new STKItem();
            temItem.code = "POW00";
            uniBundle.putParcelable(ConfigKeys.compositeItemData, temItem);
            uniBundle.putInt(ConfigKeys.compositeItemPosition, 0);
        } else if (position >= stockList.size()) {
            // A position past the end is clamped to the last item; for example, three items with
            // position 5 select index 2.
            int correctPos = stockList.size() - 1;
            uniBundle.putParcelable(ConfigKeys.compositeItemData, stockList.get(correctPos));
            uniBundle.putInt(ConfigKeys.compositeItemPosition, correctPos);
        } else {
            uniBundle.putParcelable(ConfigKeys.compositeItemData, stockList.get(position));
            uniBundle.putInt(ConfigKeys.compositeItemPosition, position);
        }

        //堆叠内部套用所需参数
        uniBundle.putParcelableArrayList(ConfigKeys.compositeItemList, stockList);
        // The table lets a reader turn a code back into its position in compositeItemList without
        // a search.
        uniBundle.putBundle(ConfigKeys.compositeItemTable, table);
        uniBundle.putStringArrayList(ConfigKeys.compositeItemDatas, stkDefaultColumtint);
        // The new entry goes on top of the stack, where peekBackStackBundle reads it.
        history.add(uniBundle);

        // Writing back is required when history was created in this call, because otherwise
        // stateBundle would not hold it.
        FunctionState.stateBundle.putParcelableArrayList(ConfigKeys.compositeItem, history);
    }


    public static Bundle peekBackStackBundle() {

        // The top entry is returned without being removed. The result is null when nothing was
        // pushed or the stack is empty.
        Bundle result = null;
        if (FunctionState.stateBundle.containsKey(ConfigKeys.compositeItem)) {
            ArrayList<Bundle> history = FunctionState.stateBundle.getParcelableArrayList(ConfigKeys.compositeItem);
            final int currentBundleIdx = history.size() - 1;
            if (currentBundleIdx >= 0)
                result = history.get(currentBundleIdx);
        }
        return result;
    }

    public static void popBackStackBundle() {
        // The last element is removed from the list read out of stateBundle. An empty or absent
        // stack is left as it is.
        if (FunctionState.stateBundle.containsKey(ConfigKeys.compositeItem)) {
            ArrayList<Bundle> history = FunctionState.stateBundle.getParcelableArrayList(ConfigKeys.compositeItem);
            int currentIndexBundle = history.size() - 1;
            if (currentIndexBundle >= 0)
                history.remove(currentIndexBundle);
        }
    }

    public static void showAlertDialog(Activity rootActivity, String message) {
        // A cancelable OK dialog is shown at once, so the call must come from the UI thread.
        DialogUtils.createOkDialogCancelable(rootActivity,
                message, new DismissDialogListener(), false).show();
    }

    /**
     * 建立狀態的文字
     * @param stkItem 商品物件
     * @param msgProp 資訊文字對應集合
     * @return 狀態的文字
     */
    public static String buildStatusTags(STKItem stkItem, Properties msgProp) {

        // A null item gives status "0". Reading productStatus then throws inside the try, the
        // flags stay 0, and the result is "".
        String status = (stkItem == null) ? "0" : stkItem.tradeStatus;

        StringBuilder statusContent = new StringBuilder("");

        boolean isInnerNonEmpty = false;

        // productStatus is parsed as a decimal bit set. Text that does not parse leaves every flag
        // clear.
        long statusFlags = 0;
        try {
            // For example, "129" is 0x81, which sets bit 1 and bit 0x80, giving SUSPENDED_TRADE
            // then CAN_FIRST_SELL.
            statusFlags = Long.parseLong(stkItem.productStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Trade status values 2 to 5 add the dispose tag, and 1, 3 and 5 add the notice tag.
        // Values 3 and 5 give both, dispose first.
        if (status != null && !status.equals("0")) {
            if (status.equals("2")
                    || status.equals("3")
                    || status.equals("4")
                    || status.equals("5")) {
                statusContent.append(msgProp.getProperty("CLASS_DISPOSE"));
                // The flag makes a comma appear only between tags, never before the first one.
                isInnerNonEmpty = true;
            }
            if (status.equals("1")
                    || status.equals("3")
                    || status.equals("5")) {
                if (isInnerNonEmpty)
                    statusContent.append(",");
                statusContent.append(msgProp.getProperty("CLASS_NOTICE"));
                isInnerNonEmpty = true;
            }
        }

        // 例外
        if ((statusFlags & 0x20L) > 0) {
            // Tags are joined with commas, so message texts must not contain commas or
            // buildStyledStatus will split them into extra tags.
            if (isInnerNonEmpty)
                statusContent.append(",");
            statusContent.append(msgProp.getProperty("PROMOTE_EXCEPTION"));
            isInnerNonEmpty = true;
        }

        // 特別例外
        if ((statusFlags & 0x40L) > 0) {
            if (isInnerNonEmpty)
                statusContent.append(",");
            statusContent.append(msgProp.getProperty("PARTICULAR_EXCEPTION"));
            isInnerNonEmpty = true;
        }

        // 增加上下限
        if ((statusFlags & 4L) > 0) {
            if (isInnerNonEmpty)
                statusContent.append(",");
            statusContent.append(msgProp.getProperty("INCREASE_UP"));
            isInnerNonEmpty = true;
        }

        // 減少上下限
        if ((statusFlags & 2L) > 0) {
            if (isInnerNonEmpty)
                statusContent.append(",");
            statusContent.append(msgProp.getProperty("INCREASE_DN"));
            isInnerNonEmpty = true;
        }

        // 非十元股票
        if ((statusFlags & 0x10L) > 0) {
            if (isInnerNonEmpty) {
                statusContent.append(",");
            }

            statusContent.append(msgProp.getProperty("NOT_TEN_DOLLAR"));
            isInnerNonEmpty = true;
        }

        // 停止交易
        if ((statusFlags & 1L) > 0) {
            if (isInnerNonEmpty)
                statusContent.append(",");
            statusContent.append(msgProp.getProperty("SUSPENDED_TRADE"));
            isInnerNonEmpty = true;
        }

        // 延遲開盤
        if ((statusFlags & 0x800L) > 0) {
            if (isInnerNonEmpty)
                statusContent.append(",");
            statusContent.append(msgProp.getProperty("DELAY_OPEN"));
            isInnerNonEmpty = true;
        }

        // 延遲收盤
        if ((statusFlags & 8L) > 0) {
            if (isInnerNonEmpty)
                statusContent.append(",");
            statusContent.append(msgProp.getProperty("DELAY_CLOSE"));
            isInnerNonEmpty = true;
        }

        // 現股當沖
        if ((statusFlags & 0x80L) > 0) {
            // Bit 0x80 always adds one tag, and bit 0x200 only chooses which text it uses.
            String dealText = "";

            // 即時現股當沖
            if ((statusFlags & 0x200L) > 0) {
                // With both 0x80 and 0x200 set (for example 640) the text is CAN_REALTIME_SELL;
                // with only 0x80 set it is CAN_FIRST_SELL.
                dealText = msgProp.getProperty("CAN_REALTIME_SELL");
            } else {
                dealText = msgProp.getProperty("CAN_FIRST_SELL");
            }

            if (isInnerNonEmpty)
                statusContent.append(",");
            statusContent.append(dealText);
            isInnerNonEmpty = true;
        }

        // 處置
        if ((statusFlags & 0x400L) > 0
                && stkItem.statusText != null) {
            // The 0x400 tag uses the item's own statusText and is left out when that text is null.
            if (isInnerNonEmpty)
                statusContent.append(",");
            statusContent.append(stkItem.statusText);
        }

        // An empty string means no tag applied, and buildStyledStatus returns early in that case.
        return statusContent.toString();
    }

    /**
     * 取得狀態的顏色
     * @param stkItem 股票物件
     * @return 狀態的顏色
     */
    public static int[] getStatusColors(STKItem stkItem) {
        // Status and flags are parsed exactly as in buildStatusTags. A null item or unparsable
        // flags leave every slot white.
        String status = (stkItem == null) ? "0" : stkItem.tradeStatus;

        long statusFlags = 0;
        try {
            statusFlags = Long.parseLong(stkItem.productStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // index advances once for each condition that holds, in the tag order of buildStatusTags.
        // colors has one slot for each condition below, and any slot not filled stays white.
        int index = 0;
        // Twelve slots match the twelve conditions below, counting the two trade-status tests
        // separately.
        int[] colors = new int[12];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.WHITE;
        }

        // Both trade-status conditions are red, so their order inside this block does not change
        // the colours.
        if (status != null && !status.equals("0")) {
            if (status.equals("1")
                    || status.equals("3")
                    || status.equals("5")) {
                colors[index] = Color.RED;
                index++;
            }

            if (status.equals("2")
                    || status.equals("3")
                    || status.equals("4")
                    || status.equals("5")) {
                colors[index] = Color.RED;
                index++;
            }
        }

        // 例外
        if ((statusFlags & 0x20L) > 0) {
            colors[index] = Color.RED;
            index++;
        }

        //特别例外
        if ((statusFlags & 0x40L) > 0) {
            colors[index] = Color.RED;
            index++;
        }

        // 增加上下限
        if ((statusFlags & 4L) > 0) {
            colors[index] = Color.RED;
            index++;
        }

        // 減少上下限
        if ((statusFlags & 2L) > 0) {
            // Bit 2 is the only condition that uses green, so a tag produced by bit 2 is the one
            // drawn green.
            colors[index] = Color.GREEN;
            index++;
        }

        // 非十元股票
        if ((statusFlags & 0x10L) > 0) {
            // White is written anyway so that bit 0x10 still uses up a slot and the tags after it
            // keep their matching colours.
            colors[index] = Color.WHITE;
            index++;
        }

        // 停止交易
        if ((statusFlags & 1L) > 0) {
            // For flags 129, index 0 turns yellow for bit 1 and index 1 turns yellow for bit 0x80,
            // matching the two tags buildStatusTags gives.
            colors[index] = Color.YELLOW;
            index++;
        }

        // 延遲開盤
        if ((statusFlags & 0x800L) > 0) {
            colors[index] = Color.YELLOW;
            index++;
        }

        // 延遲收盤
        if ((statusFlags & 8L) > 0) {
            colors[index] = Color.YELLOW;
            index++;
        }

        // 現股當沖
        if ((statusFlags & 0x80L) > 0) {
            colors[index] = Color.YELLOW;
            index++;
        }

        // 處置
        if ((statusFlags & 0x400L) > 0) {
            colors[index] = Color.YELLOW;
            index++;
        }

        // Slots past the last condition that applied stay white.
        return colors;
    }

    /**
     * 以不同顏色組成狀態文字
     * @param stkItem     股票物件
     * @param msgProp 資訊文字對應集合
     * @return 狀態文字
     */
    public static CharSequence buildStyledStatus(STKItem stkItem, Properties msgProp) {
        CharSequence delayContentText = "";

        String delayContent = buildStatusTags(stkItem, msgProp);
        // When there are no tags, an empty text is returned and no colours are computed.
        if (delayContent.equals("")) return delayContentText;

        // The colours come from the same item, so index i here matches tag i from the split below.
        int[] colors = getStatusColors(stkItem);

        // The tag text is split on commas, so its indexes match the colour array.
        String[] tags = delayContent.split(",");

        SpannableStringBuilder statusBuffer = new SpannableStringBuilder();

        // Only the first min(tags, colours) tags are written; there is a colour slot for every
        // possible tag.
        int minLength = Math.min(tags.length, colors.length);
        for (int i = 0; i < minLength; i++) {

            // start is the span origin. For tags after the first it moves past the comma written
            // below.
            int start = statusBuffer.length();
            //分隔符號
            if (start > 0) {
                // Separators are white whatever colour the tags around them have.
                statusBuffer.append(",");
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.WHITE);
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps a span from growing over text appended after it.
                // For tags "A,B" the spans are A at 0–1, the comma at 1–2 and B at 2–3.
                statusBuffer.setSpan(foregroundColorSpan, start, start + ",".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = start + ",".length();
            }

            //狀態文字
            statusBuffer.append(tags[i]);
            // Tag i gets colour i. For flags 129, both tags are drawn yellow.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(colors[i]);
            statusBuffer.setSpan(foregroundColorSpan, start, start + tags[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The builder is returned as a CharSequence, so it keeps its spans when set on a TextView.
        return statusBuffer;
    }


    /**
     * 取得目前市場選單對應的MenuIcon
     *
     * @param command MenuItem id
     * @return 對應的MenuIcon
     */
    public static int getMenuIconId(String command) {
        // 傳入的Function id
        int resId = -1;

        // Only a null command returns -1. Any unmatched command falls through to the international
        // icon.
        if (command == null) {
            return resId;
        }

        // The prefix tests run before the exact matches, so "GID_3" and "STK_01_2330" are handled
        // here.
        if (command.startsWith("GID_")) { // 自選清單
            resId = DrawableRes.btn_menu_finance_list;
        } else if (command.startsWith("STK_")) { // 加入自選清單
            resId = DrawableRes.btn_menu_after_stock_information;
        } else if (command.equals("MENU_I1")) { // 外匯指數
            // MENU_I1 is the only command whose icon depends on AppState.productType.
            if (AppState.productType == 100002) {
                resId = DrawableRes.btn_menu_hk;
            } else {
                resId = DrawableRes.btn_menu_index_quote;
            }
        } else if (command.equals("MENU_I2")) { // 類股報價
            resId = DrawableRes.btn_menu_type_quote;
        } else if (command.equals("MENU_I3")) { // 個股報價
            resId = DrawableRes.btn_menu_finance_list;
        } else if (command.equals("MENU_I4")) { // 期貨報價
            resId = DrawableRes.btn_menu_future;
        } else if (command.equals("MENU_I5")) { // 選擇權
            resId = DrawableRes.btn_menu_option;
        } else if (command.equals("MENU_I6")) { // 國際期貨
            resId = DrawableRes.btn_menu_international;
        } else if (command.equals("MENU_I7")) { // 個股新聞
            resId = DrawableRes.btn_menu_finance_news;
        } else if (command.equals("MENU_I9")) { // 海外新聞
            resId = DrawableRes.btn_menu_after_stock_information;
        } else if (command.equals("MENU_I25")) { // 智慧選股
            resId = DrawableRes.btn_menu_smart_choose_stock;
        } else if (command.equals("MENU_I15")) { // 決策高手
            resId = DrawableRes.btn_menu_decision;
        } else if (command.equals("MENU_I30")) { // 個人訊息
            resId = DrawableRes.btn_menu_personal_message;
        } else if (command.equals("MENU_I18")) { // 權證選單
            resId = DrawableRes.btn_menu_warrant;
        } else if (command.equals("MENU_I10")) { // 個股委託
            resId = DrawableRes.btn_menu_phone_order;
        } else if (command.equals("MENU_I19")) { // 警示設定
            resId = DrawableRes.btn_menu_alert_setting;
        } else if (command.equals("MENU_I12")) { // 系統設定
            resId = DrawableRes.btn_menu_system_setting;
        } else if (command.equals("MENU_I13") || command.equals("MENU_I201")) { // 國際指數
            resId = DrawableRes.btn_menu_international;
        } else if (command.equals("MENU_I16")) { // 基本資料
            resId = DrawableRes.btn_menu_foundation_information;
        } else if (command.equals("MENU_I22")) { // 理財規劃
            resId = DrawableRes.btn_menu_finance_investment;
        } else if (command.equals("MENU_I204")) { // 背景作業
            resId = DrawableRes.btn_menu_international;
        } else if (command.equals("More_Up")) { // 更多功能
            // This mapping is crossed: More_Up gets the down icon and More_Down gets the up icon.
            resId = DrawableRes.btn_tab_more_down;
        } else if (command.equals("More_Down")) { // 更多功能(menu id與原來相反)
            resId = DrawableRes.btn_tab_more_up;
        } else if (command.equals("C_MENU_1")) {
            // 盤勢分析
            resId = DrawableRes.btn_menu_index_quote;
        } else if (command.equals("C_MENU_2")) {
            // 台股新聞
            resId = DrawableRes.btn_menu_cn_news;
        } else if (command.equals("C_MENU_3")) {
            // ETF快搜
            resId = DrawableRes.btn_menu_hot_order;
        } else if (command.equals("C_MENU_4")) {
            // 我的訊息
            resId = DrawableRes.btn_menu_message;
        } else if (command.equals("C_MENU_5")) {
            // 海外新聞
            resId = DrawableRes.btn_menu_after_stock_information;
        } else {
            // Unknown commands share the international icon with MENU_I6, MENU_I13, MENU_I201 and
            // MENU_I204.
            resId = DrawableRes.btn_menu_international;
        }
        return resId;
    }

    /**
     * 取得目前市場選單對應的普通狀態MenuIcon
     *
     * @param command MenuItem id
     * @return 對應的普通狀態MenuIcon
     */
    public static int getMenuNormalIconId(String command) {
        // 傳入的Function id
        int resId = -1;

        // This must map each command the same way as getMenuIconId, using the _normal drawable. A
        // command added to one of the three icon methods must be added to all of them.
        if (command == null) {
            return resId;
        }

        // Prefix tests come first here as well, so a GID_ or STK_ command gets its icon from this
        // branch.
        if (command.startsWith("GID_")) { // 自選清單
            resId = DrawableRes.btn_menu_finance_list_normal;
        } else if (command.startsWith("STK_")) { // 加入自選清單
            resId = DrawableRes.btn_menu_after_stock_information_normal;
        } else if (command.equals("MENU_I1")) { // 外匯指數
            if (AppState.productType == 100002) {
                resId = DrawableRes.btn_menu_hk_normal;
            } else {
                resId = DrawableRes.btn_menu_index_quote_normal;
            }
        } else if (command.equals("MENU_I2")) { // 類股報價
            resId = DrawableRes.btn_menu_type_quote_normal;
        } else if (command.equals("MENU_I3")) { // 個股報價
            resId = DrawableRes.btn_menu_finance_list_normal;
        } else if (command.equals("MENU_I4")) { // 期貨報價
            resId = DrawableRes.btn_menu_future_normal;
        } else if (command.equals("MENU_I5")) { // 選擇權
            resId = DrawableRes.btn_menu_option_normal;
        } else if (command.equals("MENU_I6")) { // 國際期貨
            resId = DrawableRes.btn_menu_international_normal;
        } else if (command.equals("MENU_I7")) { // 個股新聞
            resId = DrawableRes.btn_menu_finance_news_normal;
        } else if (command.equals("MENU_I9")) { // 海外新聞
            resId = DrawableRes.btn_menu_after_stock_information_normal;
        } else if (command.equals("MENU_I25")) { // 智慧選股
            resId = DrawableRes.btn_menu_smart_choose_stock_normal;
        } else if (command.equals("MENU_I15")) { // 決策高手
            resId = DrawableRes.btn_menu_decision_normal;
        } else if (command.equals("MENU_I30")) { // 個人訊息
            resId = DrawableRes.btn_menu_personal_message_normal;
        } else if (command.equals("MENU_I18")) { // 權證選單
            resId = DrawableRes.btn_menu_warrant_normal;
        } else if (command.equals("MENU_I10")) { // 個股委託
            resId = DrawableRes.btn_menu_phone_order_normal;
        } else if (command.equals("MENU_I19")) { // 警示設定
            resId = DrawableRes.btn_menu_alert_setting_normal;
        } else if (command.equals("MENU_I12")) { // 系統設定
            resId = DrawableRes.btn_menu_system_setting_normal;
        } else if (command.equals("MENU_I13") || command.equals("MENU_I201")) { // 國際指數
            resId = DrawableRes.btn_menu_international_normal;
        } else if (command.equals("MENU_I16")) { // 基本資料
            resId = DrawableRes.btn_menu_foundation_information_normal;
        } else if (command.equals("MENU_I22")) { // 理財規劃
            resId = DrawableRes.btn_menu_finance_investment_normal;
        } else if (command.equals("MENU_I204")) { // 背景作業
            resId = DrawableRes.btn_menu_international_normal;
        } else if (command.equals("More_Up")) { // 更多功能
            resId = DrawableRes.btn_tab_more_down_normal;
        } else if (command.equals("More_Down")) { // 更多功能(menu
            // id與原來相反)
            resId = DrawableRes.btn_tab_more_up_normal;
        } else if (command.equals("C_MENU_1")) {
            // 盤勢分析
            resId = DrawableRes.btn_menu_index_quote_normal;
        } else if (command.equals("C_MENU_2")) {
            // 台股新聞
            resId = DrawableRes.btn_menu_cn_news_normal;
        } else if (command.equals("C_MENU_3")) {
            // ETF快搜
            resId = DrawableRes.btn_menu_hot_order_normal;
        } else if (command.equals("C_MENU_4")) {
            // 我的訊息
            resId = DrawableRes.btn_menu_message_normal;
        } else if (command.equals("C_MENU_5")) {
            // 海外新聞
            resId = DrawableRes.btn_menu_after_stock_information_normal;
        } else {
            resId = DrawableRes.btn_menu_international_normal;
        }

        return resId;
    }

    /**
     * 取得目前市場選單對應的按下狀態MenuIcon
     *
     * @param command MenuItem id
     * @return 對應的按下狀態MenuIcon
     */
    public static int getMenuPressedIconId(String command) {
        // 傳入的Function id
        int resId = -1;

        // This is the pressed-state twin of getMenuNormalIconId, with the same command order and
        // the same fallback.
        if (command == null) {
            return resId;
        }

        if (command.startsWith("GID_")) { // 自選清單
            resId = DrawableRes.btn_menu_finance_list_pressed;
        } else if (command.startsWith("STK_")) { // 加入自選清單
            resId = DrawableRes.btn_menu_after_stock_information_pressed;
        } else if (command.equals("MENU_I1")) { // 外匯指數
            if (AppState.productType == 100002) {
                resId = DrawableRes.btn_menu_hk_pressed;
            } else {
                resId = DrawableRes.btn_menu_index_quote_pressed;
            }
        } else if (command.equals("MENU_I2")) { // 類股報價
            resId = DrawableRes.btn_menu_type_quote_pressed;
        } else if (command.equals("MENU_I3")) { // 個股報價
            resId = DrawableRes.btn_menu_finance_list_pressed;
        } else if (command.equals("MENU_I4")) { // 期貨報價
            resId = DrawableRes.btn_menu_future_pressed;
        } else if (command.equals("MENU_I5")) { // 選擇權
            resId = DrawableRes.btn_menu_option_pressed;
        } else if (command.equals("MENU_I6")) { // 國際期貨
            resId = DrawableRes.btn_menu_international_pressed;
        } else if (command.equals("MENU_I7")) { // 個股新聞
            resId = DrawableRes.btn_menu_finance_news_pressed;
        } else if (command.equals("MENU_I9")) { // 海外新聞
            resId = DrawableRes.btn_menu_after_stock_information_pressed;
        } else if (command.equals("MENU_I25")) { // 智慧選股
            resId = DrawableRes.btn_menu_smart_choose_stock_pressed;
        } else if (command.equals("MENU_I15")) { // 決策高手
            resId = DrawableRes.btn_menu_decision_pressed;
        } else if (command.equals("MENU_I30")) { // 個人訊息
            resId = DrawableRes.btn_menu_personal_message_pressed;
        } else if (command.equals("MENU_I18")) { // 權證選單
            resId = DrawableRes.btn_menu_warrant_pressed;
        } else if (command.equals("MENU_I10")) { // 個股委託
            resId = DrawableRes.btn_menu_phone_order_pressed;
        } else if (command.equals("MENU_I19")) { // 警示設定
            resId = DrawableRes.btn_menu_alert_setting_pressed;
        } else if (command.equals("MENU_I12")) { // 系統設定
            resId = DrawableRes.btn_menu_system_setting_pressed;
        } else if (command.equals("MENU_I13") || command.equals("MENU_I201")) { // 國際指數
            resId = DrawableRes.btn_menu_international_pressed;
        } else if (command.equals("MENU_I16")) { // 基本資料
            resId = DrawableRes.btn_menu_foundation_information_pressed;
        } else if (command.equals("MENU_I22")) { // 理財規劃
            resId = DrawableRes.btn_menu_finance_investment_pressed;
        } else if (command.equals("MENU_I204")) { // 背景作業
            resId = DrawableRes.btn_menu_international_pressed;
        } else if (command.equals("More_Up")) { // 更多功能
            resId = DrawableRes.btn_tab_more_down_pressed;
        } else if (command.equals("More_Down")) { // 更多功能(menu
            // id與原來相反)
            resId = DrawableRes.btn_tab_more_up_pressed;
        } else if (command.equals("C_MENU_1")) {
            // 盤勢分析
            resId = DrawableRes.btn_menu_index_quote_pressed;
        } else if (command.equals("C_MENU_2")) {
            // 台股新聞
            resId = DrawableRes.btn_menu_cn_news_pressed;
        } else if (command.equals("C_MENU_3")) {
            // ETF快搜
            resId = DrawableRes.btn_menu_hot_order_pressed;
        } else if (command.equals("C_MENU_4")) {
            // 我的訊息
            resId = DrawableRes.btn_menu_message_pressed;
        } else if (command.equals("C_MENU_5")) {
            // 海外新聞
            resId = DrawableRes.btn_menu_after_stock_information_pressed;
        } else {
            resId = DrawableRes.btn_menu_international_pressed;
        }

        return resId;
    }

    /**
     * 取得目前功能選單對應的Icon
     *
     * @param command MenuItem id
     * @return 對應的MenuIcon
     */
    public static int getFunctionIconId(String command) {
        // 傳入的Function id
        int resId = -1;

        // Null returns -1, and unknown functions fall back to btn_menu_international_normal.
        if (command == null) {
            return resId;
        }

        // 即時走勢
        if (command.equals("RTDiagram")) {
            resId = DrawableRes.rtdiagram_icon;
        }
        // 技術線型
        else if (command.equals("TechniqueDiagram")) {
            resId = DrawableRes.techniquediagram_icon;
        }
        // 警示通知
        else if (command.equals("AlertNotification")) {
            resId = DrawableRes.alertnotification_icon;
        }
        // 成交明細
        else if (command.equals("TransactionDetail")) {
            resId = DrawableRes.transactiondetail_icon;
        }
        // 即時功能
        else if (command.equals("DetailQuoteFrame")) {
            resId = DrawableRes.detailquoteframe_icon;
        }
        // 最佳五檔
        else if (command.equals("BestFiveFrame")) {
            resId = DrawableRes.bestfiveframe_icon;
        }
        // 委買委賣量
        else if (command.equals("DealVolFrame")) {
            resId = DrawableRes.dealvolframe_icon;
        }
        // 新聞
        else if (command.equals("NewsList")) {
            resId = DrawableRes.newslist_icon;
        }
        // 付費功能
        else if (command.equals("FullOpen_F10")) {
            resId = DrawableRes.fullopen_f10_icon;
        }
        // 戰情室
        else if (command.equals("UpDownRank")) {
            // These two functions reuse normal-state menu drawables rather than their own function
            // icons.
            resId = DrawableRes.btn_menu_smart_choose_stock_normal;
        } else if (command.equals("UpDownFiveMinute")) {
            resId = DrawableRes.btn_menu_decision_normal;
        } else {
            resId = DrawableRes.btn_menu_international_normal;
        }

        return resId;
    }

    /**
     * 取得指定的功能名稱(如果command點選後要開啟 MenuActivity或是SearchActivity時,
     * 就回傳那些Activity的名稱)
     *
     * @param context Context
     * @param command MenuItem id
     * @return MenuItem名稱
     */
    public static String getShortCutName(Context context, String command) {
        // command must be non-null. GID_ and STK_ commands take their names from the command
        // itself, and any other command is looked up in the messages.
        String titleName = "";

        if (command.startsWith("GID_")) {
            // 自選清單
            String[] arr = command.split("_");
            // The second '_' part is the group id, so "GID_3" looks up list 3. A command without a
            // second part throws.
            String groupId = arr[1];
            titleName = CustomListManager.getListName(context, groupId);
        } else if (command.startsWith("STK_")) {
            // 自選商品
            String[] arr = command.split("_", 3);
            // The split limit of 3 keeps underscores inside the code: "STK_01_ABC_D" gives
            // "ABC_D".
            String code = arr[2];
            titleName = code;
        } else {
            // 非上述兩種情況, 則直接去message檔取出名稱
            Properties msgProp = ConfigLoader.loadMessageProperties(context);
            // A missing SHORT_CUT_ key gives "", which avoids a null here.
            titleName = msgProp.getProperty("SHORT_CUT_" + command, "");
        }

        // CustomListManager.getListName may return null, and it is turned into "" so callers
        // always get a string.
        if (titleName == null)
            titleName = "";

        return titleName;
    }

    /**
     * 分享文字
     *
     * @param context Context
     * @param title   分享的標題
     * @param message 想分享的文字內容
     */
    public static void shareText(final Context context, final String title, final String message) {
        // The title is used both as the mail subject extra and as the chooser heading.
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        // The chooser lets the user pick a target each time, even when a default app for
        // text/plain is set.
        context.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * 分享圖片
     *
     * @param context Context
     * @param title   分享的標題
     * @param name    圖片在SDCard中的名稱，ex:/sdcard/quoteapp/名稱.png
     */
    public static void shareImage(final Context context, final String title, final String name) {

        // The path must match what saveViewScreenshot writes: pass the same imageName without
        // ".png".
        String picUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "quoteapp" + File.separator + name + ".png";

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        // The file must already exist under the quoteapp folder, or the receiving app gets nothing
        // to read.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(picUrl)));
        intent.setType("image/*");
        context.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * 將指定 view 的畫面顯示截圖儲存至 SDCard 中。
     *
     * @param view      View 物件的參考位置
     * @param imageName 指定截圖儲存檔的檔名
     * @return true 表示執行成功，false 表示執行失敗。
     */
    public static boolean saveViewScreenshot(View view, String imageName) {
        // save bitmap to cache directory
        Bitmap.Config conf = Bitmap.Config.RGB_565;
        // The bitmap is cached on the view through its tag, so repeated screenshots of the same
        // view reuse one allocation while its size stays the same.
        Bitmap screenShoot = null;
        Boolean dirty = null;

        // The tag values are cast directly, so nothing else may store different types under these
        // tag keys.
        screenShoot = (Bitmap) view.getTag(ViewIds.ScreenshotCacheBitmapKey);
        dirty = (Boolean) view.getTag(ViewIds.ScreenshotCacheBitmapDirtyKey);

        // A view that has never been laid out is measured unconstrained and laid out at its wanted
        // size. If it still measures 0×0, createBitmap throws.
        if (view.getWidth() + view.getHeight() == 0) {
            // 尚未排版時先量測與排版
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(w, h);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        int w = view.getWidth();
        int h = view.getHeight();

        // A new bitmap is made only when there is none or the size changed. The old one is
        // recycled first to free its pixels.
        if (screenShoot == null ||
                screenShoot.getWidth() != w ||
                screenShoot.getHeight() != h) {
            if (screenShoot != null && false == screenShoot.isRecycled()) {
                screenShoot.recycle();
            }
            // RGB_565 has no alpha channel and uses half the memory of ARGB_8888.
            screenShoot = Bitmap.createBitmap(w, h, conf);
            view.setTag(ViewIds.ScreenshotCacheBitmapKey, screenShoot);
            dirty = true;
        }

        // The bitmap is cleared to black because a reused bitmap still holds the previous frame,
        // and transparent areas would show it.
        screenShoot.eraseColor(Color.BLACK);
        Canvas c = new Canvas(screenShoot);
        view.draw(c);
        // The dirty tag is reset after every draw.
        view.setTag(ViewIds.ScreenshotCacheBitmapDirtyKey, false);

        // 選用SD card，使用Bitmap.CompressFormat.PNG
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "quoteapp";
        // 儲存至外部記憶體的資料夾中
        File file = new File(path);
        // mkdirs creates the whole path when needed. If it fails, opening the file below throws
        // FileNotFoundException and the method returns false.
        if (false == file.exists()) // 檔案是否存在
        {
            file.mkdirs(); // 無，則建立
        }
        boolean isFileCompleted = true;
        // The file name is imageName plus ".png" in the quoteapp folder. An existing file with
        // that name is overwritten.
        String fileUrl = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"quoteapp"+File.separator+imageName+".png";

        try {
            FileOutputStream out = new FileOutputStream(new File(fileUrl));
            // PNG is lossless, so the quality value of 0 has no effect on the output.
            screenShoot.compress(Bitmap.CompressFormat.PNG, 0, out);
            out.flush();
            out.close();

        } catch (FileNotFoundException e)

        {
            isFileCompleted = false; // 儲存失敗
            e.printStackTrace();

        } catch (IOException e)

        {
            isFileCompleted = false; // 儲存失敗
            e.printStackTrace();
        }

        // false means the file could not be opened or written. Exceptions other than these two are
        // not caught.
        return isFileCompleted;
    }

    /**
     * 取得指定區塊的預設呈現功能種類
     *
     * @param context Context
     * @param region  指定的區塊ID
     * @return 指定區塊的功能種類
     */
    public static String[] getLayoutRegionFunctions(Context context, int region, STKItem stock) {
        // With both marketType and type null, only the plain region key is read. region is
        // formatted with %d; for example, 2 gives "..._REGION_2_DEFAULT_FUNCTIONS".
        String[] functions = null;
        // This method does not rename warrants or add a delay prefix, so its keys use the raw
        // type.
        if (stock.marketType == null && stock.type == null) {
            String property = ConfigLoader
                    .loadConfigProperties(context)
                    .getProperty(
                            String.format(
                                    "STOCK_DETAIL_LAYOUT_EDIT_REGION_%d_DEFAULT_FUNCTIONS", region));

            if ((property != null) && (property.length() != 0)) {
                functions = property.split(",");
            }
            return functions;
        }

        // With marketType "01", type "S", code "2330" and region 2, the first key tried is
        // "01_S_2330_STOCK_DETAIL_LAYOUT_EDIT_REGION_2_DEFAULT_FUNCTIONS".
        if (ConfigLoader
                .loadConfigProperties(context)
                .containsKey(
                        String.format(
                                "%s_%s_%s_STOCK_DETAIL_LAYOUT_EDIT_REGION_%d_DEFAULT_FUNCTIONS", stock.marketType, stock.type, stock.code, region))) {
            // 是否有key支援{市場代號}_{商品類別}_{商品代號}
            functions = ConfigLoader
                    .loadConfigProperties(context)
                    .getProperty(
                            String.format(
                                    "%s_%s_%s_STOCK_DETAIL_LAYOUT_EDIT_REGION_%d_DEFAULT_FUNCTIONS", stock.marketType, stock.type, stock.code, region)).split(",");
        } else if (ConfigLoader
                .loadConfigProperties(context)
                .containsKey(
                        String.format(
                                "_%s_%s_STOCK_DETAIL_LAYOUT_EDIT_REGION_%d_DEFAULT_FUNCTIONS", stock.type, stock.code, region))) {
            // 是否有key支援_{商品類別}_{商品代號}
            functions = ConfigLoader
                    .loadConfigProperties(context)
                    .getProperty(
                            String.format(
                                    "_%s_%s_STOCK_DETAIL_LAYOUT_EDIT_REGION_%d_DEFAULT_FUNCTIONS", stock.type, stock.code, region)).split(",");
        } else if (ConfigLoader
                .loadConfigProperties(context)
                .containsKey(
                        String.format(
                                "%s_%s_STOCK_DETAIL_LAYOUT_EDIT_REGION_%d_DEFAULT_FUNCTIONS", stock.marketType, stock.type, region))) {
            // 是否有key支援{市場代號}_{商品類別}
            functions = ConfigLoader
                    .loadConfigProperties(context)
                    .getProperty(
                            String.format(
                                    "%s_%s_STOCK_DETAIL_LAYOUT_EDIT_REGION_%d_DEFAULT_FUNCTIONS", stock.marketType, stock.type, region)).split(",");
        } else if (ConfigLoader
                .loadConfigProperties(context)
                .containsKey(
                        String.format(
                                "_%s_STOCK_DETAIL_LAYOUT_EDIT_REGION_%d_DEFAULT_FUNCTIONS", stock.type, region))) {
            // 是否有key支援_{商品類別}
            functions = ConfigLoader
                    .loadConfigProperties(context)
                    .getProperty(
                            String.format(
                                    "_%s_STOCK_DETAIL_LAYOUT_EDIT_REGION_%d_DEFAULT_FUNCTIONS", stock.type, region)).split(",");
        } else if (ConfigLoader
                .loadConfigProperties(context)
                .containsKey(
                        String.format(
                                "%s_STOCK_DETAIL_LAYOUT_EDIT_REGION_%d_DEFAULT_FUNCTIONS", stock.marketType, region))) {
            // 是否有key支援{市場代號}
            functions = ConfigLoader
                    .loadConfigProperties(context)
                    .getProperty(
                            String.format(
                                    "%s_STOCK_DETAIL_LAYOUT_EDIT_REGION_%d_DEFAULT_FUNCTIONS", stock.marketType, region)).split(",");
        } else {
            // The plain default is read last and is the only branch that treats an empty value as
            // no list.
            String property = ConfigLoader
                    .loadConfigProperties(context)
                    .getProperty(
                            String.format(
                                    "STOCK_DETAIL_LAYOUT_EDIT_REGION_%d_DEFAULT_FUNCTIONS", region));

            if ((property != null) && (property.length() != 0)) {
                functions = property.split(",");
            }
        }

        return functions;
    }

    /**
     * 取得F10的功能種類
     *
     * @param context Context
     * @return String陣列，儲存F10的功能種類
     */
    public static String[] getF10Functions(Context context, STKItem stock) {
        // The key order is the same as getLayoutRegionFunctions, with an _F10 suffix. The plain
        // "F10" key is both the default for a product with no market or type and the final
        // fallback.
        String[] functions = null;

        // Even though the product has neither market nor type, the plain key is still checked for
        // an empty value before it is split.
        if (stock.marketType == null && stock.type == null) {
            String property = ConfigLoader
                    .loadConfigProperties(context)
                    .getProperty(
                            String.format(
                                    "F10"));

            if ((property != null) && (property.length() != 0)) {
                functions = property.split(",");
            }

        } else if (ConfigLoader
                .loadConfigProperties(context)
                .containsKey(
                        String.format(
                                "%s_%s_%s_F10", stock.marketType, stock.type, stock.code))) {
            // 是否有key支援{市場代號}_{商品類別}_{商品代號}_F10
            functions = ConfigLoader
                    .loadConfigProperties(context)
                    .getProperty(
                            String.format(
                                    "%s_%s_%s_F10", stock.marketType, stock.type, stock.code)).split(",");
        } else if (ConfigLoader
                .loadConfigProperties(context)
                .containsKey(
                        String.format(
                                "_%s_%s_F10", stock.type, stock.code))) {
            // 是否有key支援_{商品類別}_{商品代號}_F10
            functions = ConfigLoader
                    .loadConfigProperties(context)
                    .getProperty(
                            String.format(
                                    "_%s_%s_F10", stock.type, stock.code)).split(",");
        } else if (ConfigLoader
                .loadConfigProperties(context)
                .containsKey(
                        String.format(
                                "%s_%s_F10", stock.marketType, stock.type))) {
            // 是否有key支援{市場代號}_{商品類別}_F10
            functions = ConfigLoader
                    .loadConfigProperties(context)
                    .getProperty(
                            String.format(
                                    "%s_%s_F10", stock.marketType, stock.type)).split(",");

        } else if (ConfigLoader
                .loadConfigProperties(context)
                .containsKey(
                        String.format(
                                "_%s_F10", stock.type))) {
            // 是否有key支援_{商品類別}_F10
            functions = ConfigLoader
                    .loadConfigProperties(context)
                    .getProperty(
                            String.format(
                                    "_%s_F10", stock.type)).split(",");

        } else if (ConfigLoader
                .loadConfigProperties(context)
                .containsKey(
                        String.format(
                                "%s_F10", stock.marketType))) {
            // 是否有key支援{市場代號}_F10
            functions = ConfigLoader
                    .loadConfigProperties(context)
                    .getProperty(
                            String.format(
                                    "%s_F10", stock.marketType)).split(",");
        } else {
            // String.format("F10") contains no format specifiers, so it yields "F10" unchanged.
            String property = ConfigLoader
                    .loadConfigProperties(context)
                    .getProperty(
                            String.format(
                                    "F10"));

            if ((property != null) && (property.length() != 0)) {
                functions = property.split(",");
            }

        }

        return functions;
    }

    /**
     * 取各自頁面 右側功能鍵 預設項目
     * @param context
     * @param stockItem
     */
    public static String[] getRightMenuV1NewDefaultFunctions(Context context, STKItem stockItem) {
        // This is getDefaultFunctions with the key fixed to
        // STOCK_DETAIL_FRAME_V1_NEW_DEFAULT_FUNCTIONS. Products with no market and no type read
        // only that key.
        String[] defaultFunctions = null;

        // This early return skips the warrant and delay handling, which needs a market code.
        if (stockItem.marketType == null && stockItem.type == null) {
            //如果遠端沒傳來市場代號以及類別則僅回傳預設頁面功能
            String property = ConfigLoader.loadConfigProperties(context).getProperty("STOCK_DETAIL_FRAME_V1_NEW_DEFAULT_FUNCTIONS");

            if ((property != null) && (property.length() != 0)) {
                defaultFunctions = property.split(",");
            }
            return defaultFunctions;
        }

        String market = stockItem.marketType;
        String type = stockItem.type;
        String code = stockItem.code;
        // 判斷商品類型是否為權證
        String prefix = "";
        // Warrant status is checked first, so a warrant in a delayed market gets type WARRANT and
        // no DELAY prefix.
        if (StockTypeUtil.isWarrant(context, type)) {
            type = "WARRANT";
        } else if (isDelayMarket(market)) {
            //市場是否為延遲
            prefix = "DELAY";
        }

        // The first key mixes in the product code. With market "09", type "S" and code "0700", it
        // is "09_S_0700_STOCK_DETAIL_FRAME_V1_NEW_DEFAULT_FUNCTIONS".
        if (ConfigLoader
                .loadConfigProperties(context)
                .containsKey(
                        String.format(
                                "%s_%s_%s_%s", market, type, code,
                                "STOCK_DETAIL_FRAME_V1_NEW_DEFAULT_FUNCTIONS"))) {
            // 是否有key支援{市場代號}_{商品類別}_{商品代號}
            defaultFunctions = ConfigLoader.loadConfigProperties(context).getProperty(
                    String.format("%s_%s_%s_%s", market, type, code, "STOCK_DETAIL_FRAME_V1_NEW_DEFAULT_FUNCTIONS")).split(",");
        } else if (ConfigLoader
                .loadConfigProperties(context)
                .containsKey(
                        String.format(
                                "_%s_%s_%s", type, code,
                                "STOCK_DETAIL_FRAME_V1_NEW_DEFAULT_FUNCTIONS"))) {
            // 是否有key支援_{商品類別}_{商品代號}
            defaultFunctions = ConfigLoader.loadConfigProperties(context).getProperty(
                    String.format("_%s_%s_%s", type, code, "STOCK_DETAIL_FRAME_V1_NEW_DEFAULT_FUNCTIONS")).split(",");
        } else if (ConfigLoader
                .loadConfigProperties(context)
                .containsKey(
                        String.format(
                                "_%s_%s_%s_%s", prefix, market, type,
                                "STOCK_DETAIL_FRAME_V1_NEW_DEFAULT_FUNCTIONS"))) {
            // 是否有key支援_{Prefix}_{市場代號}_{商品類別}
            defaultFunctions = ConfigLoader.loadConfigProperties(context).getProperty(
                    String.format("_%s_%s_%s_%s", prefix, market, type, "STOCK_DETAIL_FRAME_V1_NEW_DEFAULT_FUNCTIONS")).split(",");
        } else if (ConfigLoader
                .loadConfigProperties(context)
                .containsKey(
                        String.format(
                                "_%s_%s_%s", prefix, market,
                                "STOCK_DETAIL_FRAME_V1_NEW_DEFAULT_FUNCTIONS"))) {
            // 是否有key支援_{Prefix}_{市場代號}
            defaultFunctions = ConfigLoader.loadConfigProperties(context).getProperty(
                    String.format("_%s_%s_%s", prefix, market, "STOCK_DETAIL_FRAME_V1_NEW_DEFAULT_FUNCTIONS")).split(",");
        } else if (ConfigLoader
                .loadConfigProperties(context)
                .containsKey(
                        String.format(
                                "%s_%s_%s", market, type,
                                "STOCK_DETAIL_FRAME_V1_NEW_DEFAULT_FUNCTIONS"))) {
            // 是否有key支援{市場代號}_{商品類別}
            defaultFunctions = ConfigLoader.loadConfigProperties(context).getProperty(
                    String.format("%s_%s_%s", market, type, "STOCK_DETAIL_FRAME_V1_NEW_DEFAULT_FUNCTIONS")).split(",");
        } else if (ConfigLoader
                .loadConfigProperties(context)
                .containsKey(
                        String.format(
                                "_%s_%s", type,
                                "STOCK_DETAIL_FRAME_V1_NEW_DEFAULT_FUNCTIONS"))) {
            // 是否有key支援_{商品類別}
            defaultFunctions = ConfigLoader.loadConfigProperties(context).getProperty(
                    String.format("_%s_%s", type, "STOCK_DETAIL_FRAME_V1_NEW_DEFAULT_FUNCTIONS")).split(",");
        } else if (ConfigLoader
                .loadConfigProperties(context)
                .containsKey(
                        String.format(
                                "%s_%s", market,
                                "STOCK_DETAIL_FRAME_V1_NEW_DEFAULT_FUNCTIONS"))) {
            // 是否有key支援{市場代號}
            defaultFunctions = ConfigLoader.loadConfigProperties(context).getProperty(
                    String.format("%s_%s", market, "STOCK_DETAIL_FRAME_V1_NEW_DEFAULT_FUNCTIONS")).split(",");
        } else {
            String property = ConfigLoader
                    .loadConfigProperties(context)
                    .getProperty("STOCK_DETAIL_FRAME_V1_NEW_DEFAULT_FUNCTIONS");

            if ((property != null) && (property.length() != 0)) {
                defaultFunctions = property.split(",");
            }
        }

        return defaultFunctions;
    }

    /**
     * 判斷指定市場是否為延遲行情
     *
     * @param marketType 市場代號
     * @return 指定市場是否為延遲行情
     */
    private static boolean isDelayMarket(String marketType) {
        // true means the market shows delayed quotes. Only the CN, HK and US market numbers below
        // can be delayed.
        boolean isDelayMarket = true;
        // A switch on a String throws NullPointerException for null, so marketType must be
        // non-null.
        switch (marketType) {
            case "07": // 陸股, 複委託
            case "08":
                // A type other than "1", including "0" and "2", counts as delayed, while a null
                // type does not. For example, cnType "2" with market "07" returns true.
                if (AppState.cnType != null && !AppState.cnType.equalsIgnoreCase("1")) {
                    return isDelayMarket;
                }
                break;
            case "09": // 港股
                if (AppState.hkType != null && !AppState.hkType.equalsIgnoreCase("1")) {
                    return isDelayMarket;
                }
                break;
            // 美股
            case "05":
            case "11":
            case "12":
            case "13":
                if (AppState.usType != null && !AppState.usType.equalsIgnoreCase("1")) {
                    return isDelayMarket;
                }
                break;
            // Every market not listed, such as "01", is never delayed.
            default:
                return false;
        }

        return false;
    }

    /**
     * 取得預設功能列值
     *
     * @param context Context
     * @param stock           股票物件
     * @param defaultFunction defaultFunction
     * @return 預設功能列值
     */
    public static String[] getDefaultFunctions(Context context, STKItem stock, String defaultFunction) {
        // defaultFunction is the base key. It is passed to String.format on its own, so it must
        // not contain '%'.
        String[] defaultFunctions = null;

        if (stock.marketType == null && stock.type == null) {
            //如果遠端沒傳來市場代號以及類別則僅回傳預設頁面功能
            String property = ConfigLoader.loadConfigProperties(context).getProperty(String.format(defaultFunction));

            if ((property != null) && (property.length() != 0)) {
                defaultFunctions = property.split(",");
            }
            return defaultFunctions;
        }

        String market = stock.marketType;
        String type = stock.type;
        String code = stock.code;
        // 判斷商品類型是否為權證
        String prefix = "";
        if (StockTypeUtil.isWarrant(context, type)) {
            type = "WARRANT";
        } else if (isDelayMarket(market)) {
            //市場是否為延遲
            prefix = "DELAY";
        }

        // The keys are built as in getRightMenuV1NewDefaultFunctions, with defaultFunction as the
        // last part. For example, market "09", type "S", code "0700" and base "X" give
        // "09_S_0700_X".
        if (ConfigLoader
                .loadConfigProperties(context)
                .containsKey(
                        String.format(
                                "%s_%s_%s_%s", market, type, code,
                                defaultFunction))) {
            // 是否有key支援{市場代號}_{商品類別}_{商品代號}_defaultFunction
            defaultFunctions = ConfigLoader.loadConfigProperties(context).getProperty(
                    String.format("%s_%s_%s_%s", market, type, code, defaultFunction)).split(",");
        } else if (ConfigLoader
                .loadConfigProperties(context)
                .containsKey(
                        String.format(
                                "_%s_%s_%s", type, code,
                                defaultFunction))) {
            // 是否有key支援_{商品類別}_{商品代號}_defaultFunction
            defaultFunctions = ConfigLoader.loadConfigProperties(context).getProperty(
                    String.format("_%s_%s_%s", type, code, defaultFunction)).split(",");
        } else if (ConfigLoader
                .loadConfigProperties(context)
                .containsKey(
                        String.format(
                                "_%s_%s_%s_%s", prefix, market, type,
                                defaultFunction))) {
            // 是否有key支援_{Prefix}_{市場代號}_{商品類別}_defaultFunction
            defaultFunctions = ConfigLoader.loadConfigProperties(context).getProperty(
                    String.format("_%s_%s_%s_%s", prefix, market, type, defaultFunction)).split(",");
        } else if (ConfigLoader
                .loadConfigProperties(context)
                .containsKey(
                        String.format(
                                "_%s_%s_%s", prefix, market,
                                defaultFunction))) {
            // 是否有key支援_{Prefix}_{市場代號}_defaultFunction
            defaultFunctions = ConfigLoader.loadConfigProperties(context).getProperty(
                    String.format("_%s_%s_%s", prefix, market, defaultFunction)).split(",");
        } else if (ConfigLoader
                .loadConfigProperties(context)
                .containsKey(
                        String.format(
                                "%s_%s_%s", market, type,
                                defaultFunction))) {
            // 是否有key支援{市場代號}_{商品類別}_defaultFunction
            defaultFunctions = ConfigLoader.loadConfigProperties(context).getProperty(
                    String.format("%s_%s_%s", market, type, defaultFunction)).split(",");
        } else if (ConfigLoader
                .loadConfigProperties(context)
                .containsKey(
                        String.format(
                                "_%s_%s", type,
                                defaultFunction))) {
            // 是否有key支援_{商品類別}_defaultFunction
            defaultFunctions = ConfigLoader.loadConfigProperties(context).getProperty(
                    String.format("_%s_%s", type, defaultFunction)).split(",");
        } else if (ConfigLoader
                .loadConfigProperties(context)
                .containsKey(
                        String.format(
                                "%s_%s", market,
                                defaultFunction))) {
            // 是否有key支援{市場代號}_defaultFunction
            defaultFunctions = ConfigLoader.loadConfigProperties(context).getProperty(
                    String.format("%s_%s", market, defaultFunction)).split(",");
        } else {
            // When no prefixed key exists, the bare base key is read, and an empty value gives
            // null.
            String property = ConfigLoader
                    .loadConfigProperties(context)
                    .getProperty(String.format(defaultFunction));

            if ((property != null) && (property.length() != 0)) {
                defaultFunctions = property.split(",");
            }
        }

        return defaultFunctions;
    }

    /**
     * 處理功能列的事件
     *
     * @param context Context
     * @param preference preference
     * @param function   功能名稱
     * @param index      商品位置
     * @param extraBullder   額外的bundle
     * @param stkitems    商品欄位
     * @param frameValue   功能完整的bundle
     * @param data        商品清單
     * @param mFragmentPageView
     * @param stkItem    股票物件
     * @param ivVocalSetting
     */
    public static void handleFunctionEvent(Activity context, String preference, String function,
                                           int index, Bundle extraBullder, String[] stkitems,
                                           Bundle frameValue, ArrayList<STKItem> data,
                                           FragmentPageView mFragmentPageView,
                                           STKItem stkItem, ImageView ivVocalSetting) {
        // Every navigation builds a bundle with FunctionType "EventManager", a FunctionEvent and a
        // Config bundle, then hands it to mFragmentPageView.restoreState. A function name not
        // listed does nothing.
        if (function.equals("STOCK_DETAIL")) {
            Bundle bundle = new Bundle();
            bundle.putString("FunctionType",
                    "EventManager");
            bundle.putString("FunctionEvent",
                    "StockDetail");
            Bundle configBundle = new Bundle();
            configBundle.putParcelableArrayList(
                    "ItemSet", data);
            configBundle.putInt("ItemPosition", index);
            bundle.putBundle("Config", configBundle);
            mFragmentPageView.restoreState(bundle);
        } else if (function.equals("TECHNIQUE")) {
            // This is the StockDetail event with the same list and position as STOCK_DETAIL, plus
            // the isLongClickTechDiagram flag.
            Bundle bundle = new Bundle();
            bundle.putString("FunctionType",
                    "EventManager");
            bundle.putString("FunctionEvent",
                    "StockDetail");
            Bundle configBundle = new Bundle();
            configBundle.putParcelableArrayList(
                    "ItemSet", data);
            configBundle.putInt("ItemPosition", index);
            configBundle.putBoolean(
                    "isLongClickTechDiagram",
                    true);

            bundle.putBundle("Config", configBundle);
            mFragmentPageView.restoreState(bundle);
        } else if (function.equals("ALERT_SETTING")) {
            // Overseas alerts are allowed only when OPEN_OSF_ALERT is exactly "Y". A missing key
            // or any other value disables them.
            boolean isOSFSupport = false;
            if (ConfigLoader.loadConfigProperties(context).containsKey("OPEN_OSF_ALERT")) {
                isOSFSupport = ConfigLoader.loadConfigProperties(context).getProperty("OPEN_OSF_ALERT").equals("Y") ? true : false;
            } else {
                isOSFSupport = false;
            }

            // Futures items are stopped here with a toast. The toast falls back to built-in text
            // when the message key is missing.
            if (!isOSFSupport && STKItem.isFutures(stkItem)) {
                ToastUtility.showToast(context, ConfigLoader.loadMessageProperties(context).getProperty(
                        "OSF_NOT_SUPPORT_ALERT",
                        "海期商品目前不支援警示設定功能。"));
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("FunctionType",
                        "EventManager");
                bundle.putString("FunctionEvent",
                        "AlertNotification");
                Bundle configBundle = new Bundle();
                configBundle.putParcelable("stkItem",
                        stkItem);
                bundle.putBundle("Config",
                        configBundle);
                mFragmentPageView.restoreState(bundle);
            }
        } else if (function.equals("VOCAL_SETTING")) { // 語音播報
            // This acts as a toggle. An item that already has a record is switched off, and
            // otherwise it is switched on only while fewer than TTS_Max_Limit items are flagged.
            if (MessageRecordUtil.hasRecordFlag(context, preference, stkItem.code)) {
                // 刪除 Sharepreferences 紀錄
                ivVocalSetting.setVisibility(View.INVISIBLE);

                // The icon is hidden before the record is cleared, so the screen and the stored
                // preference match once the call returns.
                MessageRecordUtil.saveRecord(context, preference, stkItem.code, false);
            } else if (MessageRecordUtil.countFlaggedRecords(context, preference) < Integer.parseInt(ConfigLoader
                    .loadConfigProperties(context)
                    .getProperty("TTS_Max_Limit"))) {
                // 設定圖示
                if (AppState.isSoundPlayOn) {
                    ivVocalSetting.setImageResource(DrawableRes.ic_voice_on);
                } else {
                    ivVocalSetting.setImageResource(DrawableRes.ic_voice_off);
                }

                ivVocalSetting.setVisibility(View.VISIBLE);

                // 新增商品紀錄
                MessageRecordUtil.saveRecord(context, preference, stkItem.code, true);
            } else { // 提示訊息
                // TTS_Max_Limit must exist and be an integer, or the parseInt above throws. With a
                // limit of 5 and 5 flagged items, this dialog shows the limit text "5" through %s.
                String message = String.format(
                        ConfigLoader.loadMessageProperties(context).getProperty(
                                "TTS_REACH_MAX_LIMIT"),
                        ConfigLoader
                                .loadConfigProperties(context)
                                .getProperty(
                                        "TTS_Max_Limit"));
                // A null listener is passed, so the dialog only informs the user and changes no
                // record.
                DialogUtils.createOkDialog(context, message, null).show();
            }
        } else if (function.equals("CUSTOM_NOTE")) {
            // CUSTOM_NOTE only shows the not-supported toast.
            ToastUtility.showToast(context, ConfigLoader
                    .loadMessageProperties(context)
                    .getProperty("FUNCTION_NOT_SUPPORT"));
        }
    }

    /**
     * 設定 Wifi Lock
     *
     * @param context Context
     * @param needLock 是否開啟
     */
    public static void setWifiLock(final Context context, final boolean needLock) {
        // The lock comes from the first caller's context and is tagged "QuoteApp". Later calls
        // reuse it whatever context they pass.
        if (wifiLock == null) {
            final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            wifiLock = wifiManager.createWifiLock("QuoteApp");
        }

        // Every true call acquires the lock and sets wifiLockHeld.
        if (true == needLock) {
            wifiLockHeld = true;
            wifiLock.acquire();
        } else if (true == wifiLockHeld) {
            // A false call releases the lock only when the flag shows an earlier acquire, so
            // release is never called first.
            wifiLockHeld = false;
            wifiLock.release();
        }
    }

    /**
     * 控制指紋辨識的相關流程
     *
     * @param context Context
     * @param mFragmentPageView FragmentPageView 物件的參考位置
     */
    public static void handleFingerTouch(Activity context, FragmentPageView mFragmentPageView) {
        // 判斷是否支援指紋功能
        if (TradeRegistry.hostCallbacks.getCustomPreferences(context, "FingerTouch") != null
                && TradeRegistry.hostCallbacks.isHostAvailable() && TradeRegistry.hostCallbacks.isHostAuthorized()) {
            // 創造資料庫物件，並取得指紋資訊資料
            FinanceDatabaseHelper helper = (FinanceDatabaseHelper) SQLiteHelperFactory.getHelper(context, SQLiteHelperFactory.Database.FinanceDatabase);

            // 先取得加密後的帳號識別碼
            String encryptRandomCode;
            // The account key is encrypted before any database lookup. In sub-account mode it is
            // title + "-" + subtitle, otherwise the plugin description.
            if (TradeRegistry.plugin.isSubAccountMode()) {
                encryptRandomCode = CryptoUtil.encryptString(TradeRegistry.plugin.getTitle() + "-" + TradeRegistry.plugin.getSubtitle());
            } else {
                encryptRandomCode = CryptoUtil.encryptString(TradeRegistry.plugin.getDescription());
            }

            // 判斷此識別碼是否存在資料庫
            boolean isExist = helper.removeTouchInfo(encryptRandomCode, AppState.prodId);

            // 是否有勾選儲存帳號資訊的資料存在
            boolean recorded = helper.isAccountUsed(encryptRandomCode, AppState.prodId);

            // 如果有資料，需額外回存帳號代碼
            if (isExist) {
                // The encrypted account code is compared with the one stored for this key and
                // product. It is saved only when the two differ, and the existing "1"/"0" saved
                // flag is kept.
                String dbAccount = CryptoUtil.encryptString(TradeRegistry.plugin.getAccountCode());

                // 若資料庫資料與SDK資料不一致，儲存SDK資料
                if (!dbAccount.equals(helper.getAccountCode(encryptRandomCode, AppState.prodId))) {
                    helper.saveTouchInfo(encryptRandomCode, dbAccount, AppState.prodId, recorded ? "1" : "0");
                } else {
                    String sdkAccount = CryptoUtil.encryptString(TradeRegistry.plugin.getAccountCode());

                    // 使用SDK的序號
                    if (!sdkAccount.equals(helper.getAccountCode(encryptRandomCode, AppState.prodId))) {
                        helper.saveTouchInfo(encryptRandomCode, sdkAccount, AppState.prodId, recorded ? "1" : "0");
                    }
                }
            }

            // 登入過且勾選儲存直接進入主選單，沒有登入過或沒有勾選儲存顯示圖示
            if (recorded) { // 檢查是否有帳號資料
                // An account that has a saved-account record goes straight to the main menu, with
                // no fingerprint page.
                AppHelper.openMainMenu(context);
            } else {
                // 開啟指紋頁面的圖示
                EncryptedPreferences sdPref = new EncryptedPreferences(context);
                // The encrypted preferences must be opened before FINGER_TOUCH_SHOW is read. That
                // preference defaults to true, so the fingerprint page is shown unless it was
                // turned off.
                sdPref.openDefault();
                boolean showFingerTouchIcon = sdPref.getBoolean2(PreferenceKeys.FINGER_TOUCH_SHOW, true);

                if (showFingerTouchIcon) {
                    // 進入指紋登入頁面
                    Bundle bundle = new Bundle();
                    bundle.putString("FunctionType", "EventManager");
                    bundle.putString("FunctionEvent", "FingerTouch");
                    Bundle configBundle = new Bundle();
                    // Back false is passed in the Config bundle to the FingerTouch event.
                    configBundle.putBoolean("Back", false);
                    bundle.putBundle("Config", configBundle);
                    mFragmentPageView.restoreState(bundle);
                } else {
                    AppHelper.openMainMenu(context);
                }
            }
        } else {
            // Without fingerprint support, or without an available and authorised host, login goes
            // straight to the main menu.
            AppHelper.openMainMenu(context);
        }
    }

    /**
     * 開啟登入後的主頁面
     *
     * @param context Context
     */
    public static void openMainMenu(Activity context) {
        // Status 3 is set before any event is sent. Product types 100015 and 100016 each open
        // their own menu and skip the first-run handling entirely.
        EncryptedPreferences sdPref = new EncryptedPreferences(context);
        sdPref.openDefault();

        Properties prop = ConfigLoader.loadConfigProperties(context);

        AppState.setStatus(3); // 功能選單

        if (AppState.productType == 100015) { // 新電視版
            sendEventManager(context, "TVMainMenu", new Bundle());
        } else if (AppState.productType == 100016) { // 新簡易版
            sendEventManager(context, "NewEasyMenu", new Bundle());
        } else {
            // Other product types send "Menu" unless the trade environment asks to skip it.
            if (!TradeRegistry.environment.isSkipMainMenu()) {
                sendEventManager(context, "Menu", new Bundle());
            }

            // 是否首次進入時要前往指定的功能頁面
            if (sdPref.getBoolean2(PreferenceKeys.IS_FIRST_INTO_APP_SYSTEM_SETTING,
                    Boolean.parseBoolean(prop.getProperty("SYSTEM_SETTING_IS_FIRST_GO_TO", "false")))) {
                // The first-run flag defaults to the config value SYSTEM_SETTING_IS_FIRST_GO_TO.
                // develop_show_mode with one entry, such as "2", sets showMode to 2. With several
                // entries, such as "1,2", the default_function event is sent.
                if (context.getResources().getString(StringIds.develop_show_mode).split(",").length == 1) {
                    AppState.showMode = Integer.parseInt(context.getResources().getString(StringIds.develop_show_mode));
                } else {
                    sendEventManager(context, context.getResources().getString(StringIds.default_function), new Bundle());
                }
            }
            // The flag is cleared on every pass through this branch, so the first-run step happens
            // at most once.
            sdPref.putBoolean(PreferenceKeys.IS_FIRST_INTO_APP_SYSTEM_SETTING, false);
        }
    }

    /**
     * 發送Event Manager
     *
     * @param context Context
     * @param functionEvent 事件名稱
     * @param bundle Config 的bundle
     */
    private static void sendEventManager(Activity context, String functionEvent, Bundle bundle) {
        // The event bundle has the same three-key shape that handleFunctionEvent builds by hand.
        Bundle sendBundle = new Bundle();
        sendBundle.putString("FunctionType", "EventManager");
        sendBundle.putString("FunctionEvent", functionEvent);
        sendBundle.putBundle("Config", bundle);

        // An activity that is not a FragmentPageView gets no event and no error.
        if (context instanceof FragmentPageView) {
            ((FragmentPageView) context).restoreState(sendBundle);
        }
    }

    /**
     * 直接外開下單程式 (有登入成功且沒進入首次確認與過期 才執行此功能)
     *
     * @param context          Context
     * @param mFragmentPageView FragmentPageView 物件的參考位置
     * @param status           登入狀態
     */
    public static void handleTradeOrder(Activity context, FragmentPageView mFragmentPageView, boolean status) {
        // 從看盤程式下單
        if (TradeRegistry.settings.getAppVersion() != null && !TradeRegistry.settings.getAppVersion().equals("")
                && TradeRegistry.plugin.getLoginState() > 0) { // 登入狀態
            // This needs a non-empty app version and a login state above 0. The favourite codes
            // are read once and passed to whichever order screen opens.
            String[] data = TradeRegistry.settings.getFavoriteCodes();

            // An alert is shown only when status is false, the caller account is non-empty and it
            // differs from the logged-in account. Otherwise the app version chooses the screen.
            if (!TradeRegistry.settings.getCallAccount().equals(TradeRegistry.plugin.getLoginAccount()) && !status
                    && !TradeRegistry.settings.getCallAccount().equals("")) {
                // 登入帳號不一致的提示訊息
                AppHelper.showAlertDialog(context, TradeRegistry.settings.getSetting("CBS_URL_CALL_APP_MSG"));
            } else if (TradeRegistry.settings.getAppVersion().equals("SO")) { // 海期下單
                // 重置呼叫動作
                TradeRegistry.settings.setServer("");

                // "SO" opens SO_Order with the codes under SODATA, and "FO" opens FO_Order_Option
                // with them under FODATA. Any other version opens nothing.
                Bundle bundle = new Bundle();
                Bundle configBundle = new Bundle();
                bundle.putString("FunctionType",
                        "EventManager");
                bundle.putString("FunctionEvent",
                        "SO_Order");
                configBundle.putStringArray("SODATA", data);

                bundle.putBundle("Config", configBundle);
                mFragmentPageView.restoreState(bundle);
            } else if (TradeRegistry.settings.getAppVersion().equals("FO")) { // 複委託下單
                // 重置呼叫動作
                TradeRegistry.settings.setServer("");

                Bundle bundle = new Bundle();
                Bundle configBundle = new Bundle();
                bundle.putString("FunctionType",
                        "EventManager");
                bundle.putString("FunctionEvent",
                        "FO_Order_Option");
                configBundle.putStringArray("FODATA", data);

                bundle.putBundle("Config", configBundle);
                mFragmentPageView.restoreState(bundle);
            }
        }
    }

    /**
     * 如果boolean值為true，在origin後面串接補上的字串
     * @param booleanValue 布林值
     * @param origin 原始的字串
     * @param behind 在後面串接的字串
     * @return true 串接後的字串 false 原始的字串
     */
    public static String concatIfTrue(boolean booleanValue, String origin, String behind) {

        // The string is concatenated as usual, so null parts become "null"; for example, (true,
        // "A", "B") gives "AB" and (false, "A", "B") gives "A".
        if (booleanValue) {
            return origin + behind;
        }
        return origin;

    }

    /**
     * 儲存群組代號與自選清單並重新載入
     *
     * @param context  Context
     * @param plistStk   群組資料
     * @param groupName 群組商品清單
     */
    public static void saveGsnAndList(Context context, String plistStk, String groupName) {

        // Both cache keys include prodId and uniqueId, so each product and user keeps separate
        // entries. plistStk goes under GSN_ and groupName under LIST_STK_.
        SqliteCacheUtility.putString(context, "GSN_" + AppState.prodId + "_" + AppState.uniqueId, plistStk);
        SqliteCacheUtility.putString(context, "LIST_STK_" + AppState.prodId + "_" + AppState.uniqueId, groupName);

        // The groupName value is written as group content before the lists are reloaded, so the
        // reload sees the new content.
        CustomListManager.saveGroupContent(context, AppState.prodId, AppState.uniqueId, groupName, null);
        CustomListManager.loadCustomLists(context);

        // Group names are saved only when name editing is turned off in resources and the product
        // type is not 100003.
        if (!context.getResources().getBoolean(BoolRes.IsOpenEditGroupName)) {
            if (AppState.productType != 100003) {
                CustomListManager.saveGroupNames(context);
            }
        }
    }

    /**
     * 顯示下單選單對話框
     *
     * @param activity         功能
     */
    public static void showOrderDialog(Activity activity) {
        // The title falls back to built-in text when ORDER_DIALOG_TITLE is missing.
        Properties messageProperties = ConfigLoader.loadMessageProperties(activity);
        String title = messageProperties.getProperty("ORDER_DIALOG_TITLE", "下單選擇");
        String[] source = TradeRegistry.orderHandler.getOrderTypeNames(activity);
        // The click listener gets the same name array shown in the menu.
        orderDialog = DialogUtils.createMenuDialogFromItems(activity, source, title, true, new OrderCallClickListener(source, activity));

        // The dialog is kept in orderDialog and shown at once, so the call must come from the UI
        // thread.
        orderDialog.show();
    }

    /**
     * NotificationSwitch 顯示狀態
     *
     * @param context Context
     * @return PacketCodec object
     */
    public static PacketCodec startFcmRequest(Context context) {
        // The shared PacketCodec instance is passed to the reply handler and also returned. The
        // return value comes back before any reply arrives.
        PacketCodec codec = PacketCodec.getInstance();
        PublishTelegram.getInstance().sendSmartRequest(TelegramRequestBuilder2.buildQuery(), new TelegramReplyHandler(codec, context));
        return codec;
    }

    /**
     * 判斷是否有支援警示設定功能(預設為否)
     *
     * @param context Context
     * @param item        STKItem
     * @return 是否有支援警示設定功能
     */
    public static boolean hasAlertSetting(Context context, STKItem item) {

        // Without a market type there is no lookup key, and the result is false.
        String spt = null;
        if (item != null && item.marketType != null) {
            // The lookup key is marketType and type joined with no separator, so "05" and "S" give
            // "05S" and a null type gives "05null".
            spt = AppHelper.lookupAlertValue(context, item.marketType + item.type);
        }

        // An alert entry must exist. After that, each region check below can only turn the result
        // from true to false.
        boolean result = spt != null;

        if (spt != null) {
            if (STKItem.isHongKong(item)) { // 港股
                result = context.getResources().getBoolean(BoolRes.IsAlertEnableHK);
            }

            // Each later check starts with result &&, so once one region flag is false the rest
            // are skipped.
            if (result && STKItem.isUnitedStates(item)) { // 美股
                result = context.getResources().getBoolean(BoolRes.IsAlertEnableUS);
            }

            if (result && STKItem.isShanghaiShenzhen(item)) { // 陸股, 複委託
                result = context.getResources().getBoolean(BoolRes.IsAlertEnableCN);
            }

            if (result && STKItem.isFutures(item)) { // 海期
                result = context.getResources().getBoolean(BoolRes.IsAlertEnableOversea);
            }
        }

        return result;
    }

    /**
     * 顯示暫停提示訊息
     *
     * @param context Context
     * @param item STKItem
     */
    public static void showPauseDialog(Activity context, STKItem item) {
        // 判斷是否有"暫停交易(1)"的旗標，如果有暫停交易成交的提示訊息
        long daflag = 0L;
        // Unparsable status text leaves the flags at 0, and no dialog is shown.
        try {
            daflag = Long.parseLong(item.productStatus); // 特殊狀況
        } catch (Exception e) {
        }

        // The dialog needs the bit-1 flag and a pause time in note2.
        if ((daflag & 1L) > 0 && item.note2 != null) {
            // note2 is HHmmss and must hold at least four characters, because this line is outside
            // the try; for example, "093000" becomes "09:30:00".
            String date = item.note2.substring(0, 2) + ":"
                    + item.note2.substring(2, 4) + ":"
                    + item.note2.substring(4);

            String rDate = ConfigLoader
                    .loadMessageProperties(context)
                    .getProperty(
                            "DETAIL_QUOTE_PENDING",
                            "未定");
            // A short or malformed note3 falls back to the pending text instead of throwing.
            try {
                if (item.note3 != null) {
                    // "999999" means no resume time, so the pending text is shown; any other value
                    // is formatted like note2.
                    rDate = item.note3.equals("999999") ? ConfigLoader
                            .loadMessageProperties(context)
                            .getProperty(
                                    "DETAIL_QUOTE_PENDING",
                                    "未定") : item.note3
                            .substring(0, 2)
                            + ":"
                            + item.note3.substring(2, 4)
                            + ":"
                            + item.note3.substring(4);
                }
            } catch (Exception e) {
                rDate = ConfigLoader
                        .loadMessageProperties(context)
                        .getProperty(
                                "DETAIL_QUOTE_PENDING",
                                "未定");
            }

            // The message body has two lines: the pause time, then the resume time.
            StringBuilder message = new StringBuilder();
            message.append(
                    ConfigLoader.loadMessageProperties(context).getProperty(
                            "DETAIL_QUOTE_PAUSE_TIME",
                            "暫停時間:")).append(
                    date).append('\n');
            message.append(
                    ConfigLoader.loadMessageProperties(context).getProperty(
                            "DETAIL_QUOTE_RESUME_TIME",
                            "恢復時間:")).append(
                    rDate);

            // The dialog has one confirm button labelled from CONFIRM. The final false is passed
            // on to DialogUtils.
            DialogUtils
                    .createTwoButtonDialog(
                            context,
                            android.R.drawable.ic_dialog_alert,
                            ConfigLoader
                                    .loadMessageProperties(context)
                                    .getProperty(
                                            "DETAIL_QUOTE_PAUSE_DEAL",
                                            "此商品暫停交易"),
                            message.toString(),
                            ConfigLoader
                                    .loadMessageProperties(context)
                                    .getProperty(
                                            "CONFIRM",
                                            "確定"),
                            new DialogDismissOnClickListener(), false).show();
        }
    }

    /**
     * 畫走勢圖
     *
     * @param data 走勢圖資料
     * @param volumeDiagram VolumeDiagram物件的參考位置
     * @param stock 商品資訊
     */
    public static void drawTrendDiagram(AA5Dtrend data, VolumeDiagram volumeDiagram, STKItem stock) {
        // Null data clears the diagram. Otherwise ticks are turned into ratios within a price
        // range centred on the reference price, then pushed to the diagram; any failure clears it.
        if (data != null) {

            try {
                // list collects one DailyRecord per tick. defData stores where the highest and
                // lowest ticks fall.
                ArrayList<DailyRecord> list = new ArrayList<>();
                // times = 時間區段陣列
                ArrayList<Integer> times = new ArrayList<>();
                DailyRecord defData = new DailyRecord();

                // mc is the reference price: the data's close, or the stock's previous close when
                // that is missing. Every ratio below is measured from it.
                float mc = 0.0f;
                if (data.close != null) {
                    mc = Float.parseFloat(data.close);
                } else {
                    mc = Float.parseFloat(stock.yClose);
                }

                // The bounds start at the float extremes so that the first tick sets all three.
                float max = -Float.MAX_VALUE;
                float min = Float.MAX_VALUE;
                float maxV = -Float.MAX_VALUE;
                String maxValue = null;
                String minValue = null;
                String maxVol = null;
                // td5 lists the days in display order, and ticks must be grouped by day in that
                // same order.
                String[] day = data.td5.split(",");
                // tt is a run of four-digit HHmm values; for example, "08451345" gives times [845,
                // 1345].
                for (int i = 0; i < data.tt.length() / 4; i++) {
                    times.add(Integer.parseInt(data.tt.substring(i * 4, (i + 1) * 4)));
                }

                // 畫圖集合中找最大、最小值
                if (data.tick != null) {
                    // This finds the highest high, the lowest low and the largest volume, keeping
                    // the original strings for display.
                    for (int i = 0; i < data.tick.length; i++) {
                        AA5DtrendItem tick = data.tick[i];
                        float h = Float.parseFloat(tick.high);
                        float l = Float.parseFloat(tick.low);
                        float v;
                        // A missing or malformed volume counts as 0, so it cannot become the
                        // maximum.
                        if (tick.volume == null) {
                            v = 0;
                        } else {
                            try {
                                v = Float.parseFloat(tick.volume);
                            } catch (NumberFormatException e) {
                                v = 0;
                            }
                        }

                        // Only a strictly higher value replaces the maximum, so the earliest tick
                        // with that high is the one recorded.
                        if (h > max) {
                            max = h;
                            maxValue = tick.high;
                            defData.startPrice = tick.td;
                            defData.startVolume = tick.time;
                        }

                        // startPrice and startVolume hold the day and time of the high, and
                        // endPrice and endVolume those of the low, exactly as the code writes
                        // them.
                        if (l < min) {
                            min = l;
                            minValue = tick.low;
                            defData.endPrice = tick.td;
                            defData.endVolume = tick.time;
                        }

                        if (v > maxV) {
                            maxV = v;
                            maxVol = tick.volume;
                        }
                    }

                    // An empty tick array leaves maxValue null, so this throws and the catch
                    // clears the diagram.
                    BigDecimal bigMax = new BigDecimal(maxValue);
                    BigDecimal bigMin = new BigDecimal(minValue);
                    BigDecimal mcb = new BigDecimal(data.close != null ? data.close : stock.yClose);

                    BigDecimal maxDeltaBD = bigMax.subtract(mcb);
                    BigDecimal minDeltaBD = bigMin.subtract(mcb);

                    // 以與收盤價差距較大者為準，使上下範圍對稱
                    int scale = mcb.scale();
                    if (bigMin.scale() > scale)
                    {
                        scale = bigMin.scale();
                    }
                    if (bigMax.scale() > scale)
                    {
                        scale = bigMax.scale();
                    }

                    // The side further from mc is mirrored onto the other side. Close 100.0, high
                    // 103.5 and low 98.0 give a new low of 100.0 − 3.5 = 96.5.
                    if (maxDeltaBD.abs().compareTo(minDeltaBD.abs()) > 0) {

                        // ROUND_DOWN truncates toward zero at the chosen scale. With equal deltas
                        // neither branch runs and both bounds stay as found.
                        BigDecimal minBD = mcb.subtract(maxDeltaBD.abs()).setScale(scale,
                                BigDecimal.ROUND_DOWN);
                        min = minBD.floatValue();
                        minValue = minBD.toPlainString();
                    } else if (maxDeltaBD.abs().compareTo(minDeltaBD.abs()) < 0) {
                        // This is the mirror case: close 100.0, high 101.0 and low 97.0 give a new
                        // high of 103.0.
                        BigDecimal maxBD = mcb.add(minDeltaBD.abs()).setScale(scale,
                                BigDecimal.ROUND_DOWN);
                        max = maxBD.floatValue();
                        maxValue = maxBD.toPlainString();
                    }
                }

                // 時間區段數為 2 時表示有盤後時段
                int sessionCount = data.tt.length() / 8;
                // tickIndex carries over between days, so each tick is read once and each day
                // starts where the previous one stopped.
                int tickIndex = 0;
                // 依日期順序將資料放入畫圖集合中
                for (int j = 0; j < day.length; j++) {
                    int i;
                    // A tick whose day differs from day[j] ends the current day's loop. That tick
                    // is then tested against the next day.
                    for (i = tickIndex; (data.tick != null) && (i < data.tick.length); i++) {
                        AA5DtrendItem tick = data.tick[i];
                        if (!tick.td.equals(day[j])) {
                            break;
                        }
                        // Characters 8–11 of the tick time are HHmm, so a timestamp ending in
                        // "0930" gives t = 930.
                        int t = Integer.parseInt(tick.time.substring(8, 12));
                        float c = Float.parseFloat(tick.close);
                        float h = Float.parseFloat(tick.high);
                        float l = Float.parseFloat(tick.low);

                        // 跨日的時間要加2400
                        if (t <= times.get(0)) {
                            // Times at or before the first session start are shifted by a day; for
                            // example, start 1500 and tick 0100 give 2500, so they sort after the
                            // evening ticks.
                            t = t + 2400;
                        }

                        DailyRecord d = new DailyRecord();
                        int gi = 0;
                        // With two sessions (16 characters of tt), a tick after the third time
                        // value continues counting from the end of the first session rather than
                        // from the gap.
                        if (sessionCount == 2 && t > times.get(2)) {
                            // 盤後時間
                            int m1 = minutesBetween(times.get(0), times.get(1));
                            // The index is the first session's length plus the minutes into the
                            // later session. With times 845, 1345 and 1500, a tick at 1530 gives
                            // 300 + 30 = 330 minutes, bucket 66.
                            int m2 = minutesBetween(times.get(2), t);
                            int m = m1 + m2;

                            // 每五分鐘間格
                            m = m / 5;
                            gi = m;
                        } else {
                            // 盤中時間
                            int m = minutesBetween(times.get(0), t);

                            // 每五分鐘間格
                            m = m / 5;
                            gi = m;
                        }

                        // Buckets are five minutes wide. With times [845, 1345], a tick at 930 is
                        // 45 minutes in, so its index is 9.
                        d.index = gi;
                        d.date = tick.td; // 資料對應日期
                        // Prices above mc map to 0..1 of the upper range and prices below to 0..−1
                        // of the lower range. With mc 100 and max 103.5, a close of 101.75 gives
                        // 0.5.
                        if (c > mc) // 紀錄收盤值位置
                        {
                            d.closeRatio = ((c - mc) / (max - mc));
                        } else if (c < mc) {
                            d.closeRatio = -((c - mc) / (min - mc));
                        } else {
                            d.closeRatio = 0;
                        }

                        if (h > mc) // 紀錄最高值位置
                        {
                            d.highRatio = ((h - mc) / (max - mc));
                        } else if (c < mc) {
                            d.highRatio = -((h - mc) / (min - mc));
                        } else {
                            d.highRatio = 0;
                        }

                        // The low ratio uses the same scale: with mc 100 and min 96.5, a low of
                        // 98.25 gives −0.5.
                        if (l > mc) // 紀錄最低值位置
                        {
                            d.lowRatio = ((l - mc) / (max - mc));
                        } else if (l < mc) {
                            d.lowRatio = -((l - mc) / (min - mc));
                        } else {
                            d.lowRatio = 0;
                        }

                        // When every volume is zero or missing, maxV stays at or below 0 and this
                        // test keeps the ratio at 0 rather than dividing by zero.
                        if (maxV == 0) {
                            // 避免除以零
                            d.volumeRatio = 0;
                        } else {
                            // Volume is scaled against the largest volume, so the busiest bucket
                            // reaches 1.0.
                            d.volumeRatio = (Float.parseFloat(tick.volume) / maxV);
                        }

                        d.time = tick.time;
                        list.add(d);
                    }
                    // Saving i lets the next day start at the first tick this day did not use.
                    tickIndex = i;
                }

                // The range strings, time table, min and max markers and records are set before
                // invalidate, so the redraw sees a complete set of data.
                if (volumeDiagram != null) {
                    volumeDiagram.setRecentFiveDay(data.td5);
                    volumeDiagram.setPriceRange(data.close != null ? data.close : stock.yClose, maxValue, minValue, maxVol);

                    volumeDiagram.setRangeTime(data.tt);
                    volumeDiagram.setMinMaxObject(defData);
                    volumeDiagram.setDiagramData(list);
                    volumeDiagram.invalidate();
                }
            } catch (Exception e) {
                // Any parse or index error empties every diagram input, so a half-built chart is
                // never drawn.
                e.printStackTrace();
                if (volumeDiagram != null) {
                    volumeDiagram.setRecentFiveDay(null);
                    volumeDiagram.setPriceRange(null, null, null, null);
                    volumeDiagram.setRangeTime(null);
                    volumeDiagram.setMinMaxObject(null);
                    volumeDiagram.setDiagramData(null);

                    volumeDiagram.invalidate();
                }
            }
        } else {
            // Null data clears the diagram in the same way as an error.
            if (volumeDiagram != null) {
                volumeDiagram.setRecentFiveDay(null);
                volumeDiagram.setPriceRange(null, null, null, null);
                volumeDiagram.setRangeTime(null);
                volumeDiagram.setMinMaxObject(null);
                volumeDiagram.setDiagramData(null);

                volumeDiagram.invalidate();
            }
        }
    }

    /**
     * 回傳兩個時間值相差的分鐘數
     *
     * @param start 起始時間(HHmm)
     * @param end   結束時間(HHmm)
     * @return 兩個時間值相差的分鐘數
     */
    private static int minutesBetween(int start, int end) {
        // Both values are HHmm integers, and the hour and minute parts are subtracted separately.
        int hours = end / 100 - start / 100;
        int minutes = end % 100 - start % 100;
        // A negative minute part borrows an hour. From 845 to 930 the parts are 1 and −15, which
        // become 0 and 45, giving 45 minutes.
        if (minutes < 0) {
            hours--;
            minutes += 60;
        }

        // When end is earlier than start the result is negative; callers shift past-midnight times
        // by 2400 first to avoid that.
        int totalMinutes = hours * 60 + minutes;
        return totalMinutes;
    }

    /**
     * 判斷指定商品的功能代碼清單中是否包含指定項目
     *
     * @param context Context
     * @param stock             股票物件
     * @param type              要比對的項目
     * @return 是否包含指定項目
     */
    public static boolean isCodeInList(Context context, STKItem stock, String type) {
        // A null code returns false without touching the cache.
        if (stock.code != null) {
            try {
                // The cache is keyed on code alone, so the same code with another type or market
                // reuses the stored list.
                if (lastCode == null || !lastCode.equals(stock.code)
                        || cachedCodes == null) {
                    cachedCodes = ConfigLoader.getMenuCodes(context, stock.type,
                            stock.marketType, stock.code);
                }

                // lastCode is updated even if loading returned null, and the null array then
                // forces a reload on the next call.
                lastCode = stock.code;

                // The test is exact and case-sensitive against each menu code, and the first match
                // returns true.
                if (cachedCodes != null) {
                    for (int i = 0; i < cachedCodes.length; i++) {
                        if (cachedCodes[i].equals(type)) {
                            return true;
                        }
                    }
                    return false;
                }
            } catch (Exception e) {
            }
        }

        return false;
    }
}
