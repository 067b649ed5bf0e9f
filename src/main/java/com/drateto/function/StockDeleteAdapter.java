/*
 * Backs the right-hand delete list. Each row shows only a sized trash icon, and rows are paged 10
 * at a time over the fragment's items array. The fragment sets currentPage, pageCount, sizes and
 * items. DeletePageSelectedListener keeps selectedIndex current. DeletePageItemClickListener sets
 * anchorIndex just before the fragment's deleteSelected is called.
 */
package com.drateto.function;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drateto.variable.utility.DimensionTextUtility;

class StockDeleteAdapter extends BaseAdapter
{
    final FinanceListEditFragment owner;
    /**
     * Index into items across all pages, not within the current page.
     */
    private int anchorIndex = 0;
    /**
     * 1-based page number. getCount, getItem and getView all assume it is at least 1.
     */
    private int currentPage;
    private int iconSize;
    private int itemHeight;
    private int itemWidth;
    private int pageCount;
    /**
     * Row within the current page, 0 to 9. FinanceListEditPageListener.moveUp compares it with 0.
     */
    private int selectedIndex = 0;
    private String[] items;
    StockDeleteAdapter(FinanceListEditFragment fragment)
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

    public void setPageCount(int count)
    {
        this.pageCount = count;
    }

    public int getCurrentPage()
    {
        return this.currentPage;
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

    public void setIconSize(int size)
    {
        this.iconSize = size;
    }

    public void setItems(String[] items)
    {
        this.items = items;
    }


    @Override
    public int getCount()
    {
        // Ten or fewer items are all shown, whatever the page. Longer lists show 10 rows except on
        // the last page, which shows the rest: 23 items with pageCount 3 give 23 - 20 = 3 rows on
        // page 3. This relies on pageCount matching ceil(items.length / 10).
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
    public Object getItem(int position)
    {
        // position counts within the page, so 10 is added per earlier page: page 2, row 5 is
        // items[15].
        int i = (currentPage - 1) * 10 + position;
        return items[i];
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        int i = (currentPage - 1) * 10 + position;
        if (view == null)
        {
            StockDeleteHolder holder = new StockDeleteHolder(this.owner);
            LayoutInflater inflater = owner.activity.getLayoutInflater();
            // Width, height and icon size are applied only when a row is first inflated.
            // setItemSize and setIconSize must therefore run before the list draws, and recycled
            // rows keep the sizes they were built with.
            view = inflater.inflate(LayoutIds.item_delete_tv_finance_list_edit, parent, false);
            view.getLayoutParams().width = itemWidth;
            view.getLayoutParams().height = itemHeight;
            holder.layout = (RelativeLayout)view.findViewById(ViewIds.layout);
            holder.layout.getLayoutParams().width = itemWidth;
            holder.layout.getLayoutParams().height = itemHeight;
            holder.deleteIcon = (ImageView)view.findViewById(ViewIds.delete);
            // The icon size is in dp and converted with DimensionTextUtility.scaleDp. The item
            // width and height go into the layout params unchanged, as pixels.
            holder.deleteIcon.getLayoutParams().width = (int)DimensionTextUtility.scaleDp(owner.activity, iconSize);
            holder.deleteIcon.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(owner.activity, iconSize);
            holder.deleteIcon.setImageResource(DrawableRes.garbage_for_tv);
            view.setTag(holder);
        }
        else
        {
            StockDeleteHolder holder1 = (StockDeleteHolder)view.getTag();
        }
        return view;
    }
}
