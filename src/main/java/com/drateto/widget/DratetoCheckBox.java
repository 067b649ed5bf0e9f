/*
 * Checkbox that replaces the platform check mark with its own 20dp square box, drawn as the left
 * compound drawable and chosen from a style code and the global show mode. The constructors set
 * style 0 and build the box. setStyle stores a new code and rebuilds the box, and setDrawable puts
 * any caller drawable in at the same size. getCompoundPaddingLeft fixes the text inset so the
 * label clears the box.
 */
package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.DimensionTextUtility;

public class DratetoCheckBox extends CheckBox {

    /* style
     * 1: default checkbox drawable
     * 2: white
     * otherwise: black, unless the show mode is 3
     */
    private int style;

    public DratetoCheckBox(Context context) {
        super(context);
        style = 0;
        init();
    }

    public DratetoCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        style = 0;
        init();
    }

    public DratetoCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        style = 0;
        init();
    }

    public void setStyle(int style) {
        this.style = style;
        init();
    }

    public void init() {
        // Clears the built-in button drawable first, so only the compound drawable shows the
        // checked state.
        setButtonDrawable(android.R.color.transparent);
        Drawable drawable;
        switch (style) {
            case 2:
                drawable = getResources().getDrawable(DrawableIds.background_checkbox_white);
                break;

            default:
                // Style 0, and any code other than 1 or 2, takes the black box, except in show
                // mode 3, which gives the default box just as style 1 does.
                if (AppState.showMode == 3 || style == 1) {
                    drawable = getResources().getDrawable(DrawableIds.background_checkbox);
                } else {
                    drawable = getResources().getDrawable(DrawableIds.background_checkbox_black);
                }
                break;
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(getContext(), 20), (int) DimensionTextUtility.scaleDp(
                    getContext(), 20));
            setCompoundDrawables(drawable, null, null, null);
        }
        setPadding(0, 0, 0, 0);
    }

    public void setDrawable(Drawable drawable) {

        // Both size calls cast the context to Activity, so this needs a view created from an
        // activity.
        drawable.setBounds(0, 0, (int) DimensionTextUtility.scaleDp((Activity) getContext(), 20),
                (int) DimensionTextUtility.scaleDp((Activity) getContext(), 20));
        setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public int getCompoundPaddingLeft() {
        // A fixed 25dp inset regardless of which drawable is set, leaving about 5dp between the
        // 20dp box and the text.
        return (int) DimensionTextUtility.scaleDp(getContext(), 25);
    }
}
