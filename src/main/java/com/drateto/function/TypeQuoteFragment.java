/*
 * Configures BaseTypeQuoteFragment for a quote list. Its hooks hide the row arrow and use a skin
 * text color, a fixed row layout and light grey rows, and it builds a custom action bar for two
 * screens. On the market list, the back button pops the fragment back stack. On a detail list, it
 * runs CnQuoteSelectListener, which returns to the CN list at layer 1. Both titles show
 * functionName at a scaled size of 20.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;

/**
 * 類股報價Fragment
 */
public class TypeQuoteFragment extends BaseTypeQuoteFragment {

    private final boolean backEnabled;

    private final String TAG;

    public TypeQuoteFragment() {
        TAG = "TypeQuoteCNV2";
        backEnabled = false;
    }

    @Override
    protected int getArrowVisibility() {
        return View.GONE;
    }

    @Override
    protected int getRowTextColor() {
        return SkinUtility.getSkinColor(ThemeKeys.keyZ05);
    }

    @Override
    protected int getRowLayoutRes() {
        return LayoutIds.item_menu_common_v4;
    }

    @Override
    protected int getItemBackgroundColor(int position) {
        // Every row gets the same light grey background whatever its position.
        return Color.LTGRAY;
    }

    @Override
    protected AbsListView.LayoutParams createItemLayoutParams() {
        // Rows span the full list width and size their height to their content.
        return new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void bindItemView(View view, final int position) {

    }

    @Override
    protected void createMarketListView(LayoutInflater inflater, ViewGroup container) {
        View header = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);
        DratetoActionBarButton button = (DratetoActionBarButton) header.findViewById(ViewIds.actionbar_left);
        button.setText(props.getProperty("BACK", ""));
        button.setOnClickListener(new BackPressListener(this));

        titleView = header.findViewById(ViewIds.actionbar_title);
        ((DratetoTextView) titleView).setTextSize(DimensionTextUtility.scaleDp(activity, 20));
        ((DratetoTextView) titleView).setGravity(Gravity.CENTER);
        ((DratetoTextView) titleView).setText(functionName);

        // Passing DISPLAY_SHOW_CUSTOM alone turns off the other display options, so only the
        // custom header shows.
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(header);
    }

    @Override
    protected void createDetailListView(LayoutInflater inflater, ViewGroup container) {
        View title = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);
        // set left button
        DratetoActionBarButton button = (DratetoActionBarButton) title.findViewById(ViewIds.actionbar_left);
        button.setText(props.getProperty("BACK", ""));
        // On a detail list, back returns to the CN list instead of leaving the fragment.
        button.setOnClickListener(new CnQuoteSelectListener(this));

        titleView = title.findViewById(ViewIds.actionbar_title);
        ((DratetoTextView) titleView).setTextSize(DimensionTextUtility.scaleDp(activity, 20));
        ((DratetoTextView) titleView).setGravity(Gravity.CENTER);
        ((DratetoTextView) titleView).setText(functionName);

        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(title);
    }
}
