/*
 * Configures the shared IndexQuoteFrame list for an index menu drawn in the menu skin. It has a
 * custom action bar, a single column and 48 dp rows striped by position. Entries come from the
 * INDEX_Code2 and INDEX_Name2 config values. The bar is set on the action bar before
 * super.onCreateView creates the list. Its menu button calls host.toggleMenu() through
 * MenuClickListenerV3.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

public class IndexQuoteFrameV3Fragment extends IndexQuoteFrame {
    private final String frameName;
    private final boolean debugEnabled;

    public IndexQuoteFrameV3Fragment() {
        this.frameName = "IndexQuoteFrameV3";
        this.debugEnabled = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
        Button menuBtn = (Button) view.findViewById(ViewIds.left);
        menuBtn.setBackgroundResource(DrawableRes.btn_menu);
        menuBtn.setOnClickListener(new MenuClickListenerV3(this));
        TextView title = (TextView) view.findViewById(ViewIds.text);
        title.setText(this.props.getProperty("INDEX_QUOTE_TITLE", ""));
        // Enables the custom view, hides home and clears the bar background, so only the inflated
        // bar shows.
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(view);
        // Only the bar is added here; the content view comes from the parent.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public int getItemLayoutId() {
        return LayoutIds.item_menu_common_v3;
    }

    @Override
    public int getTextColor() {
        return SkinUtility.getSkinColor(ThemeKeys.MENU_TEXT);
    }

    @Override
    public int getItemBackgroundColor(int position) {
        // Transparent; the row colours shown come from decorateItemView.
        return Color.TRANSPARENT;
    }

    @Override
    public AbsListView.LayoutParams getItemLayoutParams() {
        // Full width and 48 dp high after density scaling.
        return new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int) DimensionTextUtility.scaleDp(this.activity, 48));
    }

    @Override
    protected int getBackgroundColor() {
        return SkinUtility.getSkinColor(ThemeKeys.MENU_BACKGROUND);
    }

    @Override
    protected void decorateItemView(View view, int position) {
        // Position parity picks the colour: 0, 2, 4 use MENU_BACKGROUND and 1, 3, 5 use
        // MENU_BACKGROUND_ALTERNATE.
        if (position % 2 == 0) {
            view.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.MENU_BACKGROUND));
        } else {
            view.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.MENU_BACKGROUND_ALTERNATE));
        }
    }

    @Override
    protected String[] loadMenuCodes() {
        // Split on commas, with trailing empty entries dropped by String.split; the names below
        // come from the matching INDEX_Name2 key.
        return this.configProps.getProperty("INDEX_Code2").split(",");
    }

    @Override
    protected String[] loadMenuNames() {
        return this.configProps.getProperty("INDEX_Name2").split(",");
    }
}
