/*
 * Ends the floating-image move between the two channel grids. While the animation runs, the
 * fragment's dirty flag is true; when it ends, the image is removed and both adapters are updated.
 */
package com.drateto.function;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;

import com.drateto.widget.gridview.DragGrid;

class RemoveViewAnimationListener implements Animation.AnimationListener {
	final ChannelGridFragment fragment;
	final ViewGroup parent;
	final View removedView;
	final GridView gridView;

	RemoveViewAnimationListener(ChannelGridFragment fragment, final ViewGroup parent, final View removedView, final GridView gridView) {
		this.fragment = fragment;
		this.parent = parent;
		this.removedView = removedView;
		this.gridView = gridView;
	}

	@Override
	public void onAnimationStart(final Animation animation) {
		this.fragment.dirty = true;
	}

	@Override
	public void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		this.parent.removeView(this.removedView);
		// gridView is the grid the item left. For a DragGrid, region1Adapter is made visible and
		// refreshed and region2Adapter.remove runs; any other grid swaps the two adapters' roles.
		if (this.gridView instanceof DragGrid) {
			this.fragment.region1Adapter.setVisible(true);
			this.fragment.region1Adapter.notifyDataSetChanged();
			this.fragment.region2Adapter.remove();
		} else {
			this.fragment.region2Adapter.setVisible(true);
			this.fragment.region2Adapter.notifyDataSetChanged();
			this.fragment.region1Adapter.remove();
		}
		// dirty is cleared only after the image is removed and the adapters are updated.
		this.fragment.dirty = false;
	}
}
