/*
 * Feeds a RecyclerView from a StockPage set through setStockList. Each row shows the item's code
 * when its marketType is "11", "12" or "13", and its name otherwise, including when marketType is
 * null. Rows come from StockMenuViewHolder, which stores the bound position for its click handler.
 */
package com.drateto.function;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.drateto.variable.object.StockPage;

class StockMenuAdapter extends RecyclerView.Adapter
{
    /**
     * Null until setStockList is called. Until then getItemCount returns 0, so binding never runs.
     */
    private StockPage stockList;

    final BaseTypeQuoteFragment3 owner;

    StockMenuAdapter(BaseTypeQuoteFragment3 owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindViewHolder((StockMenuViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return newViewHolder(parent, viewType);
    }

    /**
     * Only stores the page. Callers must trigger the adapter refresh themselves for the change to
     * appear.
     */
    void setStockList(StockPage stockList)
    {
        this.stockList = stockList;
    }

    public StockMenuViewHolder newViewHolder(ViewGroup parent, int viewType)
    {
        View v = owner.activity.getLayoutInflater().inflate(LayoutIds.item_menu_common_v2, parent, false);
        return new StockMenuViewHolder(owner, v);
    }

    public void bindViewHolder(StockMenuViewHolder holder, int position)
    {
        // The null check comes first so the equals calls below never run on a null marketType.
        if (stockList.items.get(position).marketType == null)
        {
            holder.itemText.setText(stockList.items.get(position).name);
        }
        else if (stockList.items.get(position).marketType.equals("11") || stockList.items.get(position).marketType.equals("12") || stockList.items.get(position).marketType.equals("13"))
        {
            // For market types 11, 12 and 13 the code is shown instead of the name.
            holder.itemText.setText(stockList.items.get(position).code);
        }
        else
        {
            holder.itemText.setText(stockList.items.get(position).name);
        }

        // Kept on the holder because the click handler reads it to pick the item.
        holder.position = position;
    }

    @Override
    public int getItemCount()
    {
        // The row count is pageIndex, not items.size(), so pageIndex must not exceed the number of
        // items. For example, pageIndex 20 shows items 0 to 19.
        return (stockList == null) ? 0 : stockList.pageIndex;
    }
}
