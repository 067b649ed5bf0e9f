/*
 * Shows a StockPage as RecyclerView cells. Each cell is an item_menu_common_v2 view wrapped in
 * MenuViewHolder2, labelled with the item's name and remembering its position for clicks.
 */
package com.drateto.function;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drateto.variable.object.StockPage;

class MenuAdapter7 extends RecyclerView.Adapter<MenuViewHolder2> {

    final BaseTypeQuoteFragment owner;
    private StockPage data;

    MenuAdapter7(BaseTypeQuoteFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onBindViewHolder(MenuViewHolder2 viewHolder, int position) {
        bindMenuItem(viewHolder, position);
    }

    @Override
    public MenuViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the list to redraw.
     */
    void setData(StockPage data) {
        this.data = data;
    }

    public MenuViewHolder2 buildViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = owner.activity.getLayoutInflater();
        View itemView = inflater.inflate(R.layout.item_menu_common_v2, parent, false);

        return new MenuViewHolder2(owner, itemView);
    }

    public void bindMenuItem(MenuViewHolder2 holder, int position) {
        holder.label.setText(data.items.get(position).name);
        holder.position = position;
    }

    @Override
    public int getItemCount() {
        // With no data the list is empty; otherwise the count is data.pageIndex, and bindMenuItem
        // reads data.items up to that index, so items must hold at least that many entries.
        return data == null ? 0 : data.pageIndex;
    }

}
