/*
 * Shows the function names of the owner's current tab as plain centered text rows. The tab is read
 * from owner.currentTab on every call, so a tab switch only needs currentTab updated and a notify.
 */
package com.drateto.function;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;

class TabContentAdapter extends BaseAdapter{
    private String[][] contents;
    final StockInfoMenuFragment3 owner;

    public void setContents(String[][] contents)
    {
        this.contents = contents;
    }

    public TabContentAdapter(StockInfoMenuFragment3 stockInfoMenuFragment3)
    {
        super();
        this.owner = stockInfoMenuFragment3;
    }

    @Override
    public int getCount()
    {
        // Before contents are set the list is empty; after that the count is the length of the
        // current tab's row array.
        return this.contents == null ? 0 : this.contents[this.owner.currentTab].length;
    }

    @Override
    public Object getItem(int position)
    {
        // Rows are identified only by position, so no item object is returned.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        // Builds a new row on every call and ignores the recycled view.
        LinearLayout layout = new LinearLayout(this.owner.activity);
        // The text is white, and the padding of 30 is in pixels.
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        TextView text = new TextView(this.owner.activity);
        text.setTextColor(Color.WHITE);
        // Text size is 20 dp and row height 48 dp, both scaled to pixels.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.owner.activity, 20));
        text.setHeight((int)DimensionTextUtility.scaleDp(this.owner.activity, 48));
        text.setText(this.contents[this.owner.currentTab][position]);
        text.setGravity(Gravity.CENTER);
        text.setPadding(30, 0, 0, 0);
        layout.addView(text);
        return layout;
    }
}
