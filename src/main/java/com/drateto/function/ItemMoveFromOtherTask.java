/*
 * Delayed step of moving a tapped item from the shown grid to the hidden grid. It measures the end
 * point, starts the flying animation and marks the tapped shown-grid position, which
 * MoveAnimationListener removes when the animation ends.
 */
package com.drateto.function;

import android.widget.ImageView;

import com.drateto.widget.gridview.ChannelItem;

class ItemMoveFromOtherTask implements Runnable {
    final ColumnSettingFragment owner;
    final ImageView floatingView;
    final int[] startLocation;
    final ChannelItem item;
    final int position;

    ItemMoveFromOtherTask(ColumnSettingFragment owner, ImageView floatingView, int[] startLocation
            , ChannelItem item, int position) {
        this.owner = owner;
        this.floatingView = floatingView;
        this.startLocation = startLocation;
        this.item = item;
        this.position = position;
    }

    @Override
    public void run() {
        // Any exception, for example getChildAt returning null, is swallowed; the animation and
        // the removal mark are then skipped silently.
        try {

            // The end point is the window position of otherGridView's last visible child, where
            // the just-added item is expected to appear.
            int[] endLocation = new int[2];
            // 获取终点的坐标
            owner.otherGridView.getChildAt(owner.otherGridView.getLastVisiblePosition())
                    .getLocationInWindow(endLocation);

            // Both change flags take the dragging value, which onItemClick set to true before
            // posting this task.
            owner.otherAdapter.setListChanged(owner.dragging);
            // Passing userGridView, a DragGrid, tells MoveAnimationListener to reveal the item in
            // otherAdapter and remove it from userAdapter.
            owner.animateItemMove(floatingView, startLocation, endLocation, item, owner.userGridView);
            // 标记userGridView中被點選的Item以便移除
            owner.userAdapter.setRemovePosition(position);
            owner.userAdapter.setListChanged(owner.dragging);
        } catch (Exception e) {
        }
    }
}
