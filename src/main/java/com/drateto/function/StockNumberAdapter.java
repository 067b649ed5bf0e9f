/*
 * Backs a paged list whose rows show each item's 1-based position in the whole list, padded to at
 * least two digits, not the item text. It pages 10 at a time like the other adapters. It also
 * keeps selectedIndex, the row within the page, and anchorIndex, the index across pages, for the
 * listeners that read and set them.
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

class StockNumberAdapter extends BaseAdapter
{
    final FinanceListEditFragment owner;
    /**
     * Index into items across all pages; it stays 0 until setAnchorIndex is called.
     */
    private int anchorIndex = 0;
    /**
     * 1-based page; it must be at least 1 before the list draws.
     */
    private int currentPage;
    private int itemHeight;
    private int itemWidth;
    private int pageCount;
    /**
     * Row within the current page, 0 to 9.
     */
    private int selectedIndex = 0;
    private String[] items;
    private int textSize;
    StockNumberAdapter(FinanceListEditFragment fragment)
    {
        this.owner = fragment;
    }

    public void setSelectedIndex(int index)
    {
        this.selectedIndex = index;
    }

    public int getSelectedIndex()
    {
        return this.selectedIndex;
    }

    public void setAnchorIndex(int index)
    {
        this.anchorIndex = index;
    }

    public int getAnchorIndex()
    {
        return this.anchorIndex;
    }

    public void setPageCount(int index)
    {
        this.pageCount = index;
    }

    public int getCurrentPage()
    {
        return this.currentPage;
    }

    public void setCurrentPage(int index)
    {
        this.currentPage = index;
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
        // Ten or fewer items are all shown. Otherwise each page shows 10 rows except the last: 35
        // items with pageCount 4 give 35 - 30 = 5 rows on page 4.
        if(this.items == null)
            return 0;
        if (this.items.length > 10)
        {
            if (this.currentPage != this.pageCount)
                return 10;
            else
                return this.items.length - ((this.currentPage - 1) * 10);
        }
        else
        {
            return this.items.length;
        }
    }

    @Override
    public Object getItem(int index)
    {
        // 10 is added per earlier page: page 2, row 4 is items[14].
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
        // The row becomes a full-array index, so numbering continues across pages: row 0 on page 2
        // is index 10 and shows 11.
        index = index + (this.currentPage - 1) * 10;
        StockNumberHolder holder = null;
        if(view == null)
        {
            holder = new StockNumberHolder(this.owner);
            LayoutInflater inflater = this.owner.activity.getLayoutInflater();
            view = inflater.inflate(LayoutIds.item_num_tv_finance_list_edit, parent, false);
            // Sizes from setItemSize are applied only when a row is first inflated; recycled rows
            // keep them.
            view.getLayoutParams().width = this.itemWidth;
            view.getLayoutParams().height = this.itemHeight;
            holder.numberView = (TextView)view.findViewById(ViewIds.num);
            holder.numberView.setBackgroundResource(android.R.drawable.list_selector_background);
            holder.numberView.getLayoutParams().width = this.itemWidth;
            holder.numberView.getLayoutParams().height = this.itemHeight;
            holder.numberView.setGravity(Gravity.CENTER);
            view.setTag(holder);
        }
        else
        {
            holder = (StockNumberHolder)view.getTag();
        }
        // The text is cleared before it is refitted, with the text size converted from dp by
        // scaleDp.
        holder.numberView.setText("");
        // Indexes 0 to 8 show as 01 to 09. From index 9 on, the number 10 and above already has
        // two digits and is shown as is.
        if (index < 9)
        {
            DimensionTextUtility.setFittedTextColor(holder.numberView, (new StringBuilder()).append("0").append(index + 1).toString(), itemWidth, DimensionTextUtility.scaleDp(this.owner.activity, textSize), Color.WHITE);
        }
        else
        {
            DimensionTextUtility.setFittedTextColor(holder.numberView, (new StringBuilder()).append("").append(index + 1).toString(), itemWidth, DimensionTextUtility.scaleDp(this.owner.activity, textSize), Color.WHITE);
        }
        return view;
    }
}
