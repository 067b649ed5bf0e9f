/*
 * Connects ItemTouchHelper drag events to the edit list. Vertical drags are allowed and swipes are
 * disabled. Each move step goes to EditRecyclerAdapter.moveItem, which reorders the owner's codes.
 * A selected holder is highlighted, and clearView removes the highlight and flags the owner as
 * changed. Long-press dragging is off, so a drag has to be started through
 * ItemTouchHelper.startDrag.
 */
package com.drateto.function;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

// 拖曳排序用的 ItemTouchHelper.Callback
class DragSwipeCallback extends ItemTouchHelper.Callback { 
  final FunctionActivity owner;
  private final EditRecyclerAdapter adapter;
  
  DragSwipeCallback(FunctionActivity owner, EditRecyclerAdapter adapter) {
    this.owner = owner;
    this.adapter = adapter;
  }
  
  // 不使用長按拖曳
  @Override
  public boolean isLongPressDragEnabled()  {
    return false;
  }
  
  @Override
  public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) { // 拖曳的方向
    // Swipe flags are 0, so onSwiped is never called.
    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0); // 向上、向下
  }
  
  @Override
  public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
    adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    // Returning true tells ItemTouchHelper the move was applied, so it keeps reporting moves as
    // the holder passes further rows.
    return true;
  }
  
  // 滑動
  @Override
  public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {}
  
  @Override
  public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
    super.onSelectedChanged(viewHolder, actionState);
    
    // A non-zero state means a drag has started; in the idle state the holder passed is null, so
    // the cast is skipped.
    if (actionState != 0) {
      DragViewHolder dragViewHolder = (DragViewHolder)viewHolder;
      dragViewHolder.highlight();
    }
  }
  
  // 當使用者與item互動結束時呼叫
  @Override
  public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    super.clearView(recyclerView, viewHolder);
    DragViewHolder dragViewHolder = (DragViewHolder)viewHolder;
    dragViewHolder.clearHighlight();
    // Set after any drag ends, even one that left the item where it began.
    owner.hasChanges = true;
  }
}
