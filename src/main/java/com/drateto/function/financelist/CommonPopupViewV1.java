/*
 * Configures an AlertSettingSearchView with a visible close button, a hidden bottom layout,
 * dp-based sizes and a fixed list background color. Each size getter scales a dp value with
 * DimensionTextUtility.scaleDp and casts it to int. Each color getter either reads a skin key
 * through SkinUtility or returns a constant. The constructor only forwards its arguments, so the
 * view itself is built by the superclass.
 */
package com.drateto.function.financelist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

public class CommonPopupViewV1 extends AlertSettingSearchView
{
    public CommonPopupViewV1(Context context, FragmentPageView caller, Bundle args)
    {
        super(context, caller, args);
    }

    @Override
    public View getView()
    {
        return contentView;
    }

    @Override
    protected int getCloseButtonVisibility()
    {
        return View.VISIBLE;
    }

    @Override
    protected int getBottomLayoutVisibility()
    {
        return View.GONE;
    }

    @Override
    protected int getSearchButtonVisibility()
    {
        return View.VISIBLE;
    }

    @Override
    protected int getSearchButtonBackground()
    {
        return SkinUtility.getSkinColor(ThemeKeys.keyW03);
    }

    /**
     * The same selector that getButtonBackgroundResource returns for a normal button.
     */
    @Override
    protected int getFuncButtonBackground()
    {
        return DrawableRes.selector_blue_type01;
    }

    /**
     * The int cast drops any fraction of the scaled value, and the other scaled size getters below
     * do the same.
     */
    @Override
    protected int getFuncButtonFontSize(Activity activity)
    {
        return (int) DimensionTextUtility.scaleDp(activity, 18);
    }

    @Override
    protected int getTitleTextSize(Activity activity)
    {
        return (int) DimensionTextUtility.scaleDp(activity, 20);
    }

    /**
     * Returns 0 directly, so the side margin is zero at any screen density.
     */
    @Override
    protected int getSideMargin(Activity activity)
    {
        return 0;
    }

    @Override
    protected int getFuncButtonHeight(Activity activity)
    {
        return (int) DimensionTextUtility.scaleDp(activity, 40);
    }

    @Override
    protected int getHeaderBackgroundColor()
    {
        return SkinUtility.getSkinColor(ThemeKeys.keyA15);
    }

    @Override
    protected int getEditBackgroundColor()
    {
        return SkinUtility.getSkinColor(ThemeKeys.keyZ06);
    }

    /**
     * A 1 dp margin whose scaled value falls below one pixel is truncated to 0 by the cast.
     */
    @Override
    protected int getFuncButtonMargin(Activity activity)
    {
        return (int) DimensionTextUtility.scaleDp(activity, 1);
    }

    @Override
    protected int getEditTextColor()
    {
        return SkinUtility.getSkinColor(ThemeKeys.keyZ05);
    }

    @Override
    protected int getFuncButtonTextColor()
    {
        return SkinUtility.getSkinColor(ThemeKeys.keyZ06);
    }

    @Override
    protected int getListBackgroundColor()
    {
        // Unlike the other getters here that return colors, this is a fixed ARGB constant that is
        // not read from the skin.
        return 0xffe6e6e6;
    }

    /**
     * index is not used. A normal button gets the blue selector and the current tab's button
     * (normal false) gets the pressed blue shape.
     */
    @Override
    protected int getButtonBackgroundResource(int index, boolean normal)
    {
        int backgroundRes;

        if(normal)
        {
            backgroundRes = DrawableRes.selector_blue_type01;
        }
        else
        {
            backgroundRes = DrawableRes.shape_blue_type01_pressed;
        }

        return backgroundRes;
    }
}
