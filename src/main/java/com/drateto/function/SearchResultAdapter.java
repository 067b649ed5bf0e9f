/*
 * Builds the search list rows in code, one per name. Each row is a 48dp FrameLayout holding a
 * white 16dp label on the left and a 16dp next-arrow icon on the right. Category codes and codes
 * starting with STK show just the name; any other code is shown in parentheses before the name.
 * The fragment swaps both arrays through updateData and then notifies the adapter. showMode 3
 * shows the icon on striped skin colours; other modes hide it on black rows.
 */
package com.drateto.function;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.object.AppState;

class SearchResultAdapter extends BaseAdapter
{
    final InvestSearchFragment owner;
    /**
     * Index-aligned with names; getView reads codes at every row position, so codes must be at
     * least as long as names.
     */
    String[] codes;
    String[]  names;

    public SearchResultAdapter(InvestSearchFragment fragment, String[] co, String[] na)
    {
        this.owner = fragment;
        this.codes = co;
        this.names = na;
    }

    public int getCount()
    {
        // The row count follows names, not codes.
        return this.names.length;
    }

    public Object getItem(int position) {
        return this.names[position];
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * Only swaps the array references; the caller must then call notifyDataSetChanged, as
     * showResults does.
     */
    public void updateData(String[] co, String[] na)
    {
        this.codes = co;
        this.names = na;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Builds a new row on every call and ignores the recycled view passed in.
        FrameLayout res = new FrameLayout(this.owner.activity);
        // Full width, and the row height is 48dp.
        res.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)DimensionTextUtility.scaleDp(this.owner.activity, 48)));
        TextView text = new TextView(this.owner.activity);
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
        text.setTextColor(Color.WHITE);

    	if (this.codes[position].equals("01")
    		|| this.codes[position].equals("02")
    		|| this.codes[position].startsWith("STK"))
    	{
    		text.setText(this.names[position]);
    	}
    	else
    	{
    		// E.g. code 1234 with name X shows as "(1234) X".
    		text.setText("(" + this.codes[position] + ") " + this.names[position]);
    	}

        FrameLayout.LayoutParams paramsText = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, unlike the dp-scaled row height and icon size.
        paramsText.setMargins(10, 5, 10, 5);
        paramsText.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        res.addView(text, paramsText);
        ImageView icon = new ImageView(this.owner.activity);
        icon.setBackgroundResource(DrawableRes.icon_function_next);
        FrameLayout.LayoutParams paramsIcon = new FrameLayout.LayoutParams((int)DimensionTextUtility.scaleDp(this.owner.activity, 16), (int)DimensionTextUtility.scaleDp(this.owner.activity, 16));
        paramsIcon.setMargins(10, 5, 10, 5);
        paramsIcon.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        res.addView(icon, paramsIcon);

        if (AppState.showMode == 3)
        {
            icon.setVisibility(View.VISIBLE);
            // Even positions take one skin colour and odd ones the other, giving alternating
            // stripes.
            if (position % 2 == 0)
            {
                res.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.LIST_ROW_EVEN));
            }
            else
            {
                res.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.LIST_ROW_ODD));
            }
        }
        else
        {
            icon.setVisibility(View.GONE);
            res.setBackgroundColor(Color.BLACK);
        }
        return res;
    }
}
