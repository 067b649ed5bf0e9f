/*
 * Starts moving a tapped channel from one grid to the second grid: it makes a floating copy of the
 * tapped cell, adds the item to the second adapter, then schedules ChannelMoveRunnable to animate
 * the copy.
 */
package com.drateto.function;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.widget.gridview.ChannelGridAdapter;
import com.drateto.widget.gridview.ChannelItem;

class ChannelItemClickListener implements AdapterView.OnItemClickListener {
	final ChannelGridFragment fragment;

	ChannelItemClickListener(ChannelGridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		final ImageView moveImageView = this.fragment.createDragImage(view);
		// createDragImage may return null, and then the tap does nothing.
		if (moveImageView != null) {
			final TextView moveTextView = (TextView) view.findViewById(ViewIds.text_item);
			final int[] startLocation = new int[2];
			moveTextView.getLocationInWindow(startLocation);
			final ChannelItem item = ((ChannelGridAdapter) parent.getAdapter()).getChannelItem(position);
			// setVisible(false) and addItem run before the delayed step, so the new slot already
			// exists when ChannelMoveRunnable measures the second grid's last visible child 50 ms
			// later.
			this.fragment.region2Adapter.setVisible(false);
			this.fragment.region2Adapter.addItem(item);
			new Handler().postDelayed(new ChannelMoveRunnable(this, moveImageView, startLocation, item, position), 50L);
		}
	}
}
