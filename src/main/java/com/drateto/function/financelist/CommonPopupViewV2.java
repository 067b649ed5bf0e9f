/*
 * Configures an AlertSettingSearchView the opposite way round from CommonPopupViewV1 for its close
 * button and bottom layout, hiding the first and showing the second, with smaller dp sizes. Size
 * getters scale dp values with DimensionTextUtility.scaleDp and truncate them to int. Every color
 * getter reads a skin key through SkinUtility. Button drawables come from the system-setting
 * custom pair, normal and pressed. The constructor only forwards to the superclass.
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

public class CommonPopupViewV2 extends AlertSettingSearchView
{
    public CommonPopupViewV2(Context context, FragmentPageView caller, Bundle args)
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
        return View.GONE;
    }

    @Override
    protected int getBottomLayoutVisibility()
    {
        return View.VISIBLE;
    }

    @Override
    protected int getSearchButtonVisibility()
    {
        return View.VISIBLE;
    }

    @Override
    protected int getSearchButtonBackground()
    {
        return SkinUtility.getSkinColor(ThemeKeys.keyW01);
    }

    @Override
    protected int getFuncButtonBackground()
    {
        // The same drawable that getButtonBackgroundResource returns for a normal button.
        return DrawableRes.btn_system_setting_custom_v2;
    }

    @Override
    protected int getFuncButtonFontSize(Activity activity)
    {
        // Uses 14 dp and 16 dp here against 18 dp and 20 dp in CommonPopupViewV1, and the cast
        // drops any fraction after scaling.
        return (int) DimensionTextUtility.scaleDp(activity, 14);
    }

    @Override
    protected int getTitleTextSize(Activity activity)
    {
        return (int) DimensionTextUtility.scaleDp(activity, 16);
    }

    /**
     * A 5 dp side margin here, where CommonPopupViewV1 uses 0.
     */
    @Override
    protected int getSideMargin(Activity activity)
    {
        return (int) DimensionTextUtility.scaleDp(activity, 5);
    }

    @Override
    protected int getFuncButtonHeight(Activity activity)
    {
        return (int) DimensionTextUtility.scaleDp(activity, 30);
    }

    @Override
    protected int getHeaderBackgroundColor()
    {
        return SkinUtility.getSkinColor(ThemeKeys.keyHeaderBackground);
    }

    @Override
    protected int getEditBackgroundColor()
    {
        return SkinUtility.getSkinColor(ThemeKeys.keyA29);
    }

    @Override
    protected int getFuncButtonMargin(Activity activity)
    {
        // Returns 0 directly, so there is no function button margin at any density.
        return 0;
    }

    @Override
    protected int getEditTextColor()
    {
        // Edit text, function button text and list background all read keyA04, so changing that
        // skin entry changes all three together.
        return SkinUtility.getSkinColor(ThemeKeys.keyA04);
    }

    @Override
    protected int getFuncButtonTextColor()
    {
        return SkinUtility.getSkinColor(ThemeKeys.keyA04);
    }

    @Override
    protected int getListBackgroundColor()
    {
        return SkinUtility.getSkinColor(ThemeKeys.keyA04);
    }

    /**
     * index is not used. normal selects the normal system-setting drawable and the current tab's
     * button gets its pressed variant.
     */
    @Override
    protected int getButtonBackgroundResource(int index, boolean normal)
    {
        int backgroundRes;

        if(normal)
        {
            backgroundRes = DrawableRes.btn_system_setting_custom_v2;
        }
        else
        {
            backgroundRes = DrawableRes.btn_system_setting_custom_v2_pressed;
        }

        return backgroundRes;
    }
}
