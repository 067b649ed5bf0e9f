/*
 * Option list screen built on OptionFrameListFragment. It installs a custom action bar with a BACK
 * button and the OPTION_TITLE text, and answers the base class hooks with fixed row settings.
 * Every row uses item_menu_common_v4 with a light gray background, text in the skin colour under
 * keyZ05, no arrow, full width and content height. The search view is visible, and rows get no
 * extra decoration.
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

public class OptionListFrame extends com.drateto.function.OptionFrameListFragment {

    private final String tag = "OptionFrameListV2";
    private final boolean isLocked = false;

    @Override
    protected void inflateContentLayout(LayoutInflater inflater, ViewGroup container) {
        View actionBar = inflater.inflate(com.drateto.function.LayoutIds.actionbar_style_simple, container, false);

        final DratetoActionBarButton action_back = (DratetoActionBarButton) actionBar.findViewById(com.drateto.function.ViewIds.actionbar_left);
        action_back.setText(props.getProperty("BACK",""));
        // OptionListBackClickListener pops this fragment off the back stack when BACK is pressed.
        action_back.setOnClickListener(new OptionListBackClickListener(com.drateto.function.OptionListFrame.this));

        final DratetoTextView actionbar_title = (DratetoTextView) actionBar.findViewById(com.drateto.function.ViewIds.actionbar_title);
        actionbar_title.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
        actionbar_title.setGravity(Gravity.CENTER);
        actionbar_title.setText(props.getProperty("OPTION_TITLE",""));

        // Only DISPLAY_SHOW_CUSTOM stays set, so the inflated bar replaces the default title and
        // home views.
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(actionBar);
    }

    @Override protected int getArrowVisibility() { return View.GONE; }
    @Override protected int getItemTextColor() { return SkinUtility.getSkinColor(ThemeKeys.keyZ05); }
    @Override protected int getItemLayoutRes() { return com.drateto.function.LayoutIds.item_menu_common_v4; }
    /**
     * The index is ignored, so every row, from index 0 onward, gets the same colour.
     */
    @Override protected int getItemBackgroundColor(int index) { return Color.LTGRAY; }
    @Override protected int getSearchVisibility() { return View.VISIBLE; }
    /**
     * Full-width rows as tall as their content.
     */
    @Override protected AbsListView.LayoutParams getItemLayoutParams() {return new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);}

    /**
     * Left empty, so rows get nothing beyond the settings above.
     */
    @Override
    protected void decorateItemView(View convertView, int currentIndex) {}
}
