/*
 * Customises the option list screen of OptionFrameListFragment: striped 48 dp rows from
 * item_menu_common_v3, visible arrows, hidden search, and an action bar chosen by
 * AppState.isLocked. When unlocked, the bar carries a menu button that toggles the host menu, plus
 * the OPTION_TITLE text. When locked, it carries a back button that pops the back stack, plus a
 * SELECT_PLEASE prompt.
 */
package com.drateto.function;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.variable.object.AppState;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

public class OptionFrameListV3Fragment extends OptionFrameListFragment {
    private final String frameTag = "OptionFrameListV3";
    private final boolean menuEnabled = false;

    @Override
    protected void inflateContentLayout(LayoutInflater inflater, ViewGroup container)
    {
        View view;
        if(!AppState.isLocked)
        {
            view = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
            Button button = (Button)view.findViewById(ViewIds.left);
            // The layout params are edited in place below; the button holds this same object, so
            // the 5 dp margin and 30x30 dp size apply when it is laid out.
            button.setBackgroundResource(DrawableRes.btn_menu);
            ((android.view.ViewGroup.MarginLayoutParams)button.getLayoutParams()).leftMargin = (int)DimensionTextUtility.scaleDp(activity, 5);
            ((android.view.ViewGroup.MarginLayoutParams)button.getLayoutParams()).width = (int)DimensionTextUtility.scaleDp(activity, 30);
            ((android.view.ViewGroup.MarginLayoutParams)button.getLayoutParams()).height = (int)DimensionTextUtility.scaleDp(activity, 30);
            
            button.setOnClickListener(new OptionFrameMenuClickListener(this));
            
            TextView textView = (TextView)view.findViewById(ViewIds.text);
            textView.setText(props.getProperty("OPTION_TITLE", ""));
            // GONE, so the right button takes no space at all.
            view.findViewById(ViewIds.right).setVisibility(View.GONE);
        } else
        {
            view = inflater.inflate(LayoutIds.actionbar_style_simple2, container, false);
            ImageView backButton = (ImageView)view.findViewById(ViewIds.iv_order_back);
            backButton.setBackgroundResource(DrawableRes.btn_back_2);
            backButton.setOnClickListener(new BackClickListener19(this));
            TextView titleView = (TextView)view.findViewById(ViewIds.actionbar_title);
            titleView.setTextSize(DimensionTextUtility.scaleDp(activity, 14));
            // The fallback text is used when SELECT_PLEASE is missing from props.
            titleView.setText(props.getProperty("SELECT_PLEASE", "\u8ACB\u9078\u64C7"));
        }
        // Both branches end here: the inflated bar becomes the custom view, with the home icon
        // hidden and the bar background removed.
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(view);
    }

    @Override
    protected int getArrowVisibility()
    {
        return View.VISIBLE;
    }

    @Override
    protected int getItemTextColor()
    {
        return SkinUtility.getSkinColor(ThemeKeys.keyZ06);
    }

    @Override
    protected int getItemLayoutRes()
    {
        return LayoutIds.item_menu_common_v3;
    }

    @Override
    protected int getItemBackgroundColor(int position)
    {
        // Returns 0 rather than a colour; rows take their stripe colours in decorateItemView.
        return 0;
    }

    @Override
    protected android.widget.AbsListView.LayoutParams getItemLayoutParams()
    {
        // Full-width rows of a fixed 48 dp height.
        return new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)DimensionTextUtility.scaleDp(activity, 48));
    }

    @Override
    protected void decorateItemView(View view, int position)
    {
        // Alternating stripes: rows 0, 2, 4 get keyA03 and rows 1, 3, 5 get keyZ10.
        if(position % 2 == 0)
            view.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
        else
            view.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyZ10));
    }

    @Override
    protected int getSearchVisibility()
    {
        return View.GONE;
    }

}
