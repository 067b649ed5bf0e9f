/*
 * Delayed second step of a channel move: it finds where the item landed in the second grid,
 * animates the floating image from its start point to there, and marks the source position for
 * removal in the first adapter.
 */
package com.drateto.function;

import android.widget.ImageView;

import com.drateto.widget.gridview.ChannelItem;

class ChannelMoveRunnable implements Runnable {
	final ChannelItemClickListener listener;
	final ImageView itemImage;
	final int[] location;
	final ChannelItem item;
	final int position;

	ChannelMoveRunnable(final ChannelItemClickListener listener, final ImageView itemImage, final int[] location, final ChannelItem item, final int position) {
		this.listener = listener;
		this.itemImage = itemImage;
		this.location = location;
		this.item = item;
		this.position = position;
	}

	@Override
	public void run() {
		try {
			final int[] endLocation = new int[2];
			// Last minus first visible position is the child index of the last visible cell, which
			// is taken as the item just added. Any failure, such as no child at that index, is
			// printed and the move is skipped.
			this.listener.fragment.region2Grid.getChildAt(this.listener.fragment.region2Grid.getLastVisiblePosition() - this.listener.fragment.region2Grid.getFirstVisiblePosition()).getLocationInWindow(endLocation);
			this.listener.fragment.animateItemMove(this.itemImage, this.location, endLocation, this.item, this.listener.fragment.region1Grid);
			this.listener.fragment.region1Adapter.setRemovePosition(this.position);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
