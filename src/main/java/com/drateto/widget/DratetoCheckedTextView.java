/*
 * Checked text view that shows the default checkbox drawable, scaled to a 20dp square, as its left
 * compound drawable; each constructor sets it once.
 */
package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import com.drateto.variable.utility.DimensionTextUtility;

public class DratetoCheckedTextView extends CheckedTextView {

    public DratetoCheckedTextView(Context context) {
        super(context);
        init();
    }

    public DratetoCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DratetoCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        Drawable drawable = getResources().getDrawable(DrawableIds.background_checkbox);
        // Both size calls cast the context to Activity, so this view must be created with an
        // activity context, or the cast throws ClassCastException.
        drawable.setBounds(0, 0, (int) DimensionTextUtility.scaleDp((Activity) getContext(), 20),
                (int) DimensionTextUtility.scaleDp((Activity) getContext(), 20));
        setCompoundDrawables(drawable, null, null, null);
    }
}
