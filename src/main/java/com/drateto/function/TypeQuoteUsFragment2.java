/*
 * Supplies the v3 styling for the US quote menu on top of BaseTypeQuoteFragment3: visible arrows,
 * one skin text colour, and 48dp rows in alternating colours. The overrides only return values or
 * style the views they are given. The two layer builders inflate the same action bar layout and
 * differ only in the left button's icon and handler. The first layer shows a menu icon that calls
 * the host's onBack, and the second shows a back icon that reloads the US list through
 * TypeQuoteUsClickListener. Both builders hide the right button and show only the custom view.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

/**
 * 報價：美股（v3）
 */
public class TypeQuoteUsFragment2 extends BaseTypeQuoteFragment3 {

    private final String pageTag = "TypeQuoteUSV3";
    private final boolean flag = false;

    public TypeQuoteUsFragment2() {
        /* do nothing */
    }

    @Override
    protected int getArrowVisibility() {
        return View.VISIBLE;
    }

    @Override
    protected int getTextColor() {
        return SkinUtility.getSkinColor(ThemeKeys.keyZ06);
    }

    @Override
    protected int getItemLayoutId() {
        return LayoutIds.item_menu_common_v3;
    }

    @Override
    protected int getItemBackgroundColor(int position) {
        // 0 is a fully transparent colour in Android's int colour format, and each row's colour is
        // set in onItemViewCreated instead.
        return 0;
    }

    @Override
    protected AbsListView.LayoutParams getItemLayoutParams() {
        // 48dp is scaled to pixels for this activity and truncated to an int by the cast, while
        // the width fills the parent.
        return new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int) DimensionTextUtility.scaleDp(activity, 48));
    }

    @Override
    protected void onItemViewCreated(View listItem, int position) {
        // Even positions (0, 2, 4…) get keyA03 and odd ones get keyZ10, which stripes the rows.
        if (position % 2 == 0) {
            listItem.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
        } else {
            listItem.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyZ10));
        }
    }

    @Override
    protected void buildFirstLayer(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
        Button button = (Button) view.findViewById(ViewIds.left);
        // The casts below need the button's parent to use margin-based layout params; they apply a
        // 5dp left margin and a 30x30dp size.
        button.setBackgroundResource(DrawableRes.btn_menu);
        ((ViewGroup.MarginLayoutParams) button.getLayoutParams()).leftMargin =
                (int) DimensionTextUtility.scaleDp(activity, 5);
        ((ViewGroup.MarginLayoutParams) button.getLayoutParams()).width =
                (int) DimensionTextUtility.scaleDp(activity, 30);
        ((ViewGroup.MarginLayoutParams) button.getLayoutParams()).height =
                (int) DimensionTextUtility.scaleDp(activity, 30);
        ((ViewGroup.MarginLayoutParams) button.getLayoutParams()).leftMargin =
                (int) DimensionTextUtility.scaleDp(activity, 5);
        ((ViewGroup.MarginLayoutParams) button.getLayoutParams()).width =
                (int) DimensionTextUtility.scaleDp(activity, 30);
        ((ViewGroup.MarginLayoutParams) button.getLayoutParams()).height =
                (int) DimensionTextUtility.scaleDp(activity, 30);
        // The menu button leaves this screen through the host's onBack rather than changing
        // layers.
        button.setOnClickListener(new BackButtonClickListener5(this));
        // The title view is kept in the inherited field, and its text is whatever
        // currentFunctionName holds when this builder runs.
        titleView = view.findViewById(ViewIds.text);
        ((TextView) titleView).setText(currentFunctionName);
        view.findViewById(ViewIds.right).setVisibility(View.GONE);
        // Passing a single flag to setDisplayOptions clears every other display option, so only
        // the custom view shows, without the default title or home icon.
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(view);
    }

    @Override
    protected void buildSecondLayer(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
        Button button = (Button) view.findViewById(ViewIds.left);
        button.setBackgroundResource(DrawableRes.btn_back_2);
        ((ViewGroup.MarginLayoutParams) button.getLayoutParams()).leftMargin =
                (int) DimensionTextUtility.scaleDp(activity, 5);
        ((ViewGroup.MarginLayoutParams) button.getLayoutParams()).width =
                (int) DimensionTextUtility.scaleDp(activity, 30);
        ((ViewGroup.MarginLayoutParams) button.getLayoutParams()).height =
                (int) DimensionTextUtility.scaleDp(activity, 30);
        ((ViewGroup.MarginLayoutParams) button.getLayoutParams()).leftMargin =
                (int) DimensionTextUtility.scaleDp(activity, 5);
        ((ViewGroup.MarginLayoutParams) button.getLayoutParams()).width =
                (int) DimensionTextUtility.scaleDp(activity, 30);
        ((ViewGroup.MarginLayoutParams) button.getLayoutParams()).height =
                (int) DimensionTextUtility.scaleDp(activity, 30);
        // Here the left button returns to the US list instead of leaving, through the listener
        // that resets layer to 1.
        button.setOnClickListener(new TypeQuoteUsClickListener(this));
        titleView = view.findViewById(ViewIds.text);
        ((TextView) titleView).setText(currentFunctionName);
        view.findViewById(ViewIds.right).setVisibility(View.GONE);
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(view);
    }
}
