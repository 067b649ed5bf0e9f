/*
 * Configures a CommonMenuView with fixed drawables and skin colors by overriding its background
 * and color getters, and exposes the inherited contentView. The constructor passes every argument,
 * including loadCustom, straight to the superclass, so the building of the view and its content
 * come from there.
 */
package com.drateto.function.financelist;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.SkinUtility;

public class CommonMenuViewV2 extends CommonMenuView
{
    private final String title = "CommonMenuViewV2";

    private final boolean closeable = false;

    /**
     * Uses the five-argument superclass constructor, while CommonMenuViewV3 uses the four-argument
     * one without loadCustom.
     */
    public CommonMenuViewV2(Activity activity, STKItem stkItem, FragmentPageView caller, Bundle args, boolean loadCustom)
    {
        super(activity, stkItem, caller, args, loadCustom);
    }

    public View getView()
    {
        return contentView;
    }

    @Override
    protected int getPopupBackground()
    {
        return DrawableRes.shape_popup_background_01;
    }

    @Override
    protected int getListBackground()
    {
        return DrawableRes.shape_popup_background_01;
    }

    @Override
    protected int getItemBackground()
    {
        return DrawableRes.shape_popup_background_white;
    }

    @Override
    protected int getTextColor()
    {
        // Looked up through SkinUtility on every call rather than stored, so the value follows
        // whatever the skin returns at that moment.
        return SkinUtility.getSkinColor(ThemeKeys.keyZ05);
    }

    @Override
    protected int getCloseButtonBackground()
    {
        return DrawableRes.selector_btn_ios_black;
    }

    @Override
    protected int getAddButtonBackground()
    {
        return DrawableRes.selector_btn_ios_black;
    }
}
