/*
 * Fits a stock name into the widget's WidgetIds.name text view through RemoteViews. It lowers the
 * font size in 2 px steps until the measured text fits a width or height limit. splitDisplayText
 * picks a two-line split rule by price class and the category in WidgetSTKData, and falls back to
 * splitByCharWidth, which weighs wide characters as 2 and asks findSplitIndex for the cut point; a
 * null result means no split was made. setTwoLineTextAdaptive passes its width-fitted size on to
 * setTwoLineTextByHeight, which measures into the shared static textBounds. Other helpers ask
 * ActivityManager and PackageManager whether a home-screen package is on top or running in the
 * foreground.
 */
package com.drateto.appwidget.layout;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.drateto.appwidget.WidgetIds;
import com.drateto.appwidget.WidgetSTKData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The WidgetTextUtil class is responsible for adaptive font size and truncation rule .
 *
 */
public class WidgetTextUtil {

    public static HashMap<Character, String> charWidthMap;
    /**
     * Replaced by a new Rect whenever setTwoLineTextByHeight gets two texts, then reused by its
     * shrink loop, so after a call it holds the bounds of the last text measured.
     */
    public static Rect textBounds;
    public static ArrayList<String> lines = new ArrayList<>();
    public static boolean autoFit = false;

    public static boolean enabled = true;
    public static boolean debugMode = false;

    /**
     * Set one line text to widget
     */
    public static void setSingleLineText(RemoteViews views, String text, int width, float textSize, int color) {
        // The text is measured only when it is non-empty and the width is positive; otherwise the
        // size passed in is applied unchanged.
        if (text != null && text.length() > 0 && width > 0) {
            float textWidths[] = new float[text.length()];
            Paint tp = new Paint();
            tp.setTextSize(textSize);
            tp.getTextWidths(text, textWidths);

            // getTextWidths gives one advance per character, and summing into element 0 leaves the
            // whole line width there.
            for (int i = 1; i < textWidths.length; i++) {
                textWidths[0] = textWidths[0] + textWidths[i];
            }
            // Each pass lowers the size by 2 px and measures again; getTextWidths refills the
            // array, so the sum starts fresh. For example, if the text measures 220 at 40 px and
            // the width is 200, the loop tries 38, 36 and so on, and stops at the first size whose
            // total is at most 200.
            while (textWidths[0] > width) {
                textSize -= 2;
                tp.setTextSize(textSize);
                tp.getTextWidths(text, textWidths);
                for (int i = 1; i < textWidths.length; i++) {
                    textWidths[0] = textWidths[0] + textWidths[i];
                }
            }
            // RemoteViews.setTextViewTextSize exists from API 16, so older devices keep the
            // layout's own size and get only the text and colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                views.setTextViewTextSize(WidgetIds.name, TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                views.setTextViewTextSize(WidgetIds.name, TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
        // Text and colour are set on both paths, including the one that skips measuring.
        views.setTextViewText(WidgetIds.name, text);
        views.setTextColor(WidgetIds.name, color);
    }

    /**
     * Get Device screen width
     */
    public static float getScreenWidth(Context context) {
        // The result is the default display's width in raw pixels, returned as a float.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * set two line text to widget
     */
    public static void setTwoLineTextByWidth(RemoteViews views, String[] texts, int width, float textSize, int color) {
        String longText = "";
        Paint tp = new Paint();

        // Find the longest string
        if (texts != null && texts.length > 1) {
            float textWidths1, textWidths2 = 0f;
            float textWidths[] = new float[texts[0].length()];
            textWidths1 = 0f;
            float textWidths3[] = new float[texts[1].length()];
            tp.reset();
            tp.setTextSize(textSize);
            tp.getTextWidths(texts[0], textWidths);
            for (int i = 0; i < textWidths.length; i++) {
                textWidths1 = textWidths1 + textWidths[i];
            }

            tp.reset();
            tp.setTextSize(textSize);
            tp.getTextWidths(texts[1], textWidths3);
            for (int i = 0; i < textWidths3.length; i++) {
                textWidths2 = textWidths2 + textWidths3[i];
            }
            if (textWidths1 > textWidths2) {
                longText = texts[0];
            } else {
                longText = texts[1];
            }
        } else {
            longText = "";
        }

        // The limit is two thirds of the width in integer arithmetic, so a width of 100 gives 66,
        // and a width of 1 gives 0, which skips the shrinking entirely.
        if (longText != null && longText.length() > 0 && (width * 2) / 3 > 0) {
            float textWidths[] = new float[longText.length()];
            Paint tp2 = new Paint();
            tp2.setTextSize(textSize);
            tp2.getTextWidths(longText, textWidths);

            for (int i = 1; i < textWidths.length; i++) {
                textWidths[0] = textWidths[0] + textWidths[i];
            }
            // Same 2 px shrink loop as in setSingleLineText, but tested against the two-thirds
            // limit.
            while (textWidths[0] > (width * 2) / 3) {
                textSize -= 2;
                tp2.setTextSize(textSize);
                tp2.getTextWidths(longText, textWidths);
                for (int i = 1; i < textWidths.length; i++) {
                    textWidths[0] = textWidths[0] + textWidths[i];
                }
            }
        }
        // Build.VERSION.SDK is the API level as a string; 16 is the same Jelly Bean threshold as
        // the constant check in setSingleLineText.
        if (Integer.parseInt(Build.VERSION.SDK) >= 16) {
            views.setTextViewTextSize(WidgetIds.name, TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // Both strings go into one text view separated by a newline, so the single fitted size
        // applies to both lines.
        views.setTextViewText(WidgetIds.name, texts[0] + "\n" + texts[1]);
        views.setTextColor(WidgetIds.name, color);
    }

    /*
     * This method fits the font size to the width, then hands the texts
     * to setTwoLineTextByHeight to fit it to the height.
     */
    public static void setTwoLineTextAdaptive(RemoteViews views, String[] texts, int width, int height, float textSize, int color) {

        // Chooses the wider string and fits it to two thirds of the width in the same way as
        // setTwoLineTextByWidth, but does not apply the result; the size is handed on instead.
        String longText = "";
        Paint tp = new Paint();
        if (texts != null && texts.length > 1) {
            float textWidths1, textWidths2 = 0;
            float textWidths[] = new float[texts[0].length()];
            textWidths1 = 0f;
            float textWidths3[] = new float[texts[1].length()];

            tp.reset();
            tp.setTextSize(textSize);
            tp.getTextWidths(texts[0], textWidths);
            for (int i = 0; i < textWidths.length; i++) {
                textWidths1 = textWidths1 + textWidths[i];
            }

            tp.reset();
            tp.setTextSize(textSize);
            tp.getTextWidths(texts[1], textWidths3);
            for (int i = 0; i < textWidths3.length; i++) {
                textWidths2 = textWidths2 + textWidths3[i];
            }
            if (textWidths1 > textWidths2) {
                longText = texts[0];
            } else {
                longText = texts[1];
            }
        } else {
            longText = "";
        }
        if (longText != null && longText.length() > 0 && (width * 2) / 3 > 0) {
            float textWidths[] = new float[longText.length()];
            Paint tp2 = new Paint();
            tp2.setTextSize(textSize);
            tp2.getTextWidths(longText, textWidths);

            for (int i = 1; i < textWidths.length; i++) {
                textWidths[0] = textWidths[0] + textWidths[i];
            }
            while (textWidths[0] > (width * 2) / 3) {
                textSize -= 2;
                tp2.setTextSize(textSize);
                tp2.getTextWidths(longText, textWidths);
                for (int i = 1; i < textWidths.length; i++) {
                    textWidths[0] = textWidths[0] + textWidths[i];
                }
            }
        }
        // The height fitting starts from the width-fitted size and only ever lowers it, so the
        // final size is never larger than the one the width allowed.
        setTwoLineTextByHeight(views, texts, height, textSize, color);
    }

    /*
     * This method will choose and set texts to the widget by height.
     */
    public static void setTwoLineTextByHeight(RemoteViews views, String[] texts, int height, float textSize, int color) {

        String longText = "";
        Paint tp = new Paint();
        // Uses the tight glyph bounding boxes from getTextBounds, so the taller string, for
        // example one with descenders, drives the fitting.
        if (texts != null && texts.length > 1) {

            tp.reset();
            tp.setTextSize(textSize);
            textBounds = new Rect();
            tp.getTextBounds(texts[0], 0, texts[0].length(), textBounds);
            float text1height = textBounds.height();
            tp.reset();
            tp.setTextSize(textSize);
            tp.getTextBounds(texts[1], 0, texts[1].length(), textBounds);
            float text2height = textBounds.height();
            if (text1height > text2height) {
                longText = texts[0];
            } else {
                longText = texts[1];
            }
        } else {
            longText = "";
        }

        // When texts has fewer than two entries, longText is empty and the size passed in is
        // applied unchanged.
        if (longText != null && longText.length() > 0 && height > 0) {
            Paint tp2 = new Paint();
            tp2.setTextSize(textSize);
            tp2.getTextBounds(longText, 0, longText.length(), textBounds);
            float textHeight = textBounds.height();
            // The height limit is compared with the bounds of one line of text, not with the
            // two-line block set below.
            while (textHeight > height) {
                textSize -= 2;
                tp2.setTextSize(textSize);
                tp2.getTextBounds(longText, 0, longText.length(), textBounds);
                textHeight = textBounds.height();
            }
        }
        if (Integer.parseInt(Build.VERSION.SDK) >= 16) {
            views.setTextViewTextSize(WidgetIds.name, TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        views.setTextViewText(WidgetIds.name, texts[0] + "\n" + texts[1]);
        views.setTextColor(WidgetIds.name, color);
    }

    /*
     * split String into two lines by rules depending on price class and category
     */
    public static String[] splitDisplayText(String origStr, String priceClass, WidgetSTKData stkData) {
        // Returns two strings, or null when a rule declines to split. splitIndex is the default
        // cut used by the digit scans further down.
        String[] retStrings = new String[2];
        // stkData is read before priceClass is checked, so it must be non-null on every path.
        String category = stkData.getCategory();
        int splitIndex = 4;

        // if has price class
        if (priceClass != null) {
            // Price classes "1", "2" and "6" go straight to the width-based split.
            if (priceClass.equals("1") || priceClass.equals("2") || priceClass.equals("6")) {
                // use Character width to split
                retStrings = splitByCharWidth(origStr);
            } else if (priceClass.equals("3")) {
                // Set to 1 when the name contains at least one ASCII digit anywhere.
                int isNumeric = 0;
                Pattern checkDigit = Pattern.compile(".*\\d+.*");
                Matcher checkDigitMatch = checkDigit.matcher(origStr);
                if (checkDigitMatch.matches()) {
                    // String contains digit
                    isNumeric = 1;
                } else {
                    isNumeric = 0;
                }
                // letter ends up as the last maximal run of non-digits: "AB12CD3" yields "CD", and
                // an all-digit name leaves it empty.
                Pattern letterPattern = Pattern.compile("\\D+");
                Matcher letterPatternMatch = letterPattern.matcher(origStr);
                String letter = "";
                while (letterPatternMatch.find()) {
                    letter = letterPatternMatch.group(0);
                }

                // An all-digit name gets its first four characters on line one and the next four
                // on line two, so anything past eight is dropped: "1234567890" gives "1234" and
                // "5678". Four or fewer characters give null, and five to seven give four plus the
                // rest.
                if (letter.equals("")) {
                    int length = origStr.length();

                    if (length >= 8) {
                        retStrings[0] = origStr.substring(0, 4);
                        retStrings[1] = origStr.substring(4, 8);
                    } else if (length <= 4) {
                        retStrings = null;
                    } else {
                        retStrings[0] = origStr.substring(0, 4);
                        retStrings[1] = origStr.substring(4, origStr.length());
                    }
                } else {
                    // A name that has a digit and whose last "/" is among its final three
                    // characters is cut two characters before that slash: "XYZ12/3" gives "XYZ"
                    // and "12/3".
                    if (isNumeric != 0 && origStr.contains("/")
                            && origStr.lastIndexOf("/") >= origStr.length() - 3) {
                        int tmpSplitIdx = origStr.lastIndexOf("/") - 2;
                        if (tmpSplitIdx > -1) {
                            retStrings[0] = origStr.substring(0, tmpSplitIdx);
                            retStrings[1] = origStr.substring(tmpSplitIdx, origStr.length());
                        } else {
                            retStrings = null;
                        }

                    } else if (origStr.lastIndexOf(letter) > -1) {
                        if (isNumeric != 0) {
                            // For names that contain this character, the scan walks back over
                            // trailing digits and slashes: "AB期12/3" stops at index 2 and gives
                            // "AB期" and "12/3". If the name does not end in such a run, or
                            // consists only of them, the last two characters go to line two.
                            if (origStr.indexOf("期") >= 0) {
                                int splitIndex1 = origStr.length() - 1;
                                for (; splitIndex1 >= 0; splitIndex1--) {
                                    char c = origStr.charAt(splitIndex1);
                                    if (!Character.isDigit(c) && c != '/') {
                                        break;
                                    }
                                }
                                if (splitIndex1 < 0 || splitIndex1 == origStr.length() - 1) {
                                    retStrings[0] = origStr.substring(0, origStr.length() - 2);
                                    retStrings[1] = origStr.substring(origStr.length() - 2, origStr.length());
                                } else {
                                    retStrings[0] = origStr.substring(0, splitIndex1 + 1);
                                    retStrings[1] = origStr.substring(splitIndex1 + 1, origStr.length());
                                }

                            } else {
                                // For other names with digits, the last two characters form the
                                // second line.
                                retStrings[0] = origStr.substring(0, origStr.length() - 2);
                                retStrings[1] = origStr.substring(origStr.length() - 2, origStr.length());
                            }
                        } else {
                            // With no digits the non-digit run is the whole name, so this is the
                            // name's length. Eight or more take the 4+4 cut (5 and the rest when
                            // the sid contains "FF" and the name has a slash), four or fewer give
                            // null, and five to seven use the width split.
                            int length = letter.length();

                            if (length >= 8) {
                                if (stkData.getSid().indexOf("FF") > -1 && origStr.contains("/")) {
                                    retStrings[0] = origStr.substring(0, 5);
                                    retStrings[1] = origStr.substring(5, length);
                                } else {
                                    retStrings[0] = origStr.substring(0, 4);
                                    retStrings[1] = origStr.substring(4, 8);
                                }
                            } else if (length <= 4) {
                                retStrings = null;
                            } else {
                                // use Character width to split
                                retStrings = splitByCharWidth(origStr);
                            }
                        }
                    } else {
                        retStrings = null;
                    }
                }

            } else if (priceClass.equals("4")) {

                // Cuts at the last 月 and drops that character itself: "AB月CD" gives "AB" and "CD".
                int tmpSplitIdx = origStr.lastIndexOf("月");
                if (tmpSplitIdx > -1) {
                    retStrings[0] = origStr.substring(0, tmpSplitIdx);
                    retStrings[1] = origStr.substring(tmpSplitIdx + 1, origStr.length());
                } else {
                    retStrings = null;
                }

            } else if (priceClass.equals("7") || priceClass.equals("8")) {
                // Category "01" keeps the matched marker at the end of line one. Of the two
                // spellings of each marker, the first one checked is preferred when both occur.
                if (category != null && category.equals("01")) {
                    if (origStr.lastIndexOf("債") > -1 || origStr.lastIndexOf("债") > -1) {
                        int tmpSplitIdx;
                        if (origStr.lastIndexOf("債") == -1) {
                            tmpSplitIdx = origStr.lastIndexOf("债");
                        } else {
                            tmpSplitIdx = origStr.lastIndexOf("債");
                        }
                        retStrings[0] = origStr.substring(0, tmpSplitIdx + 1);
                        retStrings[1] = origStr.substring(tmpSplitIdx + 1, origStr.length());
                    } else if (origStr.lastIndexOf("國開") != -1 || origStr.lastIndexOf("国开") != -1) {
                        int tmpSplitIdx;
                        if (origStr.lastIndexOf("國開") == -1) {
                            tmpSplitIdx = origStr.lastIndexOf("国开");
                        } else {
                            tmpSplitIdx = origStr.lastIndexOf("國開");
                        }
                        if (tmpSplitIdx > -1) {
                            retStrings[0] = origStr.substring(0, tmpSplitIdx + 2);
                            retStrings[1] = origStr.substring(tmpSplitIdx + 2, origStr.length());
                        } else {
                            retStrings = splitByCharWidth(origStr);
                        }
                    } else {
                        // use Character width to split
                        retStrings = splitByCharWidth(origStr);
                    }
                } else if (category != null && (category.equals("02") || category.equals("03"))) {
                    int tmpSplitIdx = origStr.lastIndexOf("ETF");
                    if (tmpSplitIdx != -1) {
                        retStrings[0] = origStr.substring(0, tmpSplitIdx);
                        retStrings[1] = origStr.substring(tmpSplitIdx, origStr.length());
                    }
                    // use Character width to split
                    retStrings = splitByCharWidth(origStr);
                } else if (category != null && category.equals("ZZ")) {
                    // Category "ZZ" is never split.
                    retStrings = null;

                } else {
                    // other products
                    int length = origStr.trim().length();
                    // The length comes from the trimmed name, but the substrings below index into
                    // the untrimmed string.
                    if (length >= 8) {
                        // A leading ASCII or full-width asterisk gets five characters on line one
                        // (the mark plus four), and line two takes characters 5 to 8 at most.
                        if (origStr.indexOf("*") == 0 || origStr.indexOf("＊") == 0) {
                            if (length >= 9) {
                                retStrings[0] = origStr.substring(0, 5);
                                retStrings[1] = origStr.substring(5, 9);
                            } else {
                                retStrings[0] = origStr.substring(0, 5);
                                retStrings[1] = origStr.substring(5, length);
                            }
                        } else {
                            // If the fifth character is a digit, the cut moves to the first
                            // non-digit after it: "ABCD12XY" gives "ABCD12" and "XY". For an
                            // all-digit name the scan never breaks, and the default of 4 gives
                            // "1234" and "5678" for "12345678".
                            if (isNumeric(origStr.substring(4, 5))) {
                                for (int i = 4; i < length; i++) {
                                    if (i + 1 >= length) {
                                        if (!isNumeric(origStr)) {
                                            splitIndex = i;
                                            break;
                                        }
                                    } else if (!isNumeric(origStr.substring(i, i + 1))) {
                                        splitIndex = i;
                                        break;
                                    }
                                }
                                // A digit run that reaches the last character leaves the cut at
                                // the last index, which yields null; "ABCD123X" is one such case.
                                if (splitIndex + 1 == length) {
                                    retStrings = null;
                                } else {
                                    retStrings[0] = origStr.substring(0, splitIndex);
                                    retStrings[1] = origStr.substring(splitIndex, length);
                                }

                            } else {
                                retStrings[0] = origStr.substring(0, 4);
                                retStrings[1] = origStr.substring(4, 8);
                            }
                        }

                    } else if (length <= 4) {
                        // Names of four characters or fewer are not split.
                        retStrings = null;
                    } else {
                        // With a leading asterisk, six or seven characters give five plus the
                        // rest; exactly five gives null.
                        if (origStr.indexOf("*") == 0 || origStr.indexOf("＊") == 0) {
                            if (length > 5) {
                                retStrings[0] = origStr.substring(0, 5);
                                retStrings[1] = origStr.substring(5, length);
                            } else {
                                retStrings = null;
                            }
                        } else {
                            // check if the fifth character is a digit
                            if (isNumeric(origStr.substring(4, 5))) {
                                for (int i = 4; i < length; i++) {
                                    if (i + 1 >= length) {
                                        // at the last index check the
                                        // whole string
                                        if (!isNumeric(origStr)) {
                                            splitIndex = i;
                                            break;
                                        }
                                    } else if (!isNumeric(origStr.substring(i, i + 1))) {
                                        splitIndex = i;
                                        break;
                                    }
                                }
                                if (splitIndex + 1 == length) {
                                    retStrings = null;
                                } else {
                                    retStrings[0] = origStr.substring(0, splitIndex);
                                    retStrings[1] = origStr.substring(splitIndex, length);
                                }
                            } else {
                                // A non-digit fifth character gives four characters plus the rest.
                                retStrings[0] = origStr.substring(0, 4);
                                retStrings[1] = origStr.substring(4, length);
                            }
                        }
                    }
                }

            } else if (priceClass.equals("9")) {
                // Price class "9" cuts before the first "ETF" only for category "05"; everything
                // else uses the width split.
                int tmpSplitIdx = origStr.indexOf("ETF");
                if (tmpSplitIdx > -1 && "05".equals(category)) {
                    retStrings[0] = origStr.substring(0, tmpSplitIdx);
                    retStrings[1] = origStr.substring(tmpSplitIdx, origStr.length());
                } else {
                    // use Character width to split
                    retStrings = splitByCharWidth(origStr);
                }

            } else if (priceClass.equals("5")) {
                // Price class "5" uses the width split for "01", gives null for "02", and for "04"
                // cuts before the last "ADR". Without "ADR", "04" falls back to the fixed
                // four-character rule, and other categories use the width split.
                if (category != null && category.equals("01")) {
                    // use Character width to split
                    retStrings = splitByCharWidth(origStr);
                } else if (category != null && category.equals("02")) {
                    retStrings = null;
                } else if (category != null && category.equals("04")) {
                    int tmpSplitIdx = origStr.lastIndexOf("ADR");
                    int length = origStr.length();
                    if (tmpSplitIdx > -1) {
                        retStrings[0] = origStr.substring(0, tmpSplitIdx);
                        retStrings[1] = origStr.substring(tmpSplitIdx, length);
                    } else {
                        if (length >= 8) {
                            retStrings[0] = origStr.substring(0, 4);
                            retStrings[1] = origStr.substring(4, 8);
                        } else if (length <= 4) {
                            retStrings = null;
                        } else {
                            retStrings[0] = origStr.substring(0, 4);
                            retStrings[1] = origStr.substring(4, length);
                        }
                    }
                } else {
                    // use Character width to split
                    retStrings = splitByCharWidth(origStr);
                }

            } else if (priceClass.equals("-")) {
                // Price class "-" uses the fixed four-character rule: a 4+4 cut from eight
                // characters, null at four or fewer, otherwise four plus the rest.
                int length = origStr.length();
                if (length >= 8) {
                    retStrings[0] = origStr.substring(0, 4);
                    retStrings[1] = origStr.substring(4, 8);
                } else if (length <= 4) {
                    retStrings = null;
                } else {
                    retStrings[0] = origStr.substring(0, 4);
                    retStrings[1] = origStr.substring(4, length);
                }
            } else {
                // Any price class not listed, or a null one, gives no split.
                retStrings = null;
            }
        } else {
            retStrings = null;
        }
        return retStrings;
    }

    /*
     * use Character width to split
     */
    public static String[] splitByCharWidth(String origStr) {
        String[] retStrings = new String[2];
        char[] origStrArray = origStr.toCharArray();
        int lengthDouble = 0;
        // Display weight is judged by encoded byte length in the default charset. A character
        // whose byte count equals that of the sample wide character counts as 2, and any other
        // counts as 1; under UTF-8, each CJK character weighs 2 and each ASCII letter 1.
        byte[] doubleByte = "難".getBytes();
        for (char c : origStrArray) {
            if (String.valueOf(c).getBytes().length == doubleByte.length) {
                lengthDouble += 2;
            } else {
                lengthDouble += 1;
            }
        }
        // A total weight of 8 or less, such as four wide characters, fits on one line and gives
        // null.
        if (lengthDouble <= 8) {
            retStrings = null;
        } else {
            int splitIndex = findSplitIndex(origStr, lengthDouble);
            // A cut index of 0 means findSplitIndex found no place to cut, so no split is
            // returned.
            if (splitIndex > 0) {
                retStrings[0] = origStr.substring(0, splitIndex);
                retStrings[1] = origStr.substring(splitIndex, origStr.length());
            } else {
                retStrings = null;
            }
        }
        return retStrings;
    }

    /*
     * Returns the index to split at, chosen by the accumulated display width
     * (wide characters count 2), or 0 if none is found.
     */
    public static int findSplitIndex(String origStr, int lengthDouble) {
        // Stays 0 when the running weight jumps past its target. For example, a total of 18 whose
        // running sum goes 9, then 11, never equals 10, so no cut is found.
        int splitIndex = 0;

        char[] origStrArray = origStr.toCharArray();
        int lengthDoubleTmp = 0;
        byte[] doubleByte = "難".getBytes();
        for (int i = 0; i < origStrArray.length; i++) {
            if (String.valueOf(origStrArray[i]).getBytes().length == doubleByte.length) {
                lengthDoubleTmp += 2;
            } else {
                lengthDoubleTmp += 1;
            }

            // For totals of 9 to 16, a running weight of 7 followed by a wide character cuts
            // before that character, so line one stays at 7 rather than reaching 9. For example,
            // "A難難難難" (total 9) reaches 7 at index 3 and gives "A難難難" and "難".
            if (lengthDouble > 8 && lengthDouble <= 16 && lengthDoubleTmp == 7 && String.valueOf(origStrArray[i + 1]).getBytes().length == doubleByte.length) {
                splitIndex = i + 1;
                break;
            } else if (lengthDouble > 8 && lengthDouble <= 16 && lengthDoubleTmp == 8) {
                splitIndex = i + 1;
                break;
            } else if (lengthDouble > 16 && lengthDouble <= 20 && lengthDoubleTmp == 10) {
                splitIndex = i + 1;
                break;
            } else if (lengthDouble > 20 && lengthDoubleTmp == 12) {
                splitIndex = i + 1;
                break;
            }
        }
        return splitIndex;
    }

    /**
     * True only when every character of the string is an ASCII digit 0 to 9, since matches() must
     * consume the whole input.
     */
    public static boolean isNumeric(String origStr) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(origStr);
        if (isNum.matches()) {
            return true;
        }
        return false;
    }

    /**
     * Takes the single most recent task and checks whether its top activity belongs to any
     * home-screen package.
     */
    public static boolean isLauncherOnTop(Context context) {
        boolean result = false;
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        List<String> launcherPkgNameList = getHomePackages(context);
        if (launcherPkgNameList.contains(taskInfo.get(0).topActivity
                .getPackageName())) {
            result = true;
        }
        return result;
    }

    /**
     * Collects the package of every activity that resolves ACTION_MAIN with CATEGORY_HOME under
     * MATCH_DEFAULT_ONLY; several launchers may be installed, so the list can hold more than one
     * name.
     */
    public static List<String> getHomePackages(Context context) {
        List<String> names = new ArrayList<String>();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(
                intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo ri : resolveInfo) {
            names.add(ri.activityInfo.packageName);
        }
        return names;
    }

    /**
     * Returns true only when a running process with foreground importance has a process name equal
     * to a home package name. A null process list gives false.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> foregroundTaskInfo = am
                .getRunningAppProcesses();
        if (foregroundTaskInfo != null) {
            List<String> launcherPkgNameList = getHomePackages(context);
            for (ActivityManager.RunningAppProcessInfo proc : foregroundTaskInfo) {
                if (proc.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String s : launcherPkgNameList) {
                        if (proc.processName.equals(s)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } else {
            return false;
        }
    }
}
