/*
 * Draws one candlestick: a vertical wick from high to low and a body between open and close,
 * colored by whether close is above, below or equal to open. setValues parses seven price strings,
 * stores 0 for any that fail, and requests a redraw. onDraw maps prices to y offsets from the
 * view's vertical center. It measures them against the given upper and lower limits, or, when
 * either limit is missing, against a symmetric scale around the reference that is kept in fields
 * between draws.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.SkinUtility;

public class KBar extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float open = 0;
    private float close = 0;
    private float high = 0;
    private float low = 0;
    private float reference = 0;
    private float upperLimit = 0;
    private float lowerLimit = 0;
    /**
     * These fields persist across draws for the path without limits. They start at 0, so the first
     * draw with a positive high computes a scale.
     */
    private float scaleTop = 0;
    private float scaleBottom = 0;
    private float prevHigh = 0;
    private float prevLow = 0;

    public KBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
    }

    public KBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
    }

    public KBar(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int height = getHeight();
        int width = getWidth();

        int xCenter = width / 2;
        int yCenter = height / 2;

        // Any missing or unparsable price leaves 0 here, and the view then draws nothing.
        if (open == 0 || close == 0 || high == 0 || low == 0) {
            return;
        }

        // A missing reference falls back to open and is written back to the field, so later draws
        // reuse it until setValues runs again.
        if (reference == 0) {
            reference = open;
        }

        if (close > open) {
            paint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA00));
        } else if (close < open) {
            paint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA01));
        } else {
            paint.setColor(Color.WHITE);
        }

		/*
         * when you have upperLimit and lowerLimit, the bar is scaled against them.
		 */
        if (upperLimit > 0 && lowerLimit > 0) {

            // Each price's offset from reference becomes a share of the limit range times the view
            // height. For example, limits 110 and 90, height 200 and reference 100 put a high of
            // 105 at yCenter - 50, which is y 50.
            float range = upperLimit - lowerLimit;

            float openY = yCenter - ((open - reference) / range) * height;
            float highY = yCenter - ((high - reference) / range) * height;
            float lowY = yCenter - ((low - reference) / range) * height;
            float closeY = yCenter - ((close - reference) / range) * height;

            // A zero-length wick is drawn as a one-pixel line so it stays visible.
            if (Math.abs(highY - lowY) == 0) {
                canvas.drawLine(xCenter, highY, xCenter, highY + 1, paint);
            } else {
                canvas.drawLine(xCenter, highY, xCenter, lowY, paint);
            }
            // Larger y is lower on screen, so the rectangle runs from the smaller y to the larger.
            // When open equals close, the body is a flat line across its width.
            if (openY > closeY) {
                canvas.drawRect(xCenter - (width - 2) / 2, closeY, xCenter
                        + (width - 2) / 2, openY, paint);
            } else if (openY < closeY) {
                canvas.drawRect(xCenter - (width - 2) / 2, openY, xCenter
                        + (width - 2) / 2, closeY, paint);
            } else {
                canvas.drawLine(xCenter - (width - 2) / 2, closeY, xCenter
                        + (width - 2) / 2, closeY, paint);
            }

        } else {

			/*
             * without limits, the scale is taken around the reference price with a
             * quarter margin, and recomputed when a new high or low appears.
			 */

            if ((high > prevHigh || low < prevLow)) {
                // The side farther from reference sets the half-range. For example, reference 100,
                // high 104 and low 98 give d 0.04, widened by a quarter to 0.05, so the scale runs
                // from 95 to 105.
                if (high - reference > reference - low) {
                    float d = (high - reference) / reference;
                    scaleTop = reference + (reference * (d + d / 4));
                    scaleBottom = reference - (reference * ((d + d / 4)));
                    prevHigh = high;
                    prevLow = low;
                } else {
                    float d = (reference - low) / reference;
                    scaleTop = reference + (reference * (d + d / 4));
                    scaleBottom = reference - (reference * ((d + d / 4)));
                    prevHigh = high;
                    prevLow = low;
                }
            }
            float range = scaleTop - scaleBottom;
            float openY = yCenter - ((open - reference) / range) * height;
            // The wick uses the extremes stored at the last rescale rather than the current high
            // and low.
            float highY = yCenter - ((prevHigh - reference) / range) * height;
            float lowY = yCenter - ((prevLow - reference) / range) * height;
            float closeY = yCenter - ((close - reference) / range) * height;

            // Unlike the limits path, a wick shorter than one pixel, not only a zero-length one,
            // is drawn at one pixel.
            if (Math.abs(highY - lowY) < 1) {
                canvas.drawLine(xCenter, highY, xCenter, highY + 1, paint);
            } else {
                canvas.drawLine(xCenter, highY, xCenter, lowY, paint);
            }
            if (openY > closeY) {
                canvas.drawRect(xCenter - (width - 2) / 2, closeY, xCenter
                        + (width) / 2, openY, paint);
            } else if (openY < closeY) {
                canvas.drawRect(xCenter - (width - 2) / 2, openY, xCenter
                        + (width) / 2, closeY, paint);
            } else {
                canvas.drawLine(xCenter - (width - 2) / 2, closeY, xCenter
                        + (width - 2) / 2, closeY, paint);
            }
        }
    }

    /**
     * Each argument is parsed on its own, so one bad or null string zeroes only its own field.
     * Nothing here resets scaleTop, scaleBottom, prevHigh or prevLow.
     */
    public void setValues(String open, String close, String high, String low,
                          String reference, String upperLimit, String lowerLimit) {
        try {
            this.open = Float.parseFloat(open);
        } catch (Exception ex) {
            this.open = 0;
        }

        try {
            this.close = Float.parseFloat(close);
        } catch (Exception ex) {
            this.close = 0;
        }

        try {
            this.high = Float.parseFloat(high);
        } catch (Exception ex) {
            this.high = 0;
        }

        try {
            this.low = Float.parseFloat(low);
        } catch (Exception ex) {
            this.low = 0;
        }

        try {
            this.reference = Float.parseFloat(reference);
        } catch (Exception ex) {
            this.reference = 0;
        }

        try {
            this.upperLimit = Float.parseFloat(upperLimit);
        } catch (Exception ex) {
            this.upperLimit = 0;
        }

        try {
            this.lowerLimit = Float.parseFloat(lowerLimit);
        } catch (Exception ex) {
            this.lowerLimit = 0;
        }

        invalidate();
    }
}
