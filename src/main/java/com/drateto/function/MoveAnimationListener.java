/*
 * Finishes a column move. It blocks further taps while the snapshot flies, then takes the snapshot
 * off the overlay, shows the item in the grid it moved to and removes the marked item from the
 * grid it left.
 */
package com.drateto.function;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;

import com.drateto.widget.gridview.DragGrid;

class MoveAnimationListener implements Animation.AnimationListener {
    final ColumnSettingFragment owner;
    final ViewGroup container;
    final View movingView;
    final GridView gridView;

    MoveAnimationListener(ColumnSettingFragment owner, ViewGroup container, View movingView, GridView gridView) {
        this.owner = owner;
        this.container = container;
        this.movingView = movingView;
        this.gridView = gridView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The fragment's onItemClick returns early while this flag is set.
        owner.animating = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the moving view is detached here; its overlay layer stays in the decor view.
        container.removeView(movingView);

        // A DragGrid target means the item left the shown grid, so the hidden grid gains it and
        // the shown grid loses it; any other grid means the reverse.
        if (gridView instanceof DragGrid) {
            owner.otherAdapter.setItemVisible(true);
            owner.otherAdapter.notifyDataSetChanged();
            owner.userAdapter.removeChannel();
        } else {
            owner.userAdapter.setItemVisible(true);
            owner.userAdapter.notifyDataSetChanged();
            owner.otherAdapter.removeChannel();
        }
        // Cleared last, so taps are accepted again only after both adapters are updated.
        owner.animating = false;
    }
}
