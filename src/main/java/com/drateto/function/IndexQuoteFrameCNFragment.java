/*
 * Configures the shared IndexQuoteFrame list for the CN index menu. It supplies the custom action
 * bar, one column, and 48 dp rows in the menu skin colours with alternating stripes. The menu
 * codes and names are read from config. The action bar is installed before super.onCreateView
 * builds the list content. The bar's menu button calls host.toggleMenu() through
 * MenuClickListener.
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

public class IndexQuoteFrameCNFragment extends IndexQuoteFrame {
    private final String frameName;
    private final boolean debugEnabled;

    public IndexQuoteFrameCNFragment() {
        this.frameName = "IndexQuoteFrameCN";
        this.debugEnabled = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
        Button menuBtn = (Button) view.findViewById(ViewIds.left);
        menuBtn.setBackgroundResource(DrawableRes.btn_menu);
        menuBtn.setOnClickListener(new MenuClickListener(this));
        TextView title = (TextView) view.findViewById(ViewIds.text);
        title.setText(this.props.getProperty("INDEX_QUOTE_TITLE", ""));
        // Showing the custom view and hiding home, with no bar background, leaves only the
        // inflated bar visible.
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(view);
        // The parent builds and returns the content; this override only adds the bar.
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
        // Transparent here; the visible row colours come from decorateItemView.
        return Color.TRANSPARENT;
    }

    @Override
    public AbsListView.LayoutParams getItemLayoutParams() {
        // Each row fills the width and is 48 dp tall, scaled for the activity's density.
        return new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int) DimensionTextUtility.scaleDp(this.activity, 48));
    }

    @Override
    protected int getBackgroundColor() {
        return SkinUtility.getSkinColor(ThemeKeys.MENU_BACKGROUND);
    }

    @Override
    protected void decorateItemView(View view, int position) {
        // Even positions get the base menu colour and odd ones the alternate, so position 3 is
        // drawn with MENU_BACKGROUND_ALTERNATE.
        if (position % 2 == 0) {
            view.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.MENU_BACKGROUND));
        } else {
            view.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.MENU_BACKGROUND_ALTERNATE));
        }
    }

    @Override
    protected String[] loadMenuCodes() {
        // Codes come from 09_Code and names from 09_Name, each split on commas. String.split drops
        // trailing empty strings, so a trailing comma adds no blank entry.
        return this.configProps.getProperty("09_Code").split(",");
    }

    @Override
    protected String[] loadMenuNames() {
        return this.configProps.getProperty("09_Name").split(",");
    }
}
