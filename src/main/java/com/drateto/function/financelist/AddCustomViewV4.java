/*
 * Fills BaseAddCustomView hooks for a variant that loads every custom list and uses a full-width
 * close button at the bottom instead of a header button. The title comes from a system property
 * and the count button is hidden. initViews zeroes the list margins, gives the bottom bar the row
 * background and shows the bar's underline in dark gray.
 */
package com.drateto.function.financelist;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.drateto.function.DrawableRes;
import com.drateto.function.ViewIds;
import com.drateto.function.util.CustomListManager;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

import java.util.ArrayList;

public class AddCustomViewV4 extends BaseAddCustomView {
    private final String viewTag = "CommonAddCustomViewV4";

    private final boolean enabled = false;

    private final String dividerColor = "#ff5c6265";

    public AddCustomViewV4(Activity activity, FragmentPageView stock, Bundle bundle, STKItem item) {
        super(activity, stock, bundle, item);
    }

    public View getView() {
        return contentView;
    }

    @Override
    protected int getBackgroundRes() {
        return DrawableRes.bg_common_popwindow_head_v3;
    }

    @Override
    protected int getListBackgroundRes() {
        return DrawableRes.bg_common_popwindow_head_v3;
    }

    @Override
    protected int getRowBackgroundRes() {
        return DrawableRes.bg_item_common_add_custom;
    }

    @Override
    protected int getTextColor() {
        return Color.DKGRAY;
    }

    @Override
    protected void initHeader() {
        cancelButton = (Button) contentView.findViewById(ViewIds.bottom_close_button);
        cancelButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.CANCEL_BUTTON_BACKGROUND));
        // The bottom button is 40dp high. Its CLOSE label may use the screen width less 10dp, at
        // 20dp text size.
        cancelButton.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 40);

        DimensionTextUtility.setFittedTextColor(
                cancelButton, systemProperties.getProperty("CLOSE"),
                (int) (DimensionTextUtility.getScreenWidth(activity) - DimensionTextUtility.scaleDp(activity, 10)),
                DimensionTextUtility.scaleDp(activity, 20),
                SkinUtility.getSkinColor(ThemeKeys.TEXT_COLOR));

        cancelButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getBackButtonRes() {
        return SkinUtility.getSkinColor(ThemeKeys.CANCEL_BUTTON_BACKGROUND);
    }

    @Override
    protected int getFullTextColor() {
        // Color.parseColor throws IllegalArgumentException on a malformed string; this constant is
        // in #AARRGGBB form.
        return Color.parseColor(dividerColor);
    }

    @Override
    protected String getTitle() {
        return systemProperties.getProperty("BASE_COMMON_SEARCH_VIEW_V2_CUSTOM_TITLE");
    }

    @Override
    protected void initData() {
        int addButtonIndex = CustomListManager.getListNames(activity, EnumSet.CustomListType.ALL).size();
        // selectedCodes ends as the list returned for CustomListType.ALL when at least one list
        // exists, and as a new empty ArrayList when there are none. For example, 0 lists leave it
        // empty, and 3 lists make it that 3-name list.
        selectedCodes = new ArrayList<>();
        for (int i = 0; i < addButtonIndex; i++) {
            selectedCodes = CustomListManager.getListNames(activity, EnumSet.CustomListType.ALL);
        }
    }

    @Override
    protected int getCountButtonVisibility() {
        return View.GONE;
    }

    /**
     * The casts require the list's parent to be a LinearLayout and the bottom bar to be a
     * LinearLayout; otherwise a ClassCastException is thrown.
     */
    @Override
    protected void initViews() {
        ((LinearLayout.LayoutParams) ((ListView) contentView.findViewById(ViewIds.listview)).getLayoutParams()).setMargins(0, 0, 0, 0);
        ((LinearLayout) contentView.findViewById(ViewIds.bottom_close_button_layout)).setBackgroundResource(getRowBackgroundRes());
        contentView.findViewById(ViewIds.bottom_close_button_layout_underline).setBackgroundColor(Color.DKGRAY);
        contentView.findViewById(ViewIds.bottom_close_button_layout_underline).setVisibility(View.VISIBLE);
    }
}
