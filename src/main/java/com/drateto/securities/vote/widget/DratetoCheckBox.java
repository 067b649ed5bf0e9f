/*
 * A CheckBox that hides the platform check mark and draws its own state drawable as a left
 * compound drawable, choosing between two variants by VoteInfo's show mode. Sizes come from a
 * ratio helper that scales a value given for a 320-pixel reference width by the display's shorter
 * side.
 */
package com.drateto.securities.vote.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.drateto.securities.DrawableRes;
import com.drateto.securities.vote.util.VoteInfo;

public class DratetoCheckBox extends CheckBox {

    public static final int CHECKBOX_WHITE_STYLE = 0;
    public static final int CHECKBOX_BLACK_STYLE = 1;

    private int mStyle = CHECKBOX_WHITE_STYLE;

    public DratetoCheckBox(Context context) {
        super(context);
        init();
    }

    public DratetoCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DratetoCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setStyle(int style) {
        mStyle = style;
        init();
    }

    public void init() {
        setButtonDrawable(android.R.color.transparent);

        Drawable checkboxLeftIcon;
        // Show mode 3 selects background_checkbox; any other mode selects the black variant.
        if (VoteInfo.getInstance().getShowMode() == 3) {
            checkboxLeftIcon = getResources().getDrawable(DrawableRes.background_checkbox);
        } else {
            checkboxLeftIcon = getResources().getDrawable(DrawableRes.background_checkbox_black);
        }
        if(checkboxLeftIcon != null && getContext() != null){
            // setCompoundDrawables draws a drawable only within bounds set beforehand; here the
            // icon is 20 ratio units square.
            checkboxLeftIcon.setBounds(0, 0, (int) getRatioWidth(getContext(), 20), (int) getRatioWidth(getContext(), 20));
        }


        setCompoundDrawables(checkboxLeftIcon, null, null, null);
        setPadding(0, 0, 0, 0);
    }

    /**
     * 25 units, 5 more than the icon width, keeps the text clear of the drawable.
     */
    @Override
    public int getCompoundPaddingLeft() {
        return (int) getRatioWidth(getContext(), 25);
    }

    public static float getRatioWidth(Context context, int width) {
        return getRatioWidth(context, width, true);
    }

    public static float getRatioWidth(Context context, int width, boolean isMin) {
        // Example: on a 1080 x 1920 display, width 20 gives 20 * 1080 / 320 = 67.5 pixels; with
        // isMin false only the display width is used, so in landscape the value is larger.
        return isMin ? width * Math.min(getWidth(context), getHeight(context)) / 320 : width * getWidth(context) / 320;
    }

    public static float getWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(dm);
        return dm.widthPixels;
    }

    public static float getHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(dm);
        return dm.heightPixels;
    }
}
