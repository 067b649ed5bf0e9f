/*
 * Horizontal two-color bar. setData clamps a ratio into 0..1, and onDraw fills that share of the
 * width from the left with one color and the rest with the other. Both colors start from skin keys
 * and can be replaced through setColors or its one-sided wrappers, each of which triggers a
 * redraw.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.SkinUtility;

public class InOutBar extends View {

    private Paint paint = new Paint();

    private float ratio;

    private int leftColor;
    private int rightColor;

    /**
     * Recomputed at the start of every draw as the pixel boundary between the two fills, so the -1
     * start value is not read by the drawing code.
     */
    private float splitX = -1;

    public InOutBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        leftColor = SkinUtility.getSkinColor(ThemeKeys.keyA01);
        rightColor = SkinUtility.getSkinColor(ThemeKeys.keyA00);
    }

    public InOutBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setStyle(Paint.Style.FILL);
        leftColor = SkinUtility.getSkinColor(ThemeKeys.keyA01);
        rightColor = SkinUtility.getSkinColor(ThemeKeys.keyA00);
    }

    public InOutBar(Context context) {
        this(context, null);
        leftColor = SkinUtility.getSkinColor(ThemeKeys.keyA01);
        rightColor = SkinUtility.getSkinColor(ThemeKeys.keyA00);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        splitX = getWidth() * ratio;
        // Each side is skipped when it would be empty. For example, width 200 and ratio 0.3 give
        // splitX 60, so the left fill covers 0..60 and the right fill 60..200.
        if (ratio != 0) {
            paint.setColor(leftColor);
            canvas.drawRect(0, 0, splitX, getHeight(), paint);
        }
        if (ratio != 1) {
            paint.setColor(rightColor);
            canvas.drawRect(splitX, 0, getWidth(), getHeight(), paint);
        }
    }

    public void setData(float ratio) {
        // Out-of-range input is clamped, so 1.4 draws a full left-color bar and -0.2 a full
        // right-color bar.
        if (ratio < 0) {
            ratio = 0;
        } else if (ratio > 1) {
            ratio = 1;
        }
        this.ratio = ratio;
        invalidate();
    }

    public void setColorLeft(int colorLeft) {
        this.setColors(colorLeft, this.rightColor);
    }

    public void setColorRight(int colorRight) {
        this.setColors(this.leftColor, colorRight);
    }

    public void setColors(int colorLeft, int colorRight) {
        this.leftColor = colorLeft;
        this.rightColor = colorRight;
        invalidate();
    }
}
