/*
 * Feeds one page of market names to the offer fragment's grid, thirty cells per page. Each
 * position is mapped into the fragment's marketNames and marketCodes arrays by adding the offset
 * of the current page. Every page but the last is full, and the last page shows lastPageCount
 * cells.
 */
package com.drateto.function;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;

public class TechGridAdapter extends BaseAdapter {

    final StockOfferFragment outer;

    public TechGridAdapter(StockOfferFragment outer) {
        this.outer = outer;
    }

    @Override
    public int getCount() {
        if (outer.nowPage != outer.pageCount)
            return 30;
        else
            return outer.lastPageCount;
    }

    @Override
    public Object getItem(int position) {
        // Page 3, position 4 maps to (3 - 1) * 30 + 4 = 64 in the full array.
        int index = (outer.nowPage - 1) * 30 + position;
        return outer.marketNames == null ? new String() : outer.marketNames[index];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //為每個提供給GridView的View物件，指定要顯示的文字內容及外觀處理
    @Override
    public View getView(int position, View items, ViewGroup parent) {

        int index = position + (outer.nowPage - 1) * 30;
        // New cells are inflated without attaching and get a fixed itemHeight row; recycled cells
        // keep the height they already have.
        if (items == null) {
            items = outer.activity
                    .getLayoutInflater()
                    .inflate(LayoutIds.tv_gridview_layout, parent,
                            false);
            //Now we need a layout params so the row has some height
            AbsListView.LayoutParams l = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, outer.itemHeight);
            items.setLayoutParams(l);
        }
        TextView tv = (TextView) items.findViewById(ViewIds.item);
        // The name is fitted to a width of one third of the screen less 10dp, with a 12dp size
        // argument.
        DimensionTextUtility.setFittedText(tv, outer.marketNames[index],
                (int) DimensionTextUtility.getScreenWidth(outer.activity) / 3
                        - (int) DimensionTextUtility.scaleDp(outer.activity, 10),
                DimensionTextUtility.scaleDp(outer.activity, 12));
        // The tag joins code and name with an underscore, so code A1 and name Gold become A1_Gold.
        tv.setTag(outer.marketCodes[index] + "_" + outer.marketNames[index]);

        return items;
    }
}
