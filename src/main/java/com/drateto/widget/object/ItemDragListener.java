/*
 * Drag-and-drop callbacks for list items, each given the source and target positions, touch
 * coordinates, the dragged item and a check listener. onCanDrop returns whether the target accepts
 * the drop; the other methods only notify.
 */
package com.drateto.widget.object;

/**
 * 清單項目拖放事件處理介面
 */
public interface ItemDragListener {

    void onDragStart(ItemCheckListener checkListener, int fromPosition, int toPosition, int x, int y, Object clickItem);

    void onDragMove(ItemCheckListener checkListener, int fromPosition, int toPosition, int x, int y, Object clickItem);

    void onDragEnd(ItemCheckListener checkListener, int fromPosition, int toPosition, int x, int y, Object clickItem);

    void onDrop(ItemCheckListener checkListener, int fromPosition, int toPosition, int x, int y, Object clickItem);

    boolean onCanDrop(ItemCheckListener checkListener, int fromPosition, int toPosition, int x, int y, Object clickItem);
}
