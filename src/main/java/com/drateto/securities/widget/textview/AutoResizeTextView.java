package com.drateto.securities.widget.textview;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text, down to a minimum size, until the text fits its width on
 * the lines it may use.
 */
public class AutoResizeTextView extends TextView {
    private float maxTextSize;
    private float minTextSize = 20;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    /** The smallest text size in pixels. */
    public void setMinTextSize(float px) {
        minTextSize = px;
        requestLayout();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width <= 0 || getText() == null) return;
        int lines = Math.max(1, getMaxLines() == Integer.MAX_VALUE ? 1 : getMaxLines());
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        while (size > minTextSize && paint.measureText(getText().toString()) > width * lines) {
            size -= 1;
            paint.setTextSize(size);
        }
        if (size != getTextSize()) super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
