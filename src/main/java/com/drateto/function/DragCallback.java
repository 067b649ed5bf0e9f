/*
 * Drives drag-to-reorder for the order list. Rows move only when a holder calls startDrag, and
 * each move is handed to OrderAdapter.moveItem. The dragged row is tinted while it is held, and
 * the fragment saves the new order once the drag ends.
 */
package com.drateto.function;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

class DragCallback extends ItemTouchHelper.Callback {

    private final OrderAdapter adapter;
    final StockDetailSettingFragment owner;

    DragCallback(StockDetailSettingFragment owner, OrderAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        
        int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipe = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(drag, swipe);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        
        // Reports success whatever moveItem decides; moveItem itself refuses a move onto the last
        // row.
        adapter.moveItem(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {}

    /**
     * Long press is off, so drags begin only from the icon's touch listener in OrderViewHolder.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
    
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
        super.onSelectedChanged(holder, actionState);
        // Swiping is disabled, so any non-idle state here is a drag and the picked-up row is
        // highlighted.
        if ((actionState != ItemTouchHelper.ACTION_STATE_IDLE) && (holder instanceof OrderViewHolder)) {
            ((OrderViewHolder) holder).highlight();
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof OrderViewHolder) {
            ((OrderViewHolder) viewHolder).unhighlight();
        }
        // Saves after every drag ends, even one that left the order unchanged.
        owner.saveOrder();
    }

}
