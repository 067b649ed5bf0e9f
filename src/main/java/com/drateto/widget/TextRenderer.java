package com.drateto.widget;

import android.graphics.Canvas;
import android.text.TextPaint;

/**
 * Draws one text item and reports its metrics, alignment and visibility.
 */
public interface TextRenderer {

    void drawText(Canvas canvas, float x, float y);

    float getLineHeight();

    TextPaint getPaint();

    String getText();

    float getBaseline();

    int getLength();

    boolean isVisible();

    void setPadding(int paddingTop, int paddingBottom);

    int getAlign();

}
