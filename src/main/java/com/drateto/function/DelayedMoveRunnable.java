/*
 * Runs 50 ms after a region 2 click: it finds the window position of region 1's last visible cell,
 * animates the snapshot image from the clicked cell toward it, and then removes the clicked
 * position from region 2's adapter.
 */
package com.drateto.function;

import android.widget.ImageView;

import com.drateto.widget.gridview.ChannelItem;

class DelayedMoveRunnable
        implements Runnable {
    DelayedMoveRunnable(ItemClickListener5 listener, ImageView image, int[] location, ChannelItem item, int position) {
        this.listener = listener;

        this.image = image;
        this.location = location;
        this.item = item;
        this.position = position;
    }

    final ItemClickListener5 listener;
    final ImageView image;
    final int[] location;
    final ChannelItem item;
    final int position;

    @Override
    public void run() {
        try {
            int[] endLoc = new int[2];
            // Any failure here, such as no child at that index, is printed and swallowed, and the
            // removal from region 2 is then skipped.
            this.listener.fragment.region1Grid.getChildAt(this.listener.fragment.region1Grid.getLastVisiblePosition()).getLocationInWindow(endLoc);
            this.listener.fragment.animateItemMove(this.image, this.location, endLoc, this.item, this.listener.fragment.region2Grid);

            this.listener.fragment.region2Adapter.removeItem(this.position);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
