/*
 * Backs the option popup list: each row shows prefix plus one item label at 12dp in pixels,
 * highlights the row at index and attaches an OptionItemClickListener. That listener changes index
 * and the page's cpacityItemIndex together, so the highlight and the page's choice stay in step.
 */
package com.drateto.function.profitloss;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.DimensionTextUtility;

class OptionListAdapter extends BaseAdapter
{
    String items[];
    boolean flag;
    final OperatingCapacityFragment page;
    /**
     * Chosen row; it starts from page.cpacityItemIndex and is moved by OptionItemClickListener, so
     * the highlight follows the last tap.
     */
    int index;
    /**
     * Put before every label in getView; nothing in this class changes it.
     */
    String prefix = "";

    public OptionListAdapter(OperatingCapacityFragment page, String items[], boolean flag)
    {
        this.page = page;
        this.items = items;
        this.flag = flag;
        index = page.cpacityItemIndex;
    }

    public int getCount()
    {
        return items.length;
    }

    public Object getItem(int position)
    {
        return items[position];
    }

    public long getItemId(int position)
    {
        return 0L;
    }

    public View getView(int position, View view, ViewGroup parent)
    {
        if (view == null)
            view = page.activity.getLayoutInflater().inflate(LayoutIds.listpopup_item, parent, false);
        TextView textView = (TextView)view.findViewById(ViewIds.textview_item);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)DimensionTextUtility.scaleDp(page.activity, 12));
        textView.setText((new StringBuilder()).append(prefix).append(items[position]).toString());
        // Views are recycled, so both colours are set on each call; otherwise a reused row could
        // keep the highlight of another position.
        if (position == index)
            textView.setBackgroundColor(0xff0c8bce);
        else
            textView.setBackgroundColor(0xff2d3236);
        textView.setOnClickListener(new OptionItemClickListener(this, position));
        return view;
    }
}
