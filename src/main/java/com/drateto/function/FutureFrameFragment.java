/*
 * Configures a menu-frame screen on top of BaseFutureFrame by installing a custom action bar and
 * supplying the hooks the base class reads to build and style its list rows. The action bar
 * depends on the global AppState.isLocked flag. When unlocked, a menu button toggles the host's
 * side menu; when locked, a back arrow pops the fragment back stack. Rows are 48 dp tall with a
 * transparent base color, and decorateItemView stripes them with two skin colors. The search
 * layout is hidden and the row arrow is shown.
 */
package com.drateto.function;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.variable.object.AppState;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

public class FutureFrameFragment extends BaseFutureFrame {

    private final String frameName = "FutureFrameV3";
    private final boolean keepMenu = false;

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container) {
        View actionBar;
        // Unlocked layout: the left button becomes a 30 dp square menu button placed 5 dp from the
        // edge, and the right button is hidden.
        if (AppState.isLocked == false) {
            actionBar = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
            Button leftBtn = (Button) actionBar.findViewById(ViewIds.left);
            leftBtn.setBackgroundResource(DrawableRes.btn_menu);
            ((ViewGroup.MarginLayoutParams) leftBtn.getLayoutParams()).leftMargin =  (int) DimensionTextUtility.scaleDp(activity,5);
            ((ViewGroup.MarginLayoutParams) leftBtn.getLayoutParams()).width =  (int) DimensionTextUtility.scaleDp(activity,30);
            ((ViewGroup.MarginLayoutParams) leftBtn.getLayoutParams()).height =  (int) DimensionTextUtility.scaleDp(activity,30);

            ((ViewGroup.MarginLayoutParams) leftBtn.getLayoutParams()).leftMargin =  (int) DimensionTextUtility.scaleDp(activity,5);
            ((ViewGroup.MarginLayoutParams) leftBtn.getLayoutParams()).width =  (int) DimensionTextUtility.scaleDp(activity,30);
            ((ViewGroup.MarginLayoutParams) leftBtn.getLayoutParams()).height =  (int) DimensionTextUtility.scaleDp(activity,30);

            // NavigateBackListener does not go back; it calls the host's toggleMenu.
            leftBtn.setOnClickListener(new NavigateBackListener(this));
            // titleView is assigned in both branches, so it always points at the title view of
            // whichever action bar was inflated.
            titleView = actionBar.findViewById(ViewIds.text);
            actionBar.findViewById(ViewIds.right).setVisibility(View.GONE);
        } else {
            // Locked layout: a back image pops the fragment back stack, and the title text size is
            // set from a 14 dp scaled value.
            actionBar = inflater.inflate(LayoutIds.actionbar_style_simple2, container, false);
            ImageView btnBack = (ImageView) actionBar.findViewById(ViewIds.iv_order_back);
            btnBack.setBackgroundResource(DrawableRes.btn_back);
            btnBack.setOnClickListener(new PopBackStackListener(this));
            titleView = actionBar.findViewById(ViewIds.actionbar_title);
            ((TextView) titleView).setTextSize(DimensionTextUtility.scaleDp(activity,14));
        }

        // Show the custom view instead of the home icon, and clear the bar's default background so
        // the inflated layout alone sets its look.
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(actionBar);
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
        // Zero is a fully transparent color, so the base class adds no fill and decorateItemView
        // paints the row background instead.
        return 0;
    }

    @Override
    protected AbsListView.LayoutParams getItemLayoutParams() {
        // Each row spans the full list width and is 48 dp high, converted to pixels for the
        // current display.
        return new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(activity,48));
    }

    @Override
    protected void decorateItemView(View itemView, int position) {
        // Even positions (0, 2, 4…) get keyA03 and odd positions get keyZ10, which stripes the
        // list.
        if (position % 2 == 0) {
            itemView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
        } else {
            itemView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyZ10));
        }
    }

    @Override
    protected int getSearchLayoutVisibility() {
        return View.GONE;
    }
}
