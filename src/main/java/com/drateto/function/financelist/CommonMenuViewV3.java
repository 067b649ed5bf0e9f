/*
 * Configures a CommonMenuView with its own popup, list and item drawables, a fixed text color and
 * skin colors for its close and add buttons, and exposes the inherited contentView.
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

public class CommonMenuViewV3 extends CommonMenuView
{
    private final String title = "CommonMenuViewV3";

    private final boolean closeable = false;

    /**
     * Calls the four-argument superclass constructor, which takes no loadCustom flag.
     */
    public CommonMenuViewV3(Activity activity, STKItem stkItem, FragmentPageView caller, Bundle args)
    {
        super(activity, stkItem, caller, args);
    }

    public View getView()
    {
        return contentView;
    }

    @Override
    protected int getPopupBackground()
    {
        return DrawableRes.bg_common_popwindow_head_v3;
    }

    @Override
    protected int getListBackground()
    {
        return DrawableRes.bg_common_popwindow_head_v3;
    }

    @Override
    protected int getItemBackground()
    {
        return DrawableRes.bg_item_common_add_custom;
    }

    @Override
    protected int getTextColor()
    {
        // A fixed ARGB constant rather than a skin lookup, so this text color does not change with
        // the skin.
        return 0xFF444444;
    }

    @Override
    protected int getCloseButtonBackground()
    {
        // Returns a skin color value where CommonMenuViewV2 returns a drawable resource id, and
        // the int return type does not tell the two apart.
        return SkinUtility.getSkinColor(ThemeKeys.keyW01);
    }

    @Override
    protected int getAddButtonBackground()
    {
        return SkinUtility.getSkinColor(ThemeKeys.keyW01);
    }
}
