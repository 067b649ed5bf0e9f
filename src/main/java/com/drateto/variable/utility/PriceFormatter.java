/*
 * Turns raw quote strings into display text, choosing the rules by a two-character stock type code
 * such as "01" or "06". Price strings have trailing zeros trimmed or are padded to two decimals;
 * decimal prices can be split into an integer part and a numerator over a denominator; longs
 * scaled by 10000 are converted to and from decimal strings; large amounts are shortened with
 * message-file suffixes or K/M/B; price moves map to theme colors. Every method is static and
 * keeps no state of its own. The only outside inputs are ConfigLoader properties,
 * AppState.showMode and SkinUtility colors.
 */
package com.drateto.variable.utility;

import android.content.Context;

import com.drateto.variable.object.AppState;
import com.drateto.variable.object.StockTypeUtil;
import com.drateto.variable.theme.ThemeKeys;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Properties;

/**
 * Holds no fields, so callers use the static methods directly and any of them can be called in any
 * order.
 */
public class PriceFormatter {

    // ── Price formatting ─────────────────────────────────────────────────────

    /**
     * Format a price string for display by stock type: trim trailing decimal zeros,
     * or pad types 01/02/06 to two decimal places. Returns "--" for missing values.
     */
    public static String formatPrice(String stockType, String value) {
        // Type "03" with "0" must be checked before the generic "0" test below, otherwise it would
        // become "--" like every other type.
        if (stockType != null && value != null
                && stockType.equals("03") && value.equals("0")) {
            return value;
        }
        // Null arguments and the placeholders "", "0", "-", "--" and "0." all collapse to "--", so
        // callers never see an empty or partial price.
        if (stockType == null || value == null || value.length() == 0 || value.equals("0")
                || value.equals("-") || value.equals("--") || value.equals("0.")) {
            return "--";
        }

        // The builder is edited while the loops below still read the unchanged value, so their
        // indices stay valid; each path trims with a single delete at the end.
        StringBuilder sb = new StringBuilder(value);
        int dotIndex = value.indexOf(".");

        try {
            // For these types the empty branch falls through and the value is returned unchanged.
            if (stockType.equals("05") || stockType.equals("07")
                    || stockType.equals("08") || stockType.equals("09")
                    || stockType.equals("10") || stockType.equals("11")
                    || stockType.equals("12") || stockType.equals("13")) {
                // keep raw value
            } else if (StockTypeUtil.isNoPrice(stockType, value)) {
                // No-price values show the SUBSCRIPTION_PREFECTURE_DEAL message text, or a
                // built-in literal when the message properties are not loaded.
                return ConfigLoader.getMessageProperties() == null
                        ? "市價"
                        : ConfigLoader.getMessageProperties().getProperty("SUBSCRIPTION_PREFECTURE_DEAL");

            } else if (dotIndex != -1) {
                // decimals counts digits after the dot. For example, "12.34500" has dotIndex 2 and
                // decimals 5; the loop walks back from index 7 while i > 4 and the char is '0', so
                // it stops at '5' with end 6, and the result is "12.345". "12.34000" stops at i =
                // 4 with end 5, giving "12.34", so two decimals always remain. "12.5" gets one
                // zero, giving "12.50". "12." (0 decimals) and two-decimal values stay as they
                // are.
                if (stockType.equalsIgnoreCase("01") || stockType.equalsIgnoreCase("02")
                        || stockType.equalsIgnoreCase("06")) {
                    // keep at least 2 decimal places, strip further trailing zeros
                    int decimals = value.length() - 1 - dotIndex;
                    if (decimals > 2) {
                        int end = value.length();
                        for (int i = value.length() - 1;
                             i > dotIndex + 2 && value.charAt(i) == '0'; i--) {
                            end = i;
                        }
                        sb.delete(end, value.length());
                    } else if (decimals == 1) {
                        sb.append("0");
                    }
                } else {
                    // strip trailing zeros and a bare trailing dot
                    int end = value.length();
                    for (int i = value.length() - 1;
                         i >= dotIndex && (value.charAt(i) == '0' || value.charAt(i) == '.');
                         i--) {
                        end = i;
                    }
                    sb.delete(end, value.length());
                }
            } else {
                // Integers shorter than five characters for types 01/02/06 get ".00", so "123"
                // becomes "123.00" while "12345" stays bare.
                if (value.length() < 5 && (stockType.equalsIgnoreCase("01")
                        || stockType.equalsIgnoreCase("02") || stockType.equalsIgnoreCase("06"))) {
                    sb.append(".00");
                }
            }
        } catch (Exception e) {
            // Any exception from StockTypeUtil or ConfigLoader ends as "--", the same as missing
            // input.
            e.printStackTrace();
            return "--";
        }

        return sb.toString();
    }

    /**
     * Split a decimal price into an integer part and a fraction pair.
     *
     * @param num    price string to split (e.g. "12.75")
     * @param fracStr fraction denominator string (e.g. "8"); "0" or non-numeric returns num unchanged
     * @return formatted string with "@" separator, num unchanged when no fraction applies,
     *         or "" when num is null
     */
    public static String formatWithFraction(Context context, String num, String fracStr) {
        // Passes scale -1 and a null rounding mode straight through to NumberUtils.multiply.
        return formatWithFractionRounded(context, num, fracStr, -1, null);
    }

    /**
     * Same as {@link #formatWithFraction(Context, String, String)} but passes
     * a scale and rounding mode to the fractional part calculation.
     *
     * @param context     Android context for ConfigLoader
     * @param num         price string
     * @param fracStr     fraction denominator
     * @param scale       scale for the calculation
     * @param roundingMode rounding mode for the calculation
     */
    public static String formatWithFractionRounded(Context context, String num, String fracStr,
                                                   int scale, RoundingMode roundingMode) {
        String result = "";

        // Only a null num gives ""; every later failure returns num as given.
        if (num == null) {
            return result;
        }

        result = num;

        // The fraction display is turned off only by SHOW_FRACTION equal to "N" in any case; a
        // missing key leaves it on.
        String showFraction = ConfigLoader.loadConfigProperties(context).getProperty("SHOW_FRACTION");
        if (showFraction == null || !showFraction.equalsIgnoreCase("N")) {
            try {
                // Integer.parseInt runs before the digit regex, so non-numeric text throws
                // NumberFormatException. The catch below then leaves num unchanged. A negative
                // value such as "-8" parses but fails the regex, and a value without a dot is
                // skipped.
                if (fracStr != null && Integer.parseInt(fracStr) != 0
                        && fracStr.matches("^\\d+$")
                        && ConfigLoader.isNumericText(fracStr)
                        && result.indexOf(".") != -1) {

                    int frac = Integer.parseInt(fracStr);
                    // Prefixing "0" turns the text after the dot, such as ".75", into "0.75";
                    // intPart keeps everything before the dot, such as "12".
                    float decimal = Float.valueOf("0" + result.substring(result.indexOf(".")));
                    String intPart = result.substring(0, result.indexOf("."));

                    if (decimal != 0.0f) {
                        // Both operands go through String.valueOf first, so BigDecimal gets the
                        // short float text rather than the float's full binary expansion.
                        BigDecimal decimalValue = new BigDecimal(String.valueOf(decimal));
                        BigDecimal fracDenom = new BigDecimal(String.valueOf(frac));
                        BigDecimal ratio = NumberUtils.multiply(decimalValue, fracDenom, scale, roundingMode);
                        // For example, 12.75 with denominator 8 gives a product of 6, whose float
                        // text "6.0" is cut to "6", and the result is "12@6|8". A product with a
                        // real fraction, such as "3.2", keeps its decimals.
                        String ratioStr = String.valueOf(ratio.floatValue());

                        // strip trailing ".000..." from integer ratio values
                        if (ratioStr.matches("^\\d+\\.[0]+$")) {
                            ratioStr = ratioStr.substring(0, ratioStr.indexOf("."));
                        }
                        result = intPart + "@" + ratioStr + "|" + String.valueOf(frac);
                    } else {
                        // A fraction of zero, as in "12.00", keeps only the integer part, "12".
                        result = result.substring(0, result.indexOf("."));
                    }
                }
            } catch (Exception e) {
                // Only the stack trace is printed; result still holds num, or the partly built
                // value if the failure came later.
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * True when the value is non-blank, not "0" and not a power of ten (1, 10, 100, ...).
     */
    public static final boolean isNotPowerOfTen(String val) {
        // Math.log10 gives exactly n for 10^n, so 1, 10 and 100 produce "0.0", "1.0" and "2.0",
        // which match the regex, and the method returns false. 50 gives 1.69897..., and 0.1 gives
        // "-1.0", which the regex rejects because of the minus sign, so both return true.
        // Double.parseDouble throws on non-numeric text, and nothing here catches it.
        return val != null && !val.trim().equals("") && !val.equals("0")
                && !Double.toString(Math.log10(Double.parseDouble(val))).matches("^\\d+(\\.[0]+)?$");
    }

    // ── Scaled (x10000) price parsing ────────────────────────────────────────

    /**
     * Convert a value scaled by 10000 to a display decimal string.
     * E.g. 123450000 -> "12345.0000"
     */
    public static String formatScaled(long num) {
        // Zero returns "0" rather than "0.0000".
        if (num == 0L) {
            return "0";
        }
        // padStart skips a leading minus sign, so zeros and the dot are inserted after it: -5
        // becomes "-0.0005".
        int padStart = 0;
        StringBuilder sb = new StringBuilder();
        sb.append(Long.toString(num));
        if (num < 0L) {
            padStart = 1;
        }
        // The branch depends on the digit count without the sign. For example, 5 becomes "0.0005",
        // 1234 becomes "0.1234", and 12345 becomes "1.2345", with the dot placed four places from
        // the end.
        if (sb.length() - padStart == 1) {
            sb.insert(padStart, "0.000");
        } else if (sb.length() - padStart == 2) {
            sb.insert(padStart, "0.00");
        } else if (sb.length() - padStart == 3) {
            sb.insert(padStart, "0.0");
        } else if (sb.length() - padStart == 4) {
            sb.insert(padStart, "0.");
        } else {
            sb.insert(sb.length() - 4, ".");
        }
        return sb.toString();
    }

    /**
     * Parse a decimal display string into a long scaled by 10000.
     * E.g. "12345.0000" -> 123450000
     */
    public static long parseScaled(String val) {
        // Missing values and the placeholders "-" and "--" parse as 0, which formatScaled turns
        // back into "0".
        if (val == null || val.length() == 0 || val.equals("-") || val.equals("--")) {
            return 0L;
        }

        long result;
        if (val.contains(".")) {
            StringBuilder sb = new StringBuilder();
            sb.append(val);
            int dotIndex = val.indexOf(".");
            // More than four decimals are truncated, not rounded. For example, "1.234567" loses
            // its dot to become "1234567", is cut to "12345", and parses as 12345.
            if (dotIndex + 5 < sb.length()) {
                // more than 4 decimal places: truncate
                sb.delete(dotIndex, dotIndex + 1);
                sb.delete(dotIndex + 4, sb.length());
                result = Long.parseLong(sb.toString());
            } else if (dotIndex + 5 == sb.length()) {
                // exactly 4 decimal places
                sb.delete(dotIndex, dotIndex + 1);
                result = Long.parseLong(sb.toString());
            } else {
                // fewer than 4 decimal places: pad with zeros
                int zeros = 4 - (sb.length() - (dotIndex + 1));
                sb.delete(dotIndex, dotIndex + 1);
                result = Long.parseLong(sb.toString());
                for (int i = 0; i < zeros; i++) {
                    result *= 10;
                }
            }
        } else {
            // Integers are scaled directly: "7" gives 70000. Text such as "1,000" is not handled
            // anywhere here, so Long.parseLong throws.
            result = Long.parseLong(val) * 10000L;
        }
        return result;
    }

    // ── Unit abbreviation ────────────────────────────────────────────────────

    /**
     * Abbreviate a number with the MILLION/BILLION message suffixes or K/M/B,
     * depending on the stock type. Returns "--" for null, empty or "0".
     */
    public static String abbreviateAmount(Context context, String stockType, String num) {
        // A null stockType is rejected here, so the equals calls below cannot fail on it.
        if (num == null || num.length() == 0 || num.equals("0") || stockType == null) {
            return "--";
        }

        String result;
        String displayPart = num;
        int digits;

        // For every type except 06, only the integer part is shown and counted; for 06, digits is
        // the full string length, including any dot and decimals.
        if (!stockType.equals("06")) {
            int dotIndex = num.indexOf(".");
            if (dotIndex >= 0) {
                // strip decimals for non-06 stock types
                displayPart = num.substring(0, dotIndex);
                digits = displayPart.length();
            } else {
                digits = num.length();
            }
        } else {
            // type 06: keep full number for digit count
            digits = num.length();
        }

        try {
            if (stockType.equals("01") || stockType.equals("02")
                    || stockType.equals("03") || stockType.equals("04")) {
                // For types 01 to 04, up to six integer digits pass through. Seven or eight digits
                // drop the last four and add MILLION, so "1234567" becomes "123" plus MILLION.
                if (digits < 7) {
                    result = displayPart;
                } else if (digits < 9) {
                    int idx = displayPart.length() - 4;
                    result = displayPart.substring(0, idx)
                            + ConfigLoader.loadMessageProperties(context).getProperty("MILLION");
                } else if (digits < 10) {
                    // >= 100M
                    StringBuilder sb = new StringBuilder(
                            displayPart.substring(0, displayPart.length() - 6));
                    sb.insert(sb.length() - 2, ".");
                    result = sb.append(ConfigLoader.loadMessageProperties(context)
                            .getProperty("BILLION")).toString();
                } else if (digits < 11) {
                    // >= 1B
                    StringBuilder sb = new StringBuilder(
                            displayPart.substring(0, displayPart.length() - 7));
                    sb.insert(sb.length() - 1, ".");
                    result = sb.append(ConfigLoader.loadMessageProperties(context)
                            .getProperty("BILLION")).toString();
                } else {
                    // Eleven or more digits drop eight: "12345678901" becomes "123" plus BILLION.
                    int idx = displayPart.length() - 8;
                    result = displayPart.substring(0, idx)
                            + ConfigLoader.loadMessageProperties(context)
                                    .getProperty("BILLION");
                }

            } else if (stockType.equals("06")) {
                if (digits < 7 && displayPart.length() > digits && !displayPart.endsWith(".0")) {
                    // has decimals
                    if (digits < 3) {
                        int endIdx = (displayPart.length() - digits > 4)
                                ? digits + 4 : displayPart.length();
                        result = displayPart.substring(0, endIdx);
                        while (result.endsWith("0")) {
                            result = result.substring(0, result.length() - 1);
                        }
                    } else if (digits < 4) {
                        int endIdx = (displayPart.length() - digits < 4)
                                ? displayPart.length() : digits + 3;
                        result = displayPart.substring(0, endIdx);
                        while (result.endsWith("0")) {
                            result = result.substring(0, result.length() - 1);
                        }
                    } else if (digits < 5) {
                        int endIdx = (displayPart.length() - digits < 4)
                                ? displayPart.length() : digits + 2;
                        result = displayPart.substring(0, endIdx);
                        while (result.endsWith("0")) {
                            result = result.substring(0, result.length() - 1);
                        }
                    } else {
                        result = displayPart.substring(0, digits);
                    }
                } else if (digits < 7) {
                    // strip trailing .0
                    result = displayPart.endsWith(".0")
                            ? displayPart.substring(0, displayPart.length() - 2)
                            : displayPart;
                } else if (digits < 9) {
                    // >= 1,000,000
                    if (displayPart.indexOf(".") < 0) {
                        // Without a dot, type 06 shortens seven to ten characters the same way as
                        // types 01 to 04. With a dot, it falls back to shorter, unsuffixed text.
                        int idx = displayPart.length() - 4;
                        result = displayPart.substring(0, idx)
                                + ConfigLoader.loadMessageProperties(context)
                                        .getProperty("MILLION");
                    } else {
                        result = displayPart.substring(0, 6);
                    }
                } else if (digits < 10) {
                    if (displayPart.indexOf(".") < 0) {
                        StringBuffer sb = new StringBuffer(
                                displayPart.substring(0, displayPart.length() - 6));
                        sb.insert(sb.length() - 2, ".");
                        result = sb.append(ConfigLoader.loadMessageProperties(context)
                                .getProperty("BILLION")).toString();
                    } else {
                        result = new StringBuffer(
                                displayPart.substring(0, displayPart.indexOf(".")))
                                .toString();
                    }
                } else if (digits < 11) {
                    if (displayPart.indexOf(".") < 0) {
                        StringBuffer sb = new StringBuffer(
                                displayPart.substring(0, displayPart.length() - 7));
                        sb.insert(sb.length() - 1, ".");
                        result = sb.append(ConfigLoader.loadMessageProperties(context)
                                .getProperty("BILLION")).toString();
                    } else {
                        result = new StringBuffer(
                                displayPart.substring(0, displayPart.indexOf(".")))
                                .toString();
                    }
                } else {
                    int idx = displayPart.length() - 8;
                    result = displayPart.substring(0, idx)
                            + ConfigLoader.loadMessageProperties(context)
                                    .getProperty("BILLION");
                }

            } else if (!stockType.equals("05")) {
                // For other types except 05, up to five digits pass through. Six digits drop three
                // and add "K": "123456" becomes "123K".
                if (digits < 6) {
                    result = displayPart;
                } else if (digits < 7) {
                    int idx = displayPart.length() - 3;
                    result = displayPart.substring(0, idx) + "K";
                } else if (digits < 8) {
                    // Seven digits drop four and put a dot before the last two: "1234567" becomes
                    // "1.23M". Eight digits drop five and give "12.3M". Nine digits drop six and
                    // give "123M".
                    int idx = displayPart.length() - 4;
                    StringBuilder sb = new StringBuilder(displayPart.substring(0, idx));
                    sb.insert(sb.length() - 2, ".");
                    result = sb.append("M").toString();
                } else if (digits < 9) {
                    int idx = displayPart.length() - 5;
                    StringBuilder sb = new StringBuilder(displayPart.substring(0, idx));
                    sb.insert(sb.length() - 1, ".");
                    result = sb.append("M").toString();
                } else if (digits < 10) {
                    int idx = displayPart.length() - 6;
                    result = displayPart.substring(0, idx) + "M";
                } else if (digits < 11) {
                    // Ten digits drop seven, giving "1.23B"; eleven drop eight, giving "12.3B";
                    // twelve or more drop nine, giving "123B".
                    int idx = displayPart.length() - 7;
                    StringBuilder sb = new StringBuilder(displayPart.substring(0, idx));
                    sb.insert(sb.length() - 2, ".");
                    result = sb.append("B").toString();
                } else if (digits < 12) {
                    int idx = displayPart.length() - 8;
                    StringBuilder sb = new StringBuilder(displayPart.substring(0, idx));
                    sb.insert(sb.length() - 1, ".");
                    result = sb.append("B").toString();
                } else {
                    int idx = displayPart.length() - 9;
                    result = displayPart.substring(0, idx) + "B";
                }
            } else {
                // Type 05 is shown unabbreviated, but it has already lost its decimals above.
                result = displayPart;
            }
        } catch (Exception e) {
            // Any exception, such as a failed message lookup, falls back to the unabbreviated
            // integer part.
            e.printStackTrace();
            result = displayPart;
        }

        return result;
    }

    /**
     * Abbreviate a number string by stock type; "--" for null, empty or "0".
     */
    public static final String abbreviateNumber(String stockType, String str) {
        String result = str;

        if (str == null || str.length() == 0 || str.equals("0")) {
            return "--";
        }

        // digits is the position of the dot, which is the number of integer characters, or the
        // full length when there is no dot. The substring cuts below therefore work on the integer
        // part only.
        int digits = str.indexOf(".");
        if (digits == -1) {
            digits = str.length();
        }

        // This branch takes only non-null codes outside 01 to 06 and 10; null and those codes go
        // to the else branch at the end.
        if (stockType != null && !stockType.equals("01") && !stockType.equals("02")
                && !stockType.equals("03") && !stockType.equals("04")
                && !stockType.equals("10") && !stockType.equals("05")
                && !stockType.equals("06")) {

            if (stockType.equals("06")) {
                Properties messages = ConfigLoader.getMessageProperties();
                if (digits < 7 && str.length() > digits && !str.endsWith(".0")) {
                    int decimals = str.length() - digits - 1;
                    if (digits < 3) {
                        int endIdx = (decimals > 3) ? digits + 4 : str.length();
                        result = str.substring(0, endIdx);
                        while (result.endsWith("0") || result.endsWith(".")) {
                            result = result.substring(0, result.length() - 1);
                        }
                    } else if (digits < 4) {
                        int endIdx = (decimals > 2) ? digits + 3 : str.length();
                        result = str.substring(0, endIdx);
                        while (result.endsWith("0") || result.endsWith(".")) {
                            result = result.substring(0, result.length() - 1);
                        }
                    } else if (digits < 5) {
                        int endIdx = (decimals > 1) ? digits + 2 : str.length();
                        result = str.substring(0, endIdx);
                        while (result.endsWith("0") || result.endsWith(".")) {
                            result = result.substring(0, result.length() - 1);
                        }
                    } else {
                        result = str.substring(0, digits);
                    }
                } else if (digits < 7) {
                    result = str.endsWith(".0") ? str.substring(0, str.length() - 2) : str;
                } else if (digits < 9) {
                    int idx = digits - 4;
                    result = str.substring(0, idx)
                            + messages.getProperty("MILLION");
                } else if (digits < 10) {
                    StringBuffer sb = new StringBuffer(
                            str.substring(0, digits - 6));
                    sb.insert(sb.length() - 2, ".");
                    result = sb.append(messages.getProperty("BILLION")).toString();
                } else if (digits < 11) {
                    StringBuffer sb = new StringBuffer(
                            str.substring(0, digits - 7));
                    sb.insert(sb.length() - 1, ".");
                    result = sb.append(messages.getProperty("BILLION")).toString();
                } else {
                    int idx = digits - 8;
                    result = str.substring(0, idx) + messages.getProperty("BILLION");
                }

            } else if (!stockType.equals("05")) {
                // Under seven integer digits, the decimals are rounded with DecimalFormat's
                // default half-even rule. One or two integer digits keep three decimals ("1.23456"
                // becomes "1.235"), three keep two ("123.456" becomes "123.46"), four keep one,
                // and five or six keep none. DecimalFormat uses the default locale's decimal
                // separator, and BigDecimal throws uncaught on non-numeric text.
                if (digits < 7) {
                    if (str.contains(".")) {
                        if (digits < 3) {
                            DecimalFormat df = new DecimalFormat("0.000");
                            result = df.format(new BigDecimal(str));
                        } else if (digits < 4) {
                            DecimalFormat df = new DecimalFormat("0.00");
                            result = df.format(new BigDecimal(str));
                        } else if (digits < 5) {
                            DecimalFormat df = new DecimalFormat("0.0");
                            result = df.format(new BigDecimal(str));
                        } else if (str.contains(".")) {
                            result = (str.split("\\."))[0];
                        }
                    } else if (str.contains(".")) {
                        result = (str.split("\\."))[0];
                    }
                } else if (digits < 9) {
                    // Seven or eight digits drop three and add "K": "1234567" becomes "1234K".
                    // Nine digits drop five and put a dot before the last one: "123456789" becomes
                    // "123.4M".
                    int idx = digits - 3;
                    result = new StringBuffer(str.substring(0, idx)).append("K").toString();
                } else if (digits < 10) {
                    int idx = digits - 5;
                    StringBuffer sb = new StringBuffer(str.substring(0, idx));
                    sb.insert(sb.length() - 1, ".");
                    result = sb.append("M").toString();
                } else if (digits < 12) {
                    // Ten or eleven digits drop six, giving "1234M" or "12345M". Twelve digits
                    // drop eight and become "123.4B". Thirteen or more drop nine and add "B".
                    int idx = digits - 6;
                    result = new StringBuffer(str.substring(0, idx)).append("M").toString();
                } else if (digits < 13) {
                    int idx = digits - 8;
                    StringBuffer sb = new StringBuffer(str.substring(0, idx));
                    sb.insert(sb.length() - 1, ".");
                    result = sb.append("B").toString();
                } else {
                    int idx = digits - 9;
                    result = new StringBuffer(str.substring(0, idx)).append("B").toString();
                }
            }

        } else {
            // The suffixes come from ConfigLoader.getMessageProperties, which takes no Context,
            // unlike abbreviateAmount.
            Properties messages = ConfigLoader.getMessageProperties();

            // Values under seven integer digits get the same decimal rounding as the branch above.
            if (digits < 7) {
                if (str.contains(".")) {
                    if (digits < 3) {
                        DecimalFormat df = new DecimalFormat("0.000");
                        result = df.format(new BigDecimal(str));
                    } else if (digits < 4) {
                        DecimalFormat df = new DecimalFormat("0.00");
                        result = df.format(new BigDecimal(str));
                    } else if (digits < 5) {
                        DecimalFormat df = new DecimalFormat("0.0");
                        result = df.format(new BigDecimal(str));
                    } else if (str.contains(".")) {
                        result = (str.split("\\."))[0];
                    }
                } else if (str.contains(".")) {
                    result = (str.split("\\."))[0];
                }
            } else if (digits < 9) {
                // Seven or eight integer digits: "1234567.8" is split to "1234567" and cut by four
                // to "123" plus MILLION. Nine digits give "1.23" plus BILLION, ten give "12.3",
                // and eleven or more drop eight.
                String trimmed = (str.split("\\."))[0];
                int idx = digits - 4;
                result = trimmed.substring(0, idx)
                        + messages.getProperty("MILLION");
            } else if (digits < 10) {
                StringBuffer sb = new StringBuffer(
                        str.substring(0, digits - 6));
                sb.insert(sb.length() - 2, ".");
                result = sb.append(messages.getProperty("BILLION")).toString();
            } else if (digits < 11) {
                StringBuffer sb = new StringBuffer(
                        str.substring(0, digits - 7));
                sb.insert(sb.length() - 1, ".");
                result = sb.append(messages.getProperty("BILLION")).toString();
            } else {
                int idx = digits - 8;
                result = str.substring(0, idx) + messages.getProperty("BILLION");
            }
        }

        return result;
    }

    /**
     * Remove trailing zeroes and unnecessary decimal point from a price string.
     * Returns "0" for null, "0", "0.0", or "0.00".
     */
    public static String trimTrailingZeros(String val) {
        // Null and the three zero spellings all become "0"; other zero forms such as "0.000" reach
        // the loop and end as "0".
        if (val == null || val.equals("0") || val.equals("0.0") || val.equals("0.00")) {
            return "0";
        }
        // Without a dot, zeros are significant, so "100" is returned as is.
        if (!val.contains(".")) {
            return val;
        }
        // trailEnd always indexes the last character of the shrinking val. For example, "12.500"
        // becomes "12.5", and "12.000" shrinks to "12." before the dot is dropped, giving "12".
        int trailEnd = val.length() - 1;
        while (trailEnd > -1) {
            if (val.charAt(trailEnd) == '0') {
                val = val.substring(0, val.length() - 1);
                trailEnd--;
            } else {
                if (val.charAt(trailEnd) == '.') {
                    val = val.substring(0, val.length() - 1);
                }
                return val;
            }
        }
        return val;
    }

    // ── Color comparison ─────────────────────────────────────────────────────

    /**
     * Compare two price strings (as plain decimal) and return the skin color for the change.
     */
    public static int comparePriceColor(String price, String refPrice) {
        double op = 0.0;
        double pr = 0.0;

        // Commas are removed before parsing, so "1,234.5" reads as 1234.5; unparsable prices
        // silently count as 0.
        if (price != null && price.length() != 0) {
            try {
                op = Double.parseDouble(price.replaceAll(",", ""));
            } catch (Exception ignored) {
            }
        }

        // Placeholder references stay 0, which makes colorForChange return -256. Any other
        // non-numeric reference throws from parseDouble, because this parse is not in a try block.
        if (refPrice != null && refPrice.length() != 0
                && !refPrice.equals("--") && !refPrice.equals("-")) {
            pr = Double.parseDouble(refPrice.replaceAll(",", ""));
        }

        return colorForChange(op, pr);
    }

    /**
     * Return skin color based on price vs. reference; -256 when the reference is zero.
     */
    public static int colorForChange(double price, double refPrice) {
        // A zero reference returns the fixed -256 before any skin lookup, whatever the price.
        if (refPrice == 0.0) {
            return -256;
        }
        // A price above the reference uses colorDownKey and a price below uses colorUpKey. An
        // equal price uses keyZ06 while AppState.showMode is 3, and colorFlapKey in every other
        // mode.
        return price > refPrice
                ? SkinUtility.getSkinColor(ThemeKeys.colorDownKey)
                : (price < refPrice
                        ? SkinUtility.getSkinColor(ThemeKeys.colorUpKey)
                        : (AppState.showMode == 3
                                ? SkinUtility.getSkinColor(ThemeKeys.keyZ06)
                                : SkinUtility.getSkinColor(ThemeKeys.colorFlapKey)));
    }

    // ── Tick size ────────────────────────────────────────────────────────────

    /**
     * Return the minimum price tick for a given price level.
     */
    public static double getPriceTick(double price) {
        // Each threshold is exclusive. For example, 150.0 gives 0.5, 9.5 gives 0.1, and exactly
        // 9.0 falls through to 0.01; anything above 9999.0 gives 20.0.
        return price > 9999.0 ? 20.0
                : (price > 999.0 ? 2.0
                        : (price > 99.0 ? 0.5 : (price > 9.0 ? 0.1 : 0.01)));
    }

    // ── Unit multiplier ──────────────────────────────────────────────────────

    /**
     * Return the unit multiplier (1, 1000, 1000000 or 1000000000) for a number's
     * digit count and stock type.
     */
    public static long unitMultiplier(String stockType, String num) {
        if (num == null || num.length() == 0 || num.equals("0")) {
            return 1L;
        }
        // digits counts the whole string, so a dot, a sign or decimals all raise the count.
        int digits = num.length();
        long result = 1L;
        try {
            // For types 01 to 04 and 06, seven or more characters give 1,000,000, and anything
            // shorter gives 1.
            if (stockType != null
                    && (stockType.equals("01") || stockType.equals("02")
                            || stockType.equals("03") || stockType.equals("04")
                            || stockType.equals("06"))) {
                if (digits >= 7) {
                    result = 1000000L;
                }
            } else if (stockType != null && (!stockType.equals("05") && digits >= 5)) {
                result = digits < 6 ? 1000L
                        : (digits < 7 ? 1000L
                                : (digits < 8 ? 1000000L
                                        : (digits < 9 ? 1000000L
                                                : (digits < 10 ? 1000000L
                                                        : (digits < 11 ? 1000000L
                                                                : (digits < 12 ? 1000000000L : 1000000000L))))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Return the unit suffix string for a stock type (BAIWAN message, K, M or B).
     */
    public static String unitSuffix(Context context, String stockType, String num) {
        if (num == null || num.length() == 0 || num.equals("0")) {
            return "";
        }
        // As in unitMultiplier, digits is the full string length, not just the integer part.
        int digits = num.length();
        String suffix = "";
        try {
            // A null stockType throws NullPointerException inside this try block; the catch prints
            // it, and "" is returned.
            if (stockType.equals("01") || stockType.equals("02")
                    || stockType.equals("03") || stockType.equals("04")
                    || stockType.equals("06")) {
                // Types 01 to 04 and 06 use the BAIWAN message for seven or more characters.
                suffix = digits < 7 ? ""
                        : ConfigLoader.loadMessageProperties(context).getProperty("BAIWAN");
            } else if (!stockType.equals("05")) {
                // For other types except 05, the ternary chain reduces to: 5 or 6 characters give
                // "K", 7 to 10 give "M", and 11 or more give "B".
                suffix = digits < 5 ? ""
                        : digits < 6 ? "K"
                        : digits < 7 ? "K"
                        : digits < 8 ? "M"
                        : digits < 9 ? "M"
                        : digits < 10 ? "M"
                        : digits < 11 ? "M"
                        : digits < 12 ? "B" : "B";
            } else {
                suffix = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return suffix;
    }

    /**
     * A short alias that returns exactly what formatPrice returns for the same arguments.
     */
    public static String format(String stockType, String value) { return formatPrice(stockType, value); }
}
