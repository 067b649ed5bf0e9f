/*
 * Backs a popup list of season labels: each row shows one string from items at 12dp converted to
 * pixels, and the row whose position equals the page's fourSeasonTimeIndex gets the highlight
 * colour. Each row carries a SeasonItemClickListener2, which stores the tapped index on the page,
 * posts a what-0 message to the page handler and closes the season popup.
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

/**
 * Season popup list. The entry equal to page.seasonIndex is highlighted. items must not be null,
 * since getCount reads its length.
 */
class ListPopupAdapter extends BaseAdapter
{
    final OperatingCapacityFragment page;
    private String items[];

    public ListPopupAdapter(OperatingCapacityFragment page, String items[], boolean flag)
    {
        this.page = page;
        this.items = items;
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

    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Rows are recycled, so a view is inflated only when none is passed in; text, size, colour
        // and listener are then set on every call.
        if (convertView == null) {
            convertView = page.activity.getLayoutInflater().inflate(LayoutIds.listpopup_item, parent, false);
        }
        TextView textView = (TextView)convertView.findViewById(ViewIds.textview_item);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)DimensionTextUtility.scaleDp(page.activity, 12));
        textView.setText(items[position]);
        // Both colours are set every time, so a reused row never keeps another position's
        // highlight.
        if (position == page.fourSeasonTimeIndex) {
            textView.setBackgroundColor(0xff0c8bce);
        } else {
            textView.setBackgroundColor(0xff2d3236);
        }
        // A new listener per bind carries the current position, since a recycled view may now
        // stand for a different row.
        textView.setOnClickListener(new SeasonItemClickListener2(this, position));
        return convertView;
    }
}
