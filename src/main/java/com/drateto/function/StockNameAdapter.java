/*
 * Backs a paged list that shows one item's text per row, 10 rows per page. The fragment sets the
 * page, page count, sizes, text size and items array. getCount, getItem and getView map a row
 * within the current page to an index in the full array. getView fits that item's text into the
 * row width in white.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;

class StockNameAdapter extends BaseAdapter
{
    final FinanceListEditFragment owner;
    /**
     * 1-based page; it must be at least 1 before the list draws.
     */
    private int currentPage;
    private int itemHeight;
    private int itemWidth;
    private int lastPosition = 0;
    private int pageCount;
    private int selectedIndex = 0;
    private String[] items;
    private int textSize;
    StockNameAdapter(FinanceListEditFragment fragment)
    {
        this.owner = fragment;
    }

    public void setSelectedIndex(int selectedIndex)
    {
        this.selectedIndex = selectedIndex;
    }

    public void setPageCount(int count)
    {
        this.pageCount = count;
    }

    public void setCurrentPage(int page)
    {
        this.currentPage = page;
    }

    public void setItemSize(int width, int height)
    {
        this.itemWidth = width;
        this.itemHeight = height;
    }

    public void setTextSize(int size)
    {
        this.textSize = size;
    }

    public void setItems(String[] items)
    {
        this.items = items;
    }

    @Override
    public int getCount()
    {
        // Ten or fewer items are all shown. Otherwise each page shows 10 rows except the last: 15
        // items with pageCount 2 give 15 - 10 = 5 rows on page 2.
        if(this.items == null)
            return 0;
        if (this.items.length > 10)
        {
            if (this.currentPage != this.pageCount)
                return 10;
            else
                return this.items.length - ((currentPage - 1) * 10);
        }
        else
            return this.items.length;
    }

    @Override
    public Object getItem(int index)
    {
        // 10 is added per earlier page: page 3, row 0 is items[20].
        index = (currentPage - 1) * 10 + index;
        return items[index];
    }

    @Override
    public long getItemId(int index)
    {
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent)
    {
        StockNameHolder holder = null;
        // The index is moved into full-array terms before the row is built, so the text below
        // comes from the right page.
        index += (currentPage - 1) * 10;
        if(view == null)
        {
            holder = new StockNameHolder(owner);
            LayoutInflater inflater = owner.activity.getLayoutInflater();
            // Row and text sizes from setItemSize are applied only on first inflation; recycled
            // rows keep them.
            view = inflater.inflate(LayoutIds.item_name_tv_finance_list_edit, parent, false);
            view.getLayoutParams().height = itemHeight;
            view.getLayoutParams().width = itemWidth;
            holder.nameView = (TextView)view.findViewById(ViewIds.name);
            // The platform list selector background lets focus and press states show on the text.
            holder.nameView.setBackgroundResource(android.R.drawable.list_selector_background);
            holder.nameView.getLayoutParams().width = itemWidth;
            holder.nameView.getLayoutParams().height = itemHeight;
            holder.nameView.setGravity(Gravity.CENTER);
            view.setTag(holder);
        }
        else
        {
            holder = (StockNameHolder)view.getTag();
        }
        holder.nameView.setText("");
        // textSize is in dp and converted by scaleDp before being passed, with itemWidth, as the
        // size the text is fitted into.
        DimensionTextUtility.setFittedTextColor(holder.nameView, items[index], itemWidth, DimensionTextUtility.scaleDp(this.owner.activity, textSize), Color.WHITE);
        return view;
    }
}
