/*
 * Fills in the overridable methods of BaseTypeQuoteFragment3: no arrow, the skin colour for key
 * Z05 as text colour, and the v4 common item layout. Items get a light grey background, full-width
 * rows with wrap-content height, and no extra setup per item. Both action bar builders inflate the
 * same simple bar with a back label and a centred 20 dp title taken from currentFunctionName. They
 * differ only in the listener attached to the back button.
 */
package com.drateto.function;

import android.graphics.Color;
import android.support.v7.app.ActionBar;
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

public class TypeQuoteUsFragment extends BaseTypeQuoteFragment3 {
    private final String frameKind = "TypeQuoteUSV2";
    private final boolean flag = false;

    @Override
    protected int getArrowVisibility() {
        // GONE removes the arrow from layout entirely rather than only hiding it.
        return View.GONE;
    }

    @Override
    protected int getTextColor() {
        return SkinUtility.getSkinColor(ThemeKeys.keyZ05);
    }

    @Override
    protected int getItemLayoutId() {
        return LayoutIds.item_menu_common_v4;
    }

    @Override
    protected int getItemBackgroundColor(int position) {
        // The position is ignored, so every item gets the same colour.
        return Color.LTGRAY;
    }

    @Override
    protected AbsListView.LayoutParams getItemLayoutParams() {
        // Rows fill the list's width and take the height their content needs.
        return new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onItemViewCreated(View view, int position) {
    }

    @Override
    protected void buildFirstLayer(LayoutInflater inflater, ViewGroup container) {
        View finance_action_v4 = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);
        DratetoActionBarButton finance_left = (DratetoActionBarButton) finance_action_v4.findViewById(ViewIds.actionbar_left);
        finance_left.setText(this.props.getProperty("BACK", ""));
        // In the first layer, back pops the top back-stack entry through UsBackClickListener.
        finance_left.setOnClickListener(new UsBackClickListener(this));
        // titleView is held as a plain View, so each setter below needs a cast; the layout must
        // put a DratetoTextView under actionbar_title.
        this.titleView = finance_action_v4.findViewById(ViewIds.actionbar_title);
        ((DratetoTextView) this.titleView).setTextSize(DimensionTextUtility.scaleDp(this.activity, 20));
        ((DratetoTextView) this.titleView).setGravity(Gravity.CENTER);
        ((DratetoTextView) this.titleView).setText(this.currentFunctionName);
        // This shows only the custom view, clearing home and title display.
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(finance_action_v4);
    }

    @Override
    protected void buildSecondLayer(LayoutInflater inflater, ViewGroup container) {
        View finance_action_v4 = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);
        DratetoActionBarButton finance_left = (DratetoActionBarButton) finance_action_v4.findViewById(ViewIds.actionbar_left);
        finance_left.setText(this.props.getProperty("BACK", ""));
        // The only difference from the first layer is this listener.
        finance_left.setOnClickListener(new QuoteTypeUsClickListener(this));
        this.titleView = finance_action_v4.findViewById(ViewIds.actionbar_title);
        ((DratetoTextView) this.titleView).setTextSize(DimensionTextUtility.scaleDp(this.activity, 20));
        ((DratetoTextView) this.titleView).setGravity(Gravity.CENTER);
        ((DratetoTextView) this.titleView).setText(this.currentFunctionName);
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(finance_action_v4);
    }
}
