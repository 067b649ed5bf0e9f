package com.drateto.widget.gridview;

import android.view.animation.Animation;

/**
 * Shifting cells of a DragGrid lock further moves while they run. When the last shifted cell
 * (the one at the drop position) arrives, the adapter moves the dragged cell there.
 */
class DragAnimationListener implements Animation.AnimationListener {
	final DragGrid grid;

	DragAnimationListener(DragGrid grid) {
		this.grid = grid;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		grid.moveLocked = true;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (animation.toString().equals(grid.lastAnimation)) {
			((ChannelGridAdapter) grid.getAdapter()).exchange(grid.anchorPosition, grid.dropPosition);
			grid.anchorPosition = grid.dropPosition;
			grid.dragPosition = grid.dropPosition;
			grid.moveLocked = false;
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
