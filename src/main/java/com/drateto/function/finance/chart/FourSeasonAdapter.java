/*
 * Feeds a list view with rows of per-period values, optionally filtered to one quarter. setItems
 * or setItemsAndPercent copies each NativeProfitLossItem into a NativeFourSeasonItem that keeps
 * its original position as index, and setSeasonItems then splits those items into four lists by
 * the first character of the date. getCount and getItem read from the list chosen by filterMode,
 * and getView fills a row with the date and up to six value cells, shading the row whose index
 * equals selectedIndex. A tap goes through FourSeasonItemClickListener, which writes
 * selectedIndex, notifies selectListener and redraws. setSeasonItems also computes titleTextSize,
 * which getView uses for every row.
 */
package com.drateto.function.finance.chart;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.nativeafter.NativeFourSeasonItem;
import com.drateto.variable.object.nativeafter.NativeProfitLossItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.chart.ChartView2;

import java.util.ArrayList;
import java.util.Arrays;

public class FourSeasonAdapter extends BaseAdapter
{

    /**
     * Starts unfiltered (filterMode 0) with selectedIndex -1, which matches no index assigned by
     * setItemsAndPercent because those start at 0.
     */
    public FourSeasonAdapter(Activity activity, ChartView2 parentWidget)
    {
        textColor = -1973791;
        normalBgColor = -15657962;
        selectedBgColor = -14142665;
        alternateBgColor = -15262946;
        showPercent = false;
        MODE_ALL = 0;
        MODE_Q1 = 1;
        MODE_Q2 = 2;
        MODE_Q3 = 3;
        MODE_Q4 = 4;
        // getView binds only the first min(content length, 6) of these ids, so a row shows at most
        // six values.
        itemIds = (new int[] {
            ViewIds.item_0, ViewIds.item_1, ViewIds.item_2, ViewIds.item_3, ViewIds.item_4, ViewIds.item_5
        });
        filterMode = 0;
        selectedIndex = -1;
        this.activity = activity;
        this.parentWidget = parentWidget;
    }

    /**
     * Modes 1 to 4 pick one quarter's list; 0 or any other value shows everything, because
     * getCount and getItem fall back to allItems. The list is not notified here, so the caller
     * must refresh it.
     */
    public void setFilterMode(int filterMode)
    {
        this.filterMode = filterMode;
        // getCount runs after the new mode is stored, so it counts the new filter's list; the
        // toast is shown only when data is loaded but that quarter is empty.
        if(allItems != null && getCount() == 0)
            ToastUtility.showToast(activity, "\u6B64\u5546\u54C1\u7121\u6B64\u5B63\u5EA6\u8CC7\u6599");
    }

    public void setItems(ArrayList<NativeProfitLossItem> list)
    {
        setItemsAndPercent(list, false);
    }

    /**
     * The index of each new item is its position in list, so selection stays tied to the
     * unfiltered position: the row at position 5 keeps index 5 even when it appears at position 1
     * of a quarter list. A null list throws NullPointerException at list.size().
     */
    public void setItemsAndPercent(ArrayList<NativeProfitLossItem> list, boolean percent)
    {
        ArrayList<NativeFourSeasonItem> seasonItems = new ArrayList<NativeFourSeasonItem>();
        int i = 0;
        while(i < list.size()) 
        {
            NativeFourSeasonItem item = new NativeFourSeasonItem();
            item.index = i;
            item.date = list.get(i).quarter;
            // copyOfRange over the full length copies the array, so later changes to the source
            // array do not reach the adapter; a null data array throws NullPointerException here.
            item.content = Arrays.copyOfRange(list.get(i).data, 0, list.get(i).data.length);
            seasonItems.add(item);
            i++;
        }
        setSeasonItems(seasonItems, percent);
    }

    /**
     * Replaces all data and rebuilds the four quarter lists from scratch, so items never pile up
     * across calls; the quarter lists hold the same item objects as allItems.
     */
    public void setSeasonItems(ArrayList<NativeFourSeasonItem> list, boolean percent)
    {
        allItems = list;
        showPercent = percent;
        quarter1Items = new ArrayList<NativeFourSeasonItem>();
        quarter2Items = new ArrayList<NativeFourSeasonItem>();
        quarter3Items = new ArrayList<NativeFourSeasonItem>();
        quarter4Items = new ArrayList<NativeFourSeasonItem>();
        // Group items by the quarter digit their date starts with
        if(allItems != null && allItems.size() > 0)
        {
            // Example: dates beginning with 1, 3 and 9 put the first item in quarter1Items, the
            // second in quarter3Items, and leave the third only in allItems, where just the
            // unfiltered mode shows it.
            for(int i = 0; i < allItems.size(); i++)
                if(allItems.get(i).date != null && allItems.get(i).date.startsWith("1"))
                    quarter1Items.add(allItems.get(i));
                else
                if(allItems.get(i).date != null && allItems.get(i).date.startsWith("2"))
                    quarter2Items.add(allItems.get(i));
                else
                if(allItems.get(i).date != null && allItems.get(i).date.startsWith("3"))
                    quarter3Items.add(allItems.get(i));
                else
                if(allItems.get(i).date != null && allItems.get(i).date.startsWith("4"))
                    quarter4Items.add(allItems.get(i));

        }
        titleTextSize = (int)DimensionTextUtility.scaleDp(activity, 14);
        columnWidth = (int)(DimensionTextUtility.getScreenWidth(activity) / 3F);
    }

    /**
     * Returning 0 while no data is loaded keeps getItem and getView from running before
     * setSeasonItems has created the quarter lists.
     */
    public int getCount()
    {
        if(allItems == null || allItems.size() == 0)
            return 0;
        if(filterMode == 0)
            return allItems.size();
        if(filterMode == 1)
            return quarter1Items.size();
        if(filterMode == 2)
            return quarter2Items.size();
        if(filterMode == 3)
            return quarter3Items.size();
        if(filterMode == 4)
            return quarter4Items.size();
        else
            return allItems.size();
    }

    /**
     * position indexes the list chosen by filterMode, not allItems; a position past that list's
     * end throws IndexOutOfBoundsException.
     */
    public Object getItem(int position)
    {
        if(filterMode == 0)
            return allItems.get(position);
        if(filterMode == 1)
            return quarter1Items.get(position);
        if(filterMode == 2)
            return quarter2Items.get(position);
        if(filterMode == 3)
            return quarter3Items.get(position);
        if(filterMode == 4)
            return quarter4Items.get(position);
        else
            return allItems.get(position);
    }

    public long getItemId(int position)
    {
        return (long)position;
    }

    /**
     * A new row is inflated and its cells looked up once, while a recycled row gets its ViewHolder
     * back from the tag; backgrounds and text are set again on every call because a recycled row
     * may still carry another item's selection or values.
     */
    public View getView(int position, View view, ViewGroup parent)
    {
        ViewHolder holder;
        if(view == null)
        {
            holder = new ViewHolder(this);
            view = activity.getLayoutInflater().inflate(LayoutIds.native_after_four_season_item, parent, false);
            AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams)view.getLayoutParams();
            holder.season = (TextView)view.findViewById(ViewIds.item_season);
            // The cell count is fixed when the row is created, from the item bound at that moment:
            // 4 values give 4 cells, 8 values give 6. A recycled row keeps that count for later
            // items.
            if(holder.quarterViews == null)
                holder.quarterViews = new TextView[Math.min(((NativeFourSeasonItem)getItem(position)).content.length, itemIds.length)];
            for(int j = 0; j < holder.quarterViews.length; j++)
            {
                holder.quarterViews[j] = (TextView)view.findViewById(itemIds[j]);
                // Cells past quarterViews.length are not touched, so their visibility stays as the
                // layout defines it.
                holder.quarterViews[j].setVisibility(View.VISIBLE);
            }

            // With five or six cells, even-indexed cells get the alternate color and odd ones the
            // normal color, giving stripes; fewer cells keep one color.
            if(holder.quarterViews.length >= 5)
            {
                for(int j = 0; j < holder.quarterViews.length; j++)
                    if(j % 2 == 0)
                        holder.quarterViews[j].setBackgroundColor(-15262946);
                    else
                        holder.quarterViews[j].setBackgroundColor(-15657962);

            }
            // Height is 32dp converted to pixels; the layout params exist because inflate was
            // given the parent.
            view.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 32);
            view.setTag(holder);
        } else
        {
            holder = (ViewHolder)view.getTag();
        }
        // Compares the original index rather than the position, so the highlight stays on the same
        // item when the filter mode changes.
        if(selectedIndex == ((NativeFourSeasonItem)getItem(position)).index)
        {
            // The selected color goes on the row and on every cell, covering the stripes.
            view.setBackgroundColor(-14142665);
            for(int j = 0; j < holder.quarterViews.length; j++)
                holder.quarterViews[j].setBackgroundColor(-14142665);

        } else
        {
            view.setBackgroundColor(-15657962);
            if(holder.quarterViews.length >= 5)
            {
                for(int j = 0; j < holder.quarterViews.length; j++)
                    if(j % 2 == 0)
                        holder.quarterViews[j].setBackgroundColor(-15262946);
                    else
                        holder.quarterViews[j].setBackgroundColor(-15657962);

            } else
            {
                for(int j = 0; j < holder.quarterViews.length; j++)
                    holder.quarterViews[j].setBackgroundColor(-15657962);

            }
        }
        holder.season.setText(((NativeFourSeasonItem)getItem(position)).date);
        holder.season.setTextColor(-1973791);
        holder.season.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        // When content is null the cells are not written, so a recycled row keeps the text it last
        // showed.
        String content[] = ((NativeFourSeasonItem)getItem(position)).content;
        if(content != null)
        {
            // Before layout the cell width is 0, so estimate it from the screen width
            for(int j = 0; j < holder.quarterViews.length; j++)
                try
                {
                    // Fits each value, with "%" appended in percent mode, into the cell width
                    // minus 5dp. Before layout getWidth() is 0, so the width is estimated with
                    // integer division: on a 1080 px screen with 6 cells and 5dp = 15 px,
                    // 1080*13/15 = 936, 936/6 = 156, 156 - 15 = 141 px.
                    DimensionTextUtility.setFittedTextColor2(holder.quarterViews[j], showPercent ? (new StringBuilder()).append(content[j]).append("%").toString() : content[j], holder.quarterViews[j].getWidth() == 0 ? ((int)DimensionTextUtility.getScreenWidth(activity) * 13) / 15 / holder.quarterViews.length - DimensionTextUtility.scaleDpToInt(activity, 5) : holder.quarterViews[j].getWidth() - DimensionTextUtility.scaleDpToInt(activity, 5), titleTextSize, -1973791);
                }
                catch(IndexOutOfBoundsException e)
                {
                    // A recycled row can have more cells than the current item has values;
                    // content[j] then throws ArrayIndexOutOfBoundsException, which is caught here,
                    // and that cell keeps its old text.
                    e.printStackTrace();
                }

        }
        // A new listener per bind captures the current position in the filtered list, so a
        // recycled row never reports the item it showed before.
        view.setOnClickListener(new FourSeasonItemClickListener(this, position));
        return view;
    }

    public void setSelectListener(SeasonSelectListener listener)
    {
        selectListener = listener;
    }

    /**
     * Takes an original item index, not a list position; the list is not redrawn here.
     */
    public void setSelectedIndex(int index)
    {
        selectedIndex = index;
    }

    /**
     * Null until setSeasonItems runs; getCount treats null or empty as no rows.
     */
    private ArrayList<NativeFourSeasonItem> allItems;
    private ArrayList<NativeFourSeasonItem> quarter1Items;
    private ArrayList<NativeFourSeasonItem> quarter2Items;
    private ArrayList<NativeFourSeasonItem> quarter3Items;
    private ArrayList<NativeFourSeasonItem> quarter4Items;
    private Activity activity;
    private final int textColor;
    private final int normalBgColor;
    private final int selectedBgColor;
    private final int alternateBgColor;
    private int titleTextSize;
    private int columnWidth;
    private boolean showPercent;
    protected final int MODE_ALL;
    protected final int MODE_Q1;
    protected final int MODE_Q2;
    protected final int MODE_Q3;
    protected final int MODE_Q4;
    private int itemIds[];
    ChartView2 parentWidget;
    private int filterMode;
    /**
     * Package-private so FourSeasonItemClickListener can write it; holds an original item index,
     * or -1 for none.
     */
    int selectedIndex;
    /**
     * May be null; the click listener checks it before calling.
     */
    SeasonSelectListener selectListener;
}
