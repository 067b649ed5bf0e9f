/*
 * Supplies one row per entry of the fragment's columns array, with each row's label looked up in
 * the message properties by column name. The row whose index equals hiddenIndex is drawn
 * invisible; the drag and drop listeners set that index. The row layout is chosen once, by screen
 * size, in the constructor.
 */
package com.drateto.function;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.utility.DimensionTextUtility;

class ColumnListAdapter extends BaseAdapter
{
    private final LayoutInflater inflater;
    private final int itemLayout;
    /**
     * Index of the row drawn invisible; -1 and -100 match no row, so with either value all rows
     * show.
     */
    int hiddenIndex = -1;
    private int textSizePx = 7;
    final UnrealizeColumnFragment owner;

    public ColumnListAdapter(UnrealizeColumnFragment fragment)
    {
        owner = fragment;
        inflater = LayoutInflater.from(owner.activity);
        if (AppHelper.isLargeScreen(owner.activity))
        {
            this.itemLayout = LayoutIds.fragment_finance_list_col_item2;
        }
        else
        {
            this.itemLayout = LayoutIds.fragment_finance_list_col_item;
        }
        // Scales 7 by the display density, e.g. 7 at density 2.0 gives 14.
        this.textSizePx = (int)(this.textSizePx * owner.activity.getResources().getDisplayMetrics().density);
    }

    public int getCount()
    {
        return owner.columns.length;
    }

    public Object getItem(int index)
    {
        return owner.columns[index];
    }

    public long getItemId(int index) {
        return index;
    }

    
    public View getView(int index, View view, ViewGroup parent)
    {
        View res;
        // Inflates a fresh row on every call instead of reusing the passed-in view, so each row's
        // visibility is set from scratch.
        res = inflater.inflate(this.itemLayout,  null);
        TextView text = (TextView)res.findViewById(ViewIds.text);
    
   		// The label is the property keyed by the column name, or empty when it is missing, fitted
   		// to half the screen width at the configured list font size.
   		DimensionTextUtility.setFittedTextColor(text, this.owner.props.getProperty(owner.columns[index],""),
   				(int)(DimensionTextUtility.getScreenWidth(this.owner.activity) / 2.0F), DimensionTextUtility.scaleDp(this.owner.activity, this.owner.getResources().getInteger(DimenIds.list_font_size)),
   				-1);
    
        // While a drag is in progress, the dragged row appears as an empty gap at its current
        // position.
        if (this.hiddenIndex == index) {
            res.setVisibility(View.INVISIBLE);
        }else{
            res.setVisibility(View.VISIBLE);
        }
        return res;
    }
}
