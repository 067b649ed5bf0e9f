/*
 * Picks a text colour for a table cell from a column type and its text. getColorByType sends each
 * type from 0 to 17 to one helper, and signed helpers give red above zero, green below zero and a
 * yellow at zero. Types 1, 3, 4 and 7 take the sign from the static extraParam instead of the
 * value, while types 2 and 8 parse the value itself. extraParam is shared static state, so a later
 * getColorByType call uses whatever the last getColorWithVersion stored.
 */
package com.drateto.function;

import android.graphics.Color;

/**
 * Maps a column type and text to a colour int.
 */
class StockColors {

    private static final int COLOR_GREEN = Color.rgb(0, 102, 0);
    private static final int COLOR_YELLOW = Color.rgb(238, 201, 0);

    /**
     * The default "1.0" is positive, so the signed types give red until getColorWithVersion stores
     * another value.
     */
    private static String extraParam = "1.0";

    public static int getColorWithVersion(int type, String value, String variable) {
        // The stored value also applies to every later getColorByType call, not just this one.
        StockColors.extraParam = variable;
        return getColorByType(type, value);
    }

    public static int getColorByType(int type, String value) {
        // An unknown type gives white.
        int color = Color.WHITE;
        switch(type) {
            case 0:
                color = getWarrantColor(value);
                break;
            case 1:
                color = getSignedColor(value,extraParam);
                break;
            case 2:
                color = getSignedPriceColor(value);
                break;
            case 3:
                color = getSignedColorYellow(value,extraParam);
                break;
            case 4:
                color = getSignedColorDefault(value,extraParam);
                break;
            case 5:
                color = getYellowColor(value);
                break;
            case 6:
            // Types 6 and 17 share the helper that always returns white.
            case 17:
                color = getDefaultColor(value);
                break;
            case 7:
                color = getSignedColorLabel(value,extraParam);
                break;
            case 8:
                color = getPriceColor(value);
                break;
            case 9:
                color = getWhiteColor(value);
                break;
            case 10:
                color = getNeutralColorType10(value);
                break;
            case 11:
                color = getInnerOuterColor(value);
                break;
            case 12:
                color = getNeutralColorType12(value);
                break;
            case 13:
                color = getNeutralColorType13(value);
                break;
            case 14:
                color = getNeutralColorType14(value);
                break;
            case 15:
                color = getNeutralColorType15(value);
                break;
            case 16:
                color = getBrightYellowColor(value);
                break;
            default:
                break;
        }
        return color;
    }

    /**
     * Only exact matches count: the first three labels give red, the next three green, and
     * anything else white; var must be non-null.
     */
    public static int getWarrantColor(String var) {
        int color = Color.WHITE;
        if (var.equals("認購") || var.equals("上限") || var.equals("牛證")) {
            color = Color.RED;
        } else if(var.equals("認售") || var.equals("下限") || var.equals("熊證")) {
            color = COLOR_GREEN;
        }
        return color;
    }

    /**
     * Text that is not a number, null included, stays 0 and gives COLOR_YELLOW; e.g. "-0.5" gives
     * green and "1.2" gives red.
     */
    public static int getSignedPriceColor(String reference) {
        float value = 0;
        try {
            value = Float.valueOf(reference);
        }
        catch(Exception e) {
            // ignore
        }
        return (value > 0) ? Color.RED : (value < 0) ? COLOR_GREEN : COLOR_YELLOW;
    }

    /**
     * Ignores reference: the sign comes from variable, and zero or unparsable text gives the
     * platform Color.YELLOW rather than COLOR_YELLOW.
     */
    public static int getSignedColor(String reference, String variable) {
        float value = 0;
        try {
            value = Float.valueOf(variable);
        }
        catch(Exception e) {
            // ignore
        }
        return (value > 0) ? Color.RED : (value < 0) ? COLOR_GREEN : Color.YELLOW;
    }

    public static int getDefaultColor(String var) {
        return Color.WHITE;
    }

    /**
     * Same rule as getSignedColor: zero or unparsable variable gives Color.YELLOW.
     */
    public static int getSignedColorLabel(String reference, String variable) {
        float value = 0;
        try {
            value = Float.valueOf(variable);
        }
        catch(Exception e) {
            // ignore
        }
        return (value > 0) ? Color.RED : (value < 0) ? COLOR_GREEN : Color.YELLOW;
    }

    /**
     * Like getSignedColor, except that zero or unparsable variable gives COLOR_YELLOW.
     */
    public static int getSignedColorYellow(String reference, String variable) {
        float value = 0;
        try {
            value = Float.valueOf(variable);
        }
        catch(Exception e) {
            // ignore
        }
        return (value > 0) ? Color.RED : (value < 0) ? COLOR_GREEN : COLOR_YELLOW;
    }

    /**
     * Same result as getSignedColorYellow for every input.
     */
    public static int getSignedColorDefault(String reference, String variable) {
        float value = 0;
        try {
            value = Float.valueOf(variable);
        }
        catch(Exception e) {
            // ignore
        }
        return (value > 0) ? Color.RED : (value < 0) ? COLOR_GREEN : COLOR_YELLOW;
    }

    public static int getYellowColor(String var) {
        return COLOR_YELLOW;
    }

    /**
     * Parses its own text; e.g. "0" and "abc" both give COLOR_YELLOW.
     */
    public static int getPriceColor(String var) {
        String currentPrice = var;
        float price = 0;
        try {
            price = Float.valueOf(currentPrice);
        }
        catch(Exception e) {
            // ignore
        }
        return (price > 0) ? Color.RED : (price < 0) ? COLOR_GREEN : COLOR_YELLOW;
    }

    public static int getWhiteColor(String var) {
        return Color.WHITE;
    }

    /**
     * The first character is tested first, so text containing both gives the (255,100,255) colour.
     */
    public static int getInnerOuterColor(String var) {
        return (var.contains("內")) ? Color.rgb(255, 100, 255) : (var.contains("外")) ? Color.rgb(100, 100, 255) : Color.WHITE;
    }

    /**
     * Types 10, 12, 13, 14 and 15 all give white whatever the text.
     */
    public static int getNeutralColorType10(String var) {
        return Color.WHITE;
    }

    public static int getNeutralColorType14(String var) {
        return Color.WHITE;
    }

    public static int getNeutralColorType15(String var){
        return Color.WHITE;
    }

    public static int getNeutralColorType12(String var){
        return Color.WHITE;
    }

    /**
     * Returns the platform Color.YELLOW, used by type 16.
     */
    public static int getBrightYellowColor(String var){
        return Color.YELLOW;
    }

    public static int getNeutralColorType13(String var){
        return Color.WHITE;
    }
}
