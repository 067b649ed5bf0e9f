/*
 * Binds the settings fragment's orderList to the reorder list, mapping each key to its display
 * label, and performs the swaps requested by DragCallback. The last row gets its own view type, so
 * it is drawn greyed and cannot be dragged or displaced.
 */
package com.drateto.function;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drateto.variable.utility.DimensionTextUtility;

import java.util.Collections;

class OrderAdapter extends RecyclerView.Adapter<OrderViewHolder> {

    final StockDetailSettingFragment owner;
    /**
     * typeNormal must stay 1, because OrderViewHolder enables dragging only for viewType 1.
     */
    final int typeNormal, typeLast;
    
    OrderAdapter(StockDetailSettingFragment owner) {
        typeNormal = 1;
        typeLast = 2;
        this.owner = owner;
    }
    
    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        
        View view = LayoutInflater.from(owner.activity).inflate(LayoutIds.list_stock_detail_edit, parent, false);
        // The row height is forced to 48dp, whatever the layout declares.
        view.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(owner.activity, 48);
        return new OrderViewHolder(owner, view, viewType);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        holder.label.setText(owner.getOrderLabel(owner.orderList.get(position)));
    }

    @Override
    public int getItemCount() {
        return owner.orderList.size();
    }
    
    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() - 1 ? typeLast : typeNormal;
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    public void moveItem(int fromPosition, int toPosition) {
        
        // Moves onto the last index are ignored, which keeps that entry fixed at the end; e.g.
        // with six items, a drag to index 5 leaves the list unchanged.
        if (toPosition != getItemCount() - 1) {
            Collections.swap(owner.orderList, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
    }
}
