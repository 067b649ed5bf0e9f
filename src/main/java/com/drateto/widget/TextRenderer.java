package com.drateto.widget;

import android.graphics.Canvas;
import android.text.TextPaint;

/**
 * Draws one text item and reports its metrics, left padding and visibility.
 */
public interface TextRenderer {

    void drawText(Canvas canvas, float x, float y);

    float getTextWidth();

    TextPaint getPaint();

    String getText();

    float getBaseline();

    int getMeasuredWidthValue();

    boolean isVisible();

    void setPadding(int paddingTop, int paddingBottom);

    int getPaddingLeft();

}
