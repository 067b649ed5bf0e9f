/*
 * Converts design sizes to pixels and fits text into TextViews. Sizes either follow display
 * density through TypedValue, or scale against a 320-pixel reference side read from the default
 * display. The fitting methods measure glyph widths with a fresh Paint and lower the pixel size in
 * steps of 2 until the summed width fits. They then apply that size and the text to the view, and
 * the numbered variants also return the chosen size. The one-line methods near the end forward to
 * these.
 */
package com.drateto.variable.utility;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

public class DimensionTextUtility {

    /**
     * Density-based: dp times display density, truncated; for example, 16dp at density 2.0 gives
     * 32.
     */
    public static int dpToPx(Context context, int dp) {
        return applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    /**
     * unit is a TypedValue COMPLEX_UNIT_* constant; the float result is truncated toward zero, so
     * 10.9 becomes 10.
     */
    public static int applyDimension(Context context, int unit, int value) {
        return (int) TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }

    /**
     * Width in pixels of the default display as DisplayMetrics reports it, returned as a float.
     */
    public static float getScreenWidth(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);

        return metrics.widthPixels;
    }

    /**
     * Screen-relative scaling rather than density scaling; it is scaleValue with scaleHeight true.
     */
    public static float scaleDp(Context context, int dp) {
        return scaleValue(context, dp, true);
    }

    /**
     * Treats 320 pixels as the reference side. With scaleHeight the shorter of width and height is
     * used, so the result does not depend on orientation; otherwise only width counts. On a
     * 720×1280 screen, value 14 gives 14 × 720 / 320 = 31.5 in portrait. In landscape it gives
     * 31.5 with scaleHeight but 1280-based 56 without.
     */
    public static float scaleValue(Context context, int value, boolean scaleHeight) {

        if (scaleHeight) {
            return (float) value * Math.min(getScreenWidth(context), getScreenHeight(context)) / 320;
        } else {
            return (float) value * getScreenWidth(context) / 320;
        }
    }

    /**
     * Same formula with caller-supplied screen sizes, so no display query is made per call.
     */
    public static float scaleValue(float screenWidth, float screenHeight, int value, boolean scaleHeight) {

        if (scaleHeight) {
            return (float) value * Math.min(screenWidth, screenHeight) / 320;
        } else {
            return (float) value * screenWidth / 320;
        }
    }

    /**
     * Truncates the scaled value, so 31.5 becomes 31.
     */
    public static int scaleDpToInt(Context context, int dp) {
        return (int) scaleValue(context, dp, true);
    }

    /**
     * Height in pixels of the default display, returned as a float.
     */
    public static float getScreenHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);

        return metrics.heightPixels;
    }

    /**
     * Looks up the platform status_bar_height dimension by name; getIdentifier yields 0 when it is
     * absent, and the method then returns 0.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * textSize is in pixels, and a new default Paint is used, so the typeface and other styling of
     * a view are not reflected. Returns 0 for null or empty text.
     */
    public static float measureTextWidth(String text, int textSize) {
        Paint paint;
        float[] widths;
        float textWidth;
        float totalTextWidth;
        if (text != null && text.length() != 0) {
            widths = new float[text.length()];
            paint = new Paint();
            paint.setTextSize((float) textSize);
            paint.getTextWidths(text, widths);
            totalTextWidth = 0.0F;
            textWidth = totalTextWidth;

            // the running total is truncated to whole pixels after every glyph
            for (int i = 0; i < widths.length; ++i) {
                float symbolWidth = widths[i];
                // Two glyphs of 10.6 give (int)10.6 = 10, then (int)(10 + 10.6) = 20, against an
                // exact 21.2.
                totalTextWidth = (float) ((int) (textWidth + symbolWidth));
                textWidth = totalTextWidth;
            }

            return totalTextWidth;
        } else {
            return 0.0F;
        }
    }

    /**
     * Unlike the int-size overload, this sums the exact widths and truncates once, so two glyphs
     * of 10.6 give 21.
     */
    public static int measureTextWidth(String text, float textSize) {
        float[] widths;
        Paint paint;
        float totalTextWidth;
        if (text != null && text.length() != 0) {
            widths = new float[text.length()];
            paint = new Paint();
            paint.setTextSize(textSize);
            paint.getTextWidths(text, widths);

            for (int i = 1; i < widths.length; ++i) {
                // Accumulates in place into widths[0]; the array is not used after the sum.
                widths[0] += widths[i];
            }

            totalTextWidth = widths[0];
            return (int) totalTextWidth;
        } else {
            return 0;
        }
    }

    /**
     * maxWidth and scaleDpDefault are pixels, and the size is applied as COMPLEX_UNIT_PX. With
     * null or empty text, or maxWidth of 0 or less, the default size is applied without measuring.
     * The text is set in every case.
     */
    public static void setFittedText(TextView view, String text, int maxWidth, float scaleDpDefault) {
        if (null != text && text.length() > 0 && maxWidth > 0) {
            float[] widths = new float[text.length()];
            Paint paint = new Paint();
            paint.setTextSize(scaleDpDefault);
            paint.getTextWidths(text, widths);

            for (int i = 1; i < widths.length; ++i) {
                widths[0] += widths[i];
            }

            // shrink the text size in steps of 2 until the summed glyph widths fit
            float size = scaleDpDefault;
            // For example, sums of 230 at 40px and 190 at 38px with maxWidth 200 stop at 38; a sum
            // equal to maxWidth already fits.
            while (widths[0] > (float) maxWidth) {
                size -= 2.0F;

                paint.setTextSize(size);
                // getTextWidths refills every entry, so widths[0] starts again from the first
                // glyph's width before the sum below.
                paint.getTextWidths(text, widths);

                for (int i = 1; i < widths.length; ++i) {
                    widths[0] += widths[i];
                }
            }

            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        } else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDpDefault);
        }

        view.setText(text);
    }

    /**
     * Fits exactly like setFittedText and also returns the pixel size applied, which is
     * scaleDpDefault when nothing was measured.
     */
    public static float setFittedText2(TextView view, String text, int maxWidth, float scaleDpDefault) {
        float size;

        if (null != text && text.length() > 0 && maxWidth > 0) {
            float[] widths = new float[text.length()];
            Paint paint = new Paint();
            paint.setTextSize(scaleDpDefault);
            paint.getTextWidths(text, widths);

            for (int i = 1; i < widths.length; ++i) {
                widths[0] += widths[i];
            }

            size = scaleDpDefault;
            while (widths[0] > (float) maxWidth) {
                size -= 2.0F;

                paint.setTextSize(size);
                paint.getTextWidths(text, widths);

                for (int i = 1; i < widths.length; ++i) {
                    widths[0] += widths[i];
                }
            }

            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        } else {
            size = scaleDpDefault;
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDpDefault);
        }

        view.setText(text);
        return size;
    }

    /**
     * Fits exactly like setFittedText, then sets the text colour.
     */
    public static void setFittedTextColor(TextView view, String text, int maxWidth, float scaleDpDefault, int color) {
        if (null != text && text.length() > 0 && maxWidth > 0) {
            float[] widths = new float[text.length()];
            Paint paint = new Paint();
            paint.setTextSize(scaleDpDefault);
            paint.getTextWidths(text, widths);

            for (int i = 1; i < widths.length; ++i) {
                widths[0] += widths[i];
            }

            float size = scaleDpDefault;
            while (widths[0] > (float) maxWidth) {
                size -= 2.0F;

                paint.setTextSize(size);
                paint.getTextWidths(text, widths);

                for (int i = 1; i < widths.length; ++i) {
                    widths[0] += widths[i];
                }
            }

            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        } else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDpDefault);
        }

        view.setText(text);
        view.setTextColor(color);
    }

    /**
     * Fits like setFittedText, sets the colour and returns the applied pixel size.
     */
    public static float setFittedTextColor2(TextView view, String text, int maxWidth, float scaleDpDefault, int color) {
        float size;

        if (null != text && text.length() > 0 && maxWidth > 0) {
            float[] widths = new float[text.length()];
            Paint paint = new Paint();
            paint.setTextSize(scaleDpDefault);
            paint.getTextWidths(text, widths);

            for (int i = 1; i < widths.length; ++i) {
                widths[0] += widths[i];
            }

            size = scaleDpDefault;
            while (widths[0] > (float) maxWidth) {
                size -= 2.0F;

                paint.setTextSize(size);
                paint.getTextWidths(text, widths);

                for (int i = 1; i < widths.length; ++i) {
                    widths[0] += widths[i];
                }
            }

            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        } else {
            size = scaleDpDefault;
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDpDefault);
        }

        view.setText(text);
        view.setTextColor(color);
        return size;
    }

    /**
     * Fits by height, using the tight pixel bounds from getTextBounds. The parameter itself is
     * lowered by 2 each pass, so its final value is what reaches the view. With null or empty
     * text, or maxHeight of 0 or less, it is applied unchanged.
     */
    public static void fitHeightText(TextView view, String text, int maxHeight, float scaleDpDefault, int color) {
        if (null != text && text.length() > 0 && maxHeight > 0) {
            Rect bounds = new Rect();
            Paint paint = new Paint();
            paint.setTextSize(scaleDpDefault);
            paint.getTextBounds(text, 0, text.length(), bounds);
            float height = (float) bounds.height();
            // getTextBounds measures the string as a single line, so a string with a line break
            // has its first height tripled before the comparison.
            if (text.contains("\n")) {
                height = (float) bounds.height() * 3.0F;
            }

            while (height > (float) maxHeight) {
                scaleDpDefault -= 2.0F;
                paint.setTextSize(scaleDpDefault);
                paint.getTextBounds(text, 0, text.length(), bounds);
                height = (float) bounds.height();
            }
        }

        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDpDefault);
        view.setText(text);
        view.setTextColor(color);
    }

    /**
     * Shorthand with isDp true and isResourceId false: the size goes through scaleDp, and
     * background is a colour, where -999 means none is set.
     */
    public static TextView createTextView(Context context, String text, int scaleDpDefault, int textColor, int background, int gravity) {
        return createTextView(context, text, scaleDpDefault, true, textColor, false, background, gravity);
    }

    /**
     * Passes 1 as padding.
     */
    public static TextView createTextView(Context context, String text, int scaleDpDefault, boolean isDp, int textColor, boolean isResourceId, int background, int gravity) {
        return createTextView(context, text, scaleDpDefault, isDp, 1, textColor, isResourceId, background, gravity);
    }

    /**
     * isDp selects scaleDp scaling over a raw pixel size. background is a drawable resource id
     * when isResourceId is true; otherwise it is a colour, and -999 leaves the default background.
     * For example, size 14 with isDp on a 720-pixel-wide portrait screen sets 31.5px.
     */
    public static TextView createTextView(Context context, String text, int textSize, boolean isDp, int padding, int textColor, boolean isResourceId, int background, int gravity) {
        TextView textView = new TextView(context);
        if (true == isDp) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(context, textSize));
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSize);
        }

        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setGravity(gravity);
        if (true != isResourceId && background != -999) {
            textView.setBackgroundColor(background);
        } else if (true == isResourceId) {
            textView.setBackgroundResource(background);
        }

        // Keeps the text on one line with marquee ellipsizing; the marquee scrolls only while the
        // view is selected.
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        return textView;
    }

    // scaleDp and the fitting setters under the names the screens call them by.
    public static float dpToPixel(Context context, int dp) { return scaleDp(context, dp); }

    public static float getRawSize(Context context, int dp) { return scaleDp(context, dp); }

    public static float getRatioSize(Context context, int dp) { return scaleDp(context, dp); }

    public static float getTextPixel(Context context, int dp) { return scaleDp(context, dp); }

    public static float getScaledSize(Context context, int dp) { return scaleDp(context, dp); }

    public static float scaleSize(Context context, int dp) { return scaleDp(context, dp); }

    public static float toPixels(Context context, int dp) { return scaleDp(context, dp); }

    public static float getPixelSize(Context context, int dp) { return scaleDp(context, dp); }

    public static float getWidth(Context context) { return getScreenWidth(context); }

    public static float getHeight(Context context) { return getScreenHeight(context); }

    public static void setFitText(TextView view, String text, int maxWidth, float scaleDpDefault) {
        setFittedText(view, text, maxWidth, scaleDpDefault);
    }

    public static void setTextFitWidth(TextView view, String text, int maxWidth, float scaleDpDefault) {
        setFittedText(view, text, maxWidth, scaleDpDefault);
    }

    public static void fitText(TextView view, String text, int maxWidth, float scaleDpDefault) {
        setFittedText(view, text, maxWidth, scaleDpDefault);
    }

    /**
     * Besides returning the size, this also applies the size and text to the view, as
     * setFittedText2 does.
     */
    public static float getFittedTextSize(TextView view, String text, int maxWidth, float scaleDpDefault) {
        return setFittedText2(view, text, maxWidth, scaleDpDefault);
    }

    public static void setTextFit(TextView view, String text, int maxWidth, float scaleDpDefault, int color) {
        setFittedTextColor(view, text, maxWidth, scaleDpDefault, color);
    }

    public static void setFittedButtonText(TextView view, String text, int maxWidth, float scaleDpDefault, int color) {
        setFittedTextColor(view, text, maxWidth, scaleDpDefault, color);
    }

    public static void fitTextWithColor(TextView view, String text, int maxWidth, float scaleDpDefault, int color) {
        setFittedTextColor(view, text, maxWidth, scaleDpDefault, color);
    }

    public static TextView createSimpleTextView(Context context, String text, int scaleDpDefault, int textColor, int background, int gravity) {
        return createTextView(context, text, scaleDpDefault, textColor, background, gravity);
    }

    public static void fitTextSize(TextView view, String text, int maxWidth, float scaleDpDefault) {
        setFittedText(view, text, maxWidth, scaleDpDefault);
    }

    public static void setFittedTextWithFlag(TextView view, String text, int maxWidth, float scaleDpDefault, int color) {
        setFittedTextColor(view, text, maxWidth, scaleDpDefault, color);
    }

    public static void setAutoFitText(TextView view, String text, int maxWidth, float scaleDpDefault, int color) {
        setFittedTextColor(view, text, maxWidth, scaleDpDefault, color);
    }

    public static void setAutoSizeText(TextView view, String text, int maxWidth, float scaleDpDefault) {
        setFittedText(view, text, maxWidth, scaleDpDefault);
    }

    public static void setAutoSizeTextWithColor(TextView view, String text, int maxWidth, float scaleDpDefault, int color) {
        setFittedTextColor(view, text, maxWidth, scaleDpDefault, color);
    }
}
