/*
 * Handles clicks in region 2: it snapshots the clicked cell, records where its text sits in the
 * window, appends the clicked item to region 1 at once, and posts a DelayedMoveRunnable that
 * animates the snapshot and removes the item from region 2.
 */
package com.drateto.function;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.widget.gridview.ChannelItem;
import com.drateto.widget.gridview.OtherGridAdapter;

class ItemClickListener5
        implements AdapterView.OnItemClickListener {
    ItemClickListener5(ChannelGridFragment fragment) {
        this.fragment = fragment;
    }

    final ChannelGridFragment fragment;

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {
        final ImageView iv = this.fragment.createDragImage(view);
        if (iv != null) {
            TextView tv = (TextView) view.findViewById(ViewIds.text_item);

            final int[] sourceLoc = new int[2];
            tv.getLocationInWindow(sourceLoc);

            final ChannelItem item = ((OtherGridAdapter) parent.getAdapter()).getItemAt(position);

            // The last-item flag is cleared before addItem, and the 50 ms delay lets this click
            // return, giving region 1 a chance to lay out the new item before its position is
            // read.
            this.fragment.region1Adapter.setLastItemVisible(false);
            this.fragment.region1Adapter.addItem(item);

            Handler handler = new Handler();
            handler.postDelayed(new DelayedMoveRunnable(this, iv, sourceLoc, item, position), 50L);
        }
    }
}
