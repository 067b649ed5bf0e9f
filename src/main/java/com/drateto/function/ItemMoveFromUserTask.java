/*
 * Delayed step of moving a tapped item from the hidden grid to the shown grid. It measures where
 * the added item sits in userGridView, animates the snapshot there and marks the tapped
 * hidden-grid position for removal.
 */
package com.drateto.function;

import android.widget.ImageView;

import com.drateto.widget.gridview.ChannelItem;

class ItemMoveFromUserTask implements Runnable {
    final ColumnSettingFragment owner;
    final ImageView floatingView;
    final int[] startLocation;
    final ChannelItem item;
    final int position;

    ItemMoveFromUserTask(ColumnSettingFragment owner, ImageView floatingView, int[] startLocation
            , ChannelItem item, int position) {
        this.owner = owner;
        this.floatingView = floatingView;
        this.startLocation = startLocation;
        this.item = item;
        this.position = position;
    }

    @Override
    public void run() {
        // Exceptions are swallowed, so if no child exists at the last visible position, the move
        // animation never starts.
        try {
            int[] endLocation = new int[2];
            // 获取终点的坐标
            owner.userGridView.getChildAt(owner.userGridView.getLastVisiblePosition())
                    .getLocationInWindow(endLocation);

            owner.userAdapter.setListChanged(owner.dragging);
            // Passing otherGridView, which is not a DragGrid, makes MoveAnimationListener reveal
            // the item in userAdapter and remove it from otherAdapter.
            owner.animateItemMove(floatingView, startLocation, endLocation, item, owner.otherGridView);
            owner.otherAdapter.setRemovePosition(position);
            owner.otherAdapter.setListChanged(owner.dragging);
        } catch (Exception e) {
        }
    }
}
