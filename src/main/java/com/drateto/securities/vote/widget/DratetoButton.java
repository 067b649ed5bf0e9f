/*
 * A Button that, through any of its three constructors, ends up with white text and the dark gray
 * drawable from DrawableRes as its background, so instances built in XML or in code look the same.
 */
package com.drateto.securities.vote.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

import com.drateto.securities.DrawableRes;

public class DratetoButton extends Button {

    public DratetoButton(Context context) {
        super(context);
        init();
    }

    public DratetoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DratetoButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setTextColor(Color.WHITE);
        setBackgroundResource(DrawableRes.drateto_button_dkgray);
    }
}
