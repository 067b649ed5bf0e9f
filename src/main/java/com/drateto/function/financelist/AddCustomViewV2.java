/*
 * Fills the hooks that BaseAddCustomView declares for one add-to-custom-list popup: drawable
 * backgrounds, a skin-based text color, a header close button, a title chosen by market type, and
 * the list names loaded into selectedCodes. Apart from two constant fields, the subclass keeps no
 * state of its own.
 */
package com.drateto.function.financelist;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.drateto.function.DrawableRes;
import com.drateto.function.ViewIds;
import com.drateto.function.util.CustomListManager;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

public class AddCustomViewV2 extends BaseAddCustomView {
    private final String viewTag = "CommonAddCustomViewV2";

    private final boolean enabled = false;

    public AddCustomViewV2(Activity activity, FragmentPageView stock, Bundle bundle, STKItem item) {
        super(activity, stock, bundle, item);
    }

    public View getView() {
        return contentView;
    }

    @Override
    protected int getBackgroundRes() {
        return DrawableRes.shape_popup_background_01;
    }

    @Override
    protected int getListBackgroundRes() {
        return DrawableRes.shape_popup_background_01;
    }

    @Override
    protected int getRowBackgroundRes() {
        return DrawableRes.shape_popup_background_white;
    }

    @Override
    protected int getTextColor() {
        // The text color comes from the skin's divider color key, so it follows the active theme.
        return SkinUtility.getSkinColor(ThemeKeys.DIVIDER_COLOR);
    }

    @Override
    protected void initHeader() {
        confirmButton = (Button) contentView.findViewById(ViewIds.head_close_button);
        confirmButton.setBackgroundResource(DrawableRes.selector_btn_ios_black);
        // The button height is fixed at 40dp in pixels. Its CLOSE label, taken from system
        // properties, is fitted into a quarter of the screen width at 14dp.
        confirmButton.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 40);
        DimensionTextUtility.setFittedTextColor(
                confirmButton, systemProperties.getProperty("CLOSE"),
                (int) DimensionTextUtility.getScreenWidth(activity) / 4,
                DimensionTextUtility.scaleDp(activity, 14),
                SkinUtility.getSkinColor(ThemeKeys.TEXT_COLOR)
        );
        confirmButton.setVisibility(View.VISIBLE);
        // The content description gives accessibility services a fixed label, independent of the
        // CLOSE text.
        confirmButton.setContentDescription("關閉");
    }

    @Override
    protected int getBackButtonRes() {
        return DrawableRes.selector_btn_ios_black;
    }

    @Override
    protected int getFullTextColor() {
        return Color.DKGRAY;
    }

    @Override
    protected String getTitle() {
        // Market types 11, 12 and 13 show the code as the title; any other type, including null,
        // shows the name. For example, marketType "12" shows the code.
        if (stockItem.marketType != null && (stockItem.marketType.equals("11") || stockItem.marketType.equals("12") || stockItem.marketType.equals("13"))) {
            return stockItem.code;
        } else {
            return stockItem.name;
        }
    }

    @Override
    protected void initData() {
        // listType is a base-class field, and the names loaded for it become selectedCodes.
        selectedCodes = CustomListManager.getListNames(activity, listType);
    }

    @Override
    protected int getCountButtonVisibility() {
        return View.VISIBLE;
    }

    @Override
    protected void initViews() {

    }
}
