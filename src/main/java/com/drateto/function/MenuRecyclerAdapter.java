/*
 * Adapter for the result grid of BaseTypeQuoteFragment2. Each cell inflates item_menu_common_v2
 * into a MenuViewHolder3 and shows the name of the matching item in the current StockPage.
 */
package com.drateto.function;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.drateto.variable.object.StockPage;

class MenuRecyclerAdapter extends RecyclerView.Adapter {

    final BaseTypeQuoteFragment2 owner;
    private StockPage data;

    MenuRecyclerAdapter(BaseTypeQuoteFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MenuViewHolder3) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    /**
     * This only stores the page, so the caller must notify the adapter for the grid to redraw.
     */
    void setData(StockPage data) {
        this.data = data;
    }

    public MenuViewHolder3 createItemView(ViewGroup parent, int viewType) {
        View view = owner.activity.getLayoutInflater().inflate(LayoutIds.item_menu_common_v2, parent, false);
        return new MenuViewHolder3(owner, view);
    }

    public void bindItem(MenuViewHolder3 holder, int position) {
        holder.titleView.setText(data.items.get(position).name);
        holder.position = position;
    }

    @Override
    public int getItemCount() {
        // The cell count is the page's pageIndex rather than the item list size. bindItem reads
        // data.items at every index below it.
        return data == null ? 0 : data.pageIndex;
    }
}
