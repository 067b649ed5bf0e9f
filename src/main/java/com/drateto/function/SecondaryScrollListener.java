/*
 * Scrolls the closed-products list of InvestCalculatingFragment2 sideways in response to
 * ChartCallback events. Deltas given to onSelect move dataLayout together with the right_data
 * strip of every visible row, onLayout starts a fling on dataScroller, and onMove stops it. Each
 * path records the offset in dataScrollX, which DateGroupAdapter applies when it binds a row, so
 * rows scrolled into view line up with the rest. The remaining callbacks do nothing.
 */
package com.drateto.function;

import android.widget.RelativeLayout;

import com.drateto.widget.ChartCallback;

class SecondaryScrollListener implements ChartCallback {
    final InvestCalculatingFragment2 fragment;

    SecondaryScrollListener(InvestCalculatingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSelect(int pos) {
        // With the offset at or below 0, a negative delta snaps everything to 0 instead of moving
        // further.
        if(fragment.dataLayout.getScrollX() <= 0 && pos < 0) {
            // Only attached rows are moved here; rows bound later pick up dataScrollX from the
            // adapter. Children without a right_data view are skipped.
            for(int i = 0; i < fragment.dataListView.getChildCount(); i++) {
                if(((RelativeLayout) fragment.dataListView.getChildAt(i)).findViewById(ViewIds.right_data) != null) {
                    ((RelativeLayout) fragment.dataListView.getChildAt(i)).findViewById(ViewIds.right_data).scrollTo(0, 0);
                }
            }
            fragment.dataLayout.scrollTo(0, 0);
            fragment.dataScrollX = 0;
        }
        else if(fragment.dataLayout.getScrollX() > fragment.dataExtraColumns * fragment.columnWidth && pos > 0) {
            // The right limit is dataExtraColumns × columnWidth, e.g. 4 × 100 = 400; the snap
            // fires only once the offset is already past it, so from 380 a delta of 50 reaches 430
            // and the next positive delta returns it to 400.
            for(int i = 0; i < fragment.dataListView.getChildCount(); i++) {
                if(((RelativeLayout) fragment.dataListView.getChildAt(i)).findViewById(ViewIds.right_data) != null) {
                    ((RelativeLayout) fragment.dataListView.getChildAt(i)).findViewById(ViewIds.right_data).scrollTo(fragment.dataExtraColumns * fragment.columnWidth, 0);
                }
            }
            fragment.dataLayout.scrollTo(fragment.dataExtraColumns * fragment.columnWidth, 0);
            fragment.dataScrollX = fragment.dataExtraColumns * fragment.columnWidth;
        }
        else {
            // Otherwise every strip moves by pos and dataScrollX grows by the same amount, keeping
            // it equal to the strip offset.
            for(int i = 0; i < fragment.dataListView.getChildCount(); i++) {
                if(((RelativeLayout) fragment.dataListView.getChildAt(i)).findViewById(ViewIds.right_data) != null) {
                    ((RelativeLayout) fragment.dataListView.getChildAt(i)).findViewById(ViewIds.right_data).scrollBy(pos, 0);
                }
            }
            fragment.dataLayout.scrollBy(pos, 0);
            fragment.dataScrollX += pos;
        }
    }

    @Override
    public void onLayout(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        // the start position and the right limit come from the list's own scroll state
        fragment.dataScroller.fling(fragment.dataLayout.getScrollX(), startY, velocityX, velocityY, minX, fragment.dataExtraColumns * fragment.columnWidth, minY, maxY, overX, overY);
        // Requests a redraw of dataLayout and of each visible row strip once the fling has
        // started.
        fragment.dataLayout.invalidate();
        for(int i = 0; i < fragment.dataListView.getChildCount(); i++) {
            if(((RelativeLayout) fragment.dataListView.getChildAt(i)).findViewById(ViewIds.right_data) != null) {
                ((RelativeLayout) fragment.dataListView.getChildAt(i)).findViewById(ViewIds.right_data).invalidate();
            }
        }
        // dataScrollX takes the fling's end position at once, so rows bound during the fling are
        // placed where it will stop rather than where it is now.
        fragment.dataScrollX = fragment.dataScroller.getFinalX();
    }

    @Override
    public void onScale(float x, float y) {

    }

    @Override
    public void onItemSelect(int position, String value) {

    }

    @Override
    public void onItemLongSelect(int position, String value) {

    }

    @Override
    public void onMove(float x, float y) {
        // A move cancels any running fling on dataScroller, then redraws the visible rows at their
        // current offset.
        fragment.dataScroller.abortAnimation();
        fragment.titleDataLayout.invalidate();
        for(int i = 0; i < fragment.dataListView.getChildCount(); i++) {
            if(((RelativeLayout) fragment.dataListView.getChildAt(i)).findViewById(ViewIds.right_data) != null) {
                ((RelativeLayout) fragment.dataListView.getChildAt(i)).findViewById(ViewIds.right_data).invalidate();
            }
        }
    }

    @Override
    public void onClose() {

    }
}
