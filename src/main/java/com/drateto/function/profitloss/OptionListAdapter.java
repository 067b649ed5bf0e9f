package com.drateto.function.profitloss;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.DimensionTextUtility;

/**
 * Popup list of capacity items. index starts at page.capacityItemIndex and marks the highlighted
 * entry.
 */
class OptionListAdapter extends BaseAdapter
{
    String arrayOfString[];
    boolean flag;
    final OperatingCapacityFragment page;
    int index;
    /**
     * Put before every label; empty by default.
     */
    String prefix = "";

    public OptionListAdapter(OperatingCapacityFragment page, String as[], boolean flag)
    {
        this.page = page;
        arrayOfString = as;
        this.flag = flag;
        index = page.cpacityItemIndex;
    }

    public int getCount()
    {
        return arrayOfString.length;
    }

    public Object getItem(int i)
    {
        return arrayOfString[i];
    }

    public long getItemId(int i)
    {
        return 0L;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        if (view == null)
            view = page.activity.getLayoutInflater().inflate(LayoutIds.listpopup_item, viewgroup, false);
        TextView textview = (TextView)view.findViewById(ViewIds.textview_item);
        textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)DimensionTextUtility.scaleDp(page.activity, 12));
        textview.setText((new StringBuilder()).append(prefix).append(arrayOfString[i]).toString());
        // index only changes through OptionItemClickListener.
        if (i == index)
            textview.setBackgroundColor(0xff0c8bce);
        else
            textview.setBackgroundColor(0xff2d3236);
        textview.setOnClickListener(new OptionItemClickListener(this, i));
        return view;
    }
}
