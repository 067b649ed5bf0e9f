/*
 * Gives BaseCommissionOrderView a dark color scheme: a fixed background color, drawable
 * backgrounds for the list and its items, dark gray item text, and buy, sell and cancel colors
 * taken from the current skin. getView returns rootView from the base class.
 */
package com.drateto.function.financelist;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.SkinUtility;

public class AddCustomViewV3 extends BaseCommissionOrderView {

    public AddCustomViewV3(Activity activity, STKItem item, FragmentPageView stock, Bundle bundle) {
        super(activity, item, stock, bundle);
    }

    public View getView() {
        return rootView;
    }

    @Override
    protected int getBackgroundColor() {
        // This returns a color value, not a resource id, unlike the drawable getters below.
        return 0xff1a2125;
    }

    @Override
    protected int getListBackground() {
        return DrawableRes.bg_common_popwindow_head_v3;
    }

    @Override
    protected int getItemBackground() {
        return DrawableRes.bg_item_common_add_custom;
    }

    @Override
    protected int getItemTextColor() {
        return Color.DKGRAY;
    }

    @Override
    protected int getBuyInBackground() {
        // Buy, sell and cancel colors are read from the skin on each call, so a theme change shows
        // the next time they are requested.
        return SkinUtility.getSkinColor(ThemeKeys.BUY_BUTTON_BACKGROUND);
    }

    @Override
    protected int getSellOutBackground() {
        return SkinUtility.getSkinColor(ThemeKeys.SELL_BUTTON_BACKGROUND);
    }

    @Override
    protected int getCancelBackground() {
        return SkinUtility.getSkinColor(ThemeKeys.CANCEL_BUTTON_BACKGROUND);
    }
}
