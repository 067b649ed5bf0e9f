/*
 * Scrolls the open-products list of InvestCalculatingFragment2 sideways in response to
 * ChartCallback events. Deltas given to onSelect move titleDataLayout together with the right_data
 * strip of every visible row, onLayout starts a fling on titleScroller, and onMove stops it. Each
 * path records the offset in titleScrollX, which ProductGroupAdapter applies when it binds a row,
 * so rows scrolled into view line up with the rest. The remaining callbacks do nothing.
 */
package com.drateto.function;

import android.widget.RelativeLayout;

import com.drateto.widget.ChartCallback;

class PrimaryScrollListener implements ChartCallback {
    final InvestCalculatingFragment2 fragment;

    PrimaryScrollListener(InvestCalculatingFragment2 fragment) {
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
        // further; pixel deltas are in the units scrollBy takes.
        if(fragment.titleDataLayout.getScrollX() <= 0 && pos < 0) {
            // Only attached rows are moved here; rows bound later pick up titleScrollX from the
            // adapter. Children without a right_data view are skipped.
            for(int i = 0; i < fragment.titleListView.getChildCount(); i++) {
                if(((RelativeLayout) fragment.titleListView.getChildAt(i)).findViewById(ViewIds.right_data) != null) {
                    ((RelativeLayout) fragment.titleListView.getChildAt(i)).findViewById(ViewIds.right_data).scrollTo(0, 0);
                }
            }
            fragment.titleDataLayout.scrollTo(0, 0);
            fragment.titleScrollX = 0;
        }
        else if(fragment.titleDataLayout.getScrollX() > fragment.titleExtraColumns * fragment.columnWidth && pos > 0) {
            // The right limit is titleExtraColumns × columnWidth, e.g. 3 × 100 = 300; the snap
            // fires only once the offset is already past it, so from 280 a delta of 50 reaches 330
            // and the next positive delta returns it to 300.
            for(int i = 0; i < fragment.titleListView.getChildCount(); i++) {
                if(((RelativeLayout) fragment.titleListView.getChildAt(i)).findViewById(ViewIds.right_data) != null) {
                    ((RelativeLayout) fragment.titleListView.getChildAt(i)).findViewById(ViewIds.right_data).scrollTo(fragment.titleExtraColumns * fragment.columnWidth, 0);
                }
            }
            fragment.titleDataLayout.scrollTo(fragment.titleExtraColumns * fragment.columnWidth, 0);
            fragment.titleScrollX = fragment.titleExtraColumns * fragment.columnWidth;
        }
        else {
            // Otherwise every strip moves by pos and titleScrollX grows by the same amount,
            // keeping it equal to the strip offset.
            for(int i = 0; i < fragment.titleListView.getChildCount(); i++) {
                if(((RelativeLayout) fragment.titleListView.getChildAt(i)).findViewById(ViewIds.right_data) != null) {
                    ((RelativeLayout) fragment.titleListView.getChildAt(i)).findViewById(ViewIds.right_data).scrollBy(pos, 0);
                }
            }
            fragment.titleDataLayout.scrollBy(pos, 0);
            fragment.titleScrollX += pos;
        }
    }

    @Override
    public void onLayout(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        // the start position and the right limit come from the list's own scroll state
        fragment.titleScroller.fling(fragment.titleDataLayout.getScrollX(), startY, velocityX, velocityY, minX, fragment.titleExtraColumns * fragment.columnWidth, minY, maxY, overX, overY);
        // Requests a redraw of the strip and of each visible row strip once the fling has started.
        fragment.titleDataLayout.invalidate();
        for(int i = 0; i < fragment.titleListView.getChildCount(); i++) {
            if(((RelativeLayout) fragment.titleListView.getChildAt(i)).findViewById(ViewIds.right_data) != null) {
                ((RelativeLayout) fragment.titleListView.getChildAt(i)).findViewById(ViewIds.right_data).invalidate();
            }
        }
        // titleScrollX takes the fling's end position at once, so rows bound during the fling are
        // placed where it will stop rather than where it is now.
        fragment.titleScrollX = fragment.titleScroller.getFinalX();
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
        // A move cancels any running fling on titleScroller, then redraws the strip and the
        // visible rows at their current offset.
        fragment.titleScroller.abortAnimation();
        fragment.titleDataLayout.invalidate();
        for(int i = 0; i < fragment.titleListView.getChildCount(); i++) {
            if(((RelativeLayout) fragment.titleListView.getChildAt(i)).findViewById(ViewIds.right_data) != null) {
                ((RelativeLayout) fragment.titleListView.getChildAt(i)).findViewById(ViewIds.right_data).invalidate();
            }
        }
    }

    @Override
    public void onClose() {

    }
}
