/*
 * Styles a DratetoTextView as an action-bar button. Each constructor runs the same setup after the
 * superclass constructor: a 16dp-scaled text size, centered text, a skin text color, and a
 * background chosen by the global show mode.
 */
package com.drateto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import com.drateto.variable.object.AppState;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

public class DratetoActionBarButton extends DratetoTextView {

    public DratetoActionBarButton(Context context) {
        super(context);
        init();
    }

    public DratetoActionBarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DratetoActionBarButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

        setTextSize(DimensionTextUtility.scaleDp(getContext(), 16));
        setGravity(Gravity.CENTER);
        setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));

        // Show mode 0 gets the transparent selector drawable, and every other mode takes the
        // skin's button background.
        if (AppState.showMode == 0) {
            setBackgroundResource(DrawableIds.phn_btn_selector_transparent);
        } else {
            setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.buttonBackgroundKey));
        }
    }
}
