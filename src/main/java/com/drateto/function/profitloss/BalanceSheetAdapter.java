/*
 * Lists one row per value of a balance-sheet series, with up to three series side by side.
 * setBalanceSheet picks one of six series lists from the NativeBalanceSheet using the fragment's
 * tabIndex and functionIndex, and the fragment's item1Index, item2Index and item3Index choose
 * which series fill the three value columns. getView labels each row from the fragment's picTypes,
 * styled per tab, and highlights the row at the fragment's selectIndex. Fragment fields are read
 * on every call, so column and selection changes show on the next redraw, but a new series list is
 * chosen only when setBalanceSheet runs again.
 */
package com.drateto.function.profitloss;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.StringIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.nativeafter.NativeBalanceSheet;
import com.drateto.variable.object.nativeafter.NativeProfitLossItem;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;

class BalanceSheetAdapter extends BaseAdapter
{
    final BalanceSheetFragment owner;
    private NativeBalanceSheet balanceSheet;
    private ArrayList<NativeProfitLossItem> items;
    /**
     * Indexed by row position for rows drawn in the square style, so that style has colors for
     * five rows.
     */
    private int squareColors[] = {
        -15954993, -5651437, -20736, -8761180, -1618885
    };
    /**
     * Indexed by row position for tab 1 rows, so that tab has colors for two rows.
     */
    private int circleColors[] = {
        -20736, -15954993
    };
    private final int textColor = -1973791;
    private final int normalBgColor = -15657962;
    private final int selectedBgColor = -14142665;
    private int titleTextSize;
    private int itemTextSize;
    private int columnWidth;
    /**
     * Appended to every value; getView resets it for each tab, so the last tab drawn decides it.
     */
    private String unitSuffix;

    BalanceSheetAdapter(BalanceSheetFragment fragment)
    {
        super();
        owner = fragment;
    }

    /**
     * sheet must not be null. clone() makes a shallow copy, so later adds or removes on the
     * sheet's lists do not change the rows, though the item objects are shared. Text sizes are
     * 14dp and 10dp in pixels, and the column width is a quarter of the screen.
     */
    public void setBalanceSheet(NativeBalanceSheet sheet)
    {
        balanceSheet = sheet;
        titleTextSize = (int)DimensionTextUtility.scaleDp(owner.activity, 14);
        itemTextSize = (int)DimensionTextUtility.scaleDp(owner.activity, 10);
        columnWidth = (int)(DimensionTextUtility.getScreenWidth(owner.activity) / 4F);
        // Pick the data set for the current tab and period mode
        if(owner.tabIndex == 0 && owner.functionIndex == 0)
            items = (ArrayList)sheet.pic_unit_q.clone();
        else
        if(owner.tabIndex == 0 && owner.functionIndex == 1)
            items = (ArrayList)sheet.pic_total.clone();
        else
        if(owner.tabIndex == 1 && owner.functionIndex == 0)
            items = (ArrayList)sheet.rate_unit_q.clone();
        else
        if(owner.tabIndex == 1 && owner.functionIndex == 1)
            items = (ArrayList)sheet.rate_total.clone();
        else
        if(owner.tabIndex == 2 && owner.functionIndex == 0)
            items = (ArrayList)sheet.list_unit_q.clone();
        else
            items = (ArrayList)sheet.list_total.clone();
        if(owner.percentIndex == 0)
            unitSuffix = "";
        else
            unitSuffix = "%";
    }

    /**
     * The row count is the length of the item1Index series' data array; item1Index must be a valid
     * index into items, and an empty list or a null entry there gives no rows.
     */
    public int getCount()
    {
        if(items == null || items.size() == 0 || items.get(owner.item1Index) == null)
            return 0;
        else
            return items.get(owner.item1Index).data.length;
    }

    /**
     * Returns one raw value from the first column's series.
     */
    public Object getItem(int position)
    {
        return items.get(owner.item1Index).data[position];
    }

    public long getItemId(int position)
    {
        return (long)position;
    }

    public View getView(int position, View view, ViewGroup parent)
    {
        ItemViewHolder holder;
        if(view == null)
        {
            holder = new ItemViewHolder(owner);
            LayoutInflater inflater = owner.activity.getLayoutInflater();
            view = inflater.inflate(LayoutIds.native_balance_sheet_item, parent, false);
            RelativeLayout layout = (RelativeLayout)view.findViewById(ViewIds.layout_item);
            holder.titleView = (TextView)view.findViewById(ViewIds.item_subject);
            holder.markerView = (TextView)view.findViewById(ViewIds.text_item_circle);
            holder.subtitleView = (TextView)view.findViewById(ViewIds.item_second_subject);
            holder.item1View = (TextView)view.findViewById(ViewIds.item_q1);
            holder.item2View = (TextView)view.findViewById(ViewIds.item_q2);
            holder.item3View = (TextView)view.findViewById(ViewIds.item_q3);
            // Tab 0 rows are 32dp and the other tabs 48dp, leaving room for the subtitle line that
            // only tab 1 shows.
            if(owner.tabIndex == 0)
                view.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(owner.activity, 32);
            else
                view.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(owner.activity, 48);
            view.setTag(holder);
        } else
        {
            holder = (ItemViewHolder)view.getTag();
            // Height is set again on recycled rows because the tab may have changed since the row
            // was inflated.
            if(owner.tabIndex == 0)
                view.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(owner.activity, 32);
            else
                view.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(owner.activity, 48);
        }
        // selectIndex -1 means no row is selected.
        if(owner.selectIndex != -1 && position == owner.selectIndex)
            view.setBackgroundColor(-14142665);
        else
            view.setBackgroundColor(-15657962);
        // Tab 2 shows a plain label with no marker or subtitle and never adds a unit.
        if(owner.tabIndex == 2)
        {
            if(owner.picTypes.length > position)
                holder.titleView.setText(owner.picTypes[position]);
            holder.titleView.setTextColor(-1973791);
            holder.subtitleView.setVisibility(View.GONE);
            holder.markerView.setVisibility(View.GONE);
            unitSuffix = "";
        } else
        if(owner.tabIndex == 1)
        {
            String circlePrefix = (new StringBuilder()).append(owner.activity.getResources().getString(StringIds.Circle)).append(" ").toString();
            holder.markerView.setText(circlePrefix);
            if(owner.picTypes.length > position)
            {
                // Each tab 1 label must contain "(": the text before it becomes the title and the
                // rest, bracket included, the subtitle, so "Ratio(times)" becomes "Ratio" and
                // "(times)".
                holder.titleView.setText(owner.picTypes[position].substring(0, owner.picTypes[position].indexOf("(")));
                holder.subtitleView.setText(owner.picTypes[position].substring(owner.picTypes[position].indexOf("(")));
            }
            // Marker, title and subtitle share one color per row, taken by position from
            // circleColors.
            holder.markerView.setTextColor(circleColors[position]);
            holder.titleView.setTextColor(circleColors[position]);
            holder.subtitleView.setTextColor(circleColors[position]);
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.markerView.setVisibility(View.VISIBLE);
            // Only tab 1 follows percentIndex; tabs 0 and 2 set an empty suffix.
            if(owner.percentIndex == 0)
                unitSuffix = "";
            else
                unitSuffix = "%";
        } else
        {
            String squarePrefix = (new StringBuilder()).append(owner.activity.getResources().getString(StringIds.Square)).append(" ").toString();
            if(owner.picTypes.length > position)
                holder.titleView.setText((new StringBuilder()).append(squarePrefix).append(owner.picTypes[position]).toString());
            holder.titleView.setTextColor(squareColors[position]);
            holder.subtitleView.setVisibility(View.GONE);
            holder.markerView.setVisibility(View.GONE);
            unitSuffix = "";
        }
        // The unit is pixels, matching the sizes already converted with scaleDp.
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        holder.markerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        holder.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
        // Each column shows data[position] of its series plus the suffix, or "--" when that series
        // entry is null; with percent on, a value of 12.5 shows as "12.5%". The row count comes
        // from the first column, so the other two series need at least as many values.
        if(items != null && items.get(owner.item1Index) != null)
            holder.item1View.setText((new StringBuilder()).append(items.get(owner.item1Index).data[position]).append(unitSuffix).toString());
        else
            holder.item1View.setText("--");
        holder.item1View.setTextColor(-1973791);
        holder.item1View.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        if(items != null && items.get(owner.item2Index) != null)
            holder.item2View.setText((new StringBuilder()).append(items.get(owner.item2Index).data[position]).append(unitSuffix).toString());
        else
            holder.item2View.setText("--");
        holder.item2View.setTextColor(-1973791);
        holder.item2View.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        if(items != null && items.get(owner.item3Index) != null)
            holder.item3View.setText((new StringBuilder()).append(items.get(owner.item3Index).data[position]).append(unitSuffix).toString());
        else
            holder.item3View.setText("--");
        holder.item3View.setTextColor(-1973791);
        holder.item3View.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        // Redraws the views whose text was just set, including on recycled rows.
        holder.titleView.invalidate();
        holder.item1View.invalidate();
        holder.item2View.invalidate();
        holder.item3View.invalidate();
        // A new listener per bind carries the row's current position.
        view.setOnClickListener(new ListRowClickListener(this, position));
        return view;
    }
}
