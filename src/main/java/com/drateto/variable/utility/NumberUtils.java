package com.drateto.variable.utility;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Exact decimal arithmetic for prices and amounts, done in BigDecimal so that binary floating
 * point leaves no stray digits.
 */
public class NumberUtils {
    /**
     * a times b. A negative scale or a null rounding mode keeps the exact product; otherwise the
     * product is rounded to that scale, e.g. 0.125 x 1 at scale 2 HALF_UP gives 0.13.
     */
    public static BigDecimal multiply(BigDecimal a, BigDecimal b, int scale, RoundingMode roundingMode) {
        BigDecimal product = a.multiply(b);
        if (scale < 0 || roundingMode == null) {
            return product;
        }
        return product.setScale(scale, roundingMode);
    }

    /** a times b without binary rounding noise: 0.1 x 3 gives 0.3. */
    public static double multiply(double a, double b) {
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
    }

    public static BigDecimal multiplyDecimal(BigDecimal a, BigDecimal b, int scale, RoundingMode roundingMode) {
        return multiply(a, b, scale, roundingMode);
    }

    public static String multiply(String a, String b) {
        return plain(new BigDecimal(a).multiply(new BigDecimal(b)));
    }

    public static String multiplyText(String a, String b) { return multiply(a, b); }

    public static String scaleOffset(String a, String b) { return multiply(a, b); }

    public static String scaledPrice(String a, String b) { return multiply(a, b); }

    /** Shown count of a paged list: page size times page index, "20" and "3" give "60". */
    public static String getRange(String pageSize, String pageIndex) { return multiply(pageSize, pageIndex); }

    public static String add(String a, String b) {
        return plain(new BigDecimal(a).add(new BigDecimal(b)));
    }

    public static String addValues(String a, String b) { return add(a, b); }

    public static String addText(String a, String b) { return add(a, b); }

    public static String subtract(String a, String b) {
        return plain(new BigDecimal(a).subtract(new BigDecimal(b)));
    }

    public static String subtractValues(String a, String b) { return subtract(a, b); }

    public static String subtractText(String a, String b) { return subtract(a, b); }

    public static String diff(String a, String b) { return subtract(a, b); }

    /** a divided by b to 16 significant digits, trailing zeros dropped: "1" and "3" give "0.3333333333333333". */
    public static String divide(String a, String b) {
        return new BigDecimal(a).divide(new BigDecimal(b), MathContext.DECIMAL64).stripTrailingZeros().toPlainString();
    }

    public static String scalePrice(String a, String b) { return divide(a, b); }

    /** Whole quotient and remainder: "100" shared by "3" gives {"33", "1"}. */
    public static String[] divideEvenly(String total, String count) {
        BigDecimal[] parts = divideAndRemainder(total, count);
        return new String[] { plain(parts[0]), plain(parts[1]) };
    }

    public static BigDecimal[] divideAndRemainder(String a, String b) {
        return new BigDecimal(a).divideAndRemainder(new BigDecimal(b));
    }

    /** Quotient rounded up to a whole number: "10" by "3" gives "4". */
    public static String divideRoundUp(String a, String b) {
        return plain(new BigDecimal(a).divide(new BigDecimal(b), 0, RoundingMode.CEILING));
    }

    public static String divideCeil(String a, String b) { return divideRoundUp(a, b); }

    public static double divide(long a, long b) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), MathContext.DECIMAL64).doubleValue();
    }

    public static float divide(float a, float b, int scale) {
        return new BigDecimal(Float.toString(a)).divide(new BigDecimal(Float.toString(b)), scale, RoundingMode.HALF_UP).floatValue();
    }

    public static float divideFloat(float a, float b, int scale) { return divide(a, b, scale); }

    /** value kept to the number of decimals given as text, half up: "0.125" and "2" give "0.13". */
    public static String scale(String value, String decimals) {
        return new BigDecimal(value).setScale(Integer.parseInt(decimals), RoundingMode.HALF_UP).toPlainString();
    }

    /** value divided by unit at the given decimals: "12345", "100", 2 give "123.45". */
    public static String formatDigits(String value, String unit, int decimals) {
        return new BigDecimal(value).divide(new BigDecimal(unit), decimals, RoundingMode.HALF_UP).toPlainString();
    }

    public static int sign(String value) {
        return new BigDecimal(value).signum();
    }

    public static int signOf(String value) { return sign(value); }

    public static String abs(String value) {
        return plain(new BigDecimal(value).abs());
    }

    public static String absoluteValue(String value) { return abs(value); }

    /** Whole part of a price: "101.25" gives "101". */
    public static String trimPrice(String price) {
        return plain(new BigDecimal(price).setScale(0, RoundingMode.DOWN));
    }

    public static String normalizePrice(String price) { return trimPrice(price); }

    /** a less the whole part of b; with a == b the fraction of a price: "101.25" gives "0.25". */
    public static String fractionPart(String a, String b) {
        return subtract(a, trimPrice(b));
    }

    /** Numerator of a fraction over the given denominator: "0.25" over "32" gives "8". */
    public static String toNumerator(String fraction, String denominator) {
        return plain(new BigDecimal(fraction).multiply(new BigDecimal(denominator)).setScale(0, RoundingMode.HALF_UP));
    }

    /** Decimal value of a numerator over the given denominator: "8" over "32" gives "0.25". */
    public static String toDecimal(String numerator, String denominator) { return divide(numerator, denominator); }

    public static double round(double value, int scale) {
        return scaled(value, scale, RoundingMode.HALF_UP);
    }

    public static double round(double value) { return round(value, 0); }

    public static double roundToScale(double value, int scale) { return round(value, scale); }

    public static double setScale(double value, int scale) { return round(value, scale); }

    public static double truncate(double value, int scale) {
        return scaled(value, scale, RoundingMode.DOWN);
    }

    public static long roundToLong(double value) {
        return new BigDecimal(Double.toString(value)).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    /** value as text by a DecimalFormat pattern; a null pattern gives the plain number, 1200.0 gives "1200". */
    public static String format(double value, String pattern) {
        if (pattern == null) {
            return plain(new BigDecimal(Double.toString(value)));
        }
        return new DecimalFormat(pattern).format(value);
    }

    public static String format(double value) { return format(value, null); }

    public static String toText(double value, String pattern) { return format(value, pattern); }

    public static String formatNumber(double value, String pattern) { return format(value, pattern); }

    public static String formatAmount(double value) { return format(value, null); }

    private static double scaled(double value, int scale, RoundingMode mode) {
        return new BigDecimal(Double.toString(value)).setScale(scale, mode).doubleValue();
    }

    private static String plain(BigDecimal value) {
        String text = value.toPlainString();
        if (text.indexOf('.') >= 0) {
            text = value.stripTrailingZeros().toPlainString();
        }
        return text;
    }

    /** a divided by b at the given decimals, half up: "1", "3", 2 give "0.33". */
    public static String divideText(String a, String b, int scale) {
        return new BigDecimal(a).divide(new BigDecimal(b), scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String divide(String a, String b, int scale) { return divideText(a, b, scale); }

    public static String addTicks(String a, String b) { return add(a, b); }

    public static String[] divRem(String total, String unit) { return divideEvenly(total, unit); }

    public static String unitMultiplier(String value, String unit) { return multiply(value, unit); }

    /** value at the given decimals, half up: "12.345" and 2 give "12.35". */
    public static String formatDecimal(String value, int scale) {
        return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatDecimal(double value, int scale) { return formatDecimal(Double.toString(value), scale); }

    /**
     * A price in the order form's fraction text: the whole part, a dot, and the numerator over the
     * denominator padded to the denominator's length, "101.25" over "32" gives "101.08".
     */
    public static String toFractionText(String price, String denominator) {
        String numerator = toNumerator(fractionPart(price, price), denominator);
        StringBuilder text = new StringBuilder(numerator);
        while (text.length() < denominator.length()) {
            text.insert(0, '0');
        }
        return trimPrice(price) + "." + text;
    }
}
