/*
 * Keeps the second tab's horizontally scrollable columns in step: the header secondTabDataLayout
 * and the right_data view of each row attached to secondTabListView. Drags move both by the same
 * delta and clamp at 0 and at closedColumnCount × columnWidth. Flings run on title_scrollerTwo.
 * The owner's scrollXTitleDataTwo mirrors the position for later clamps and flings. Only onMove,
 * onLayout and onSelect do anything.
 */
package com.drateto.function;

import android.widget.RelativeLayout;

import com.drateto.widget.ChartCallback;

class BodyScrollListener implements ChartCallback {

    final InvestCalculatingFragment3 owner;

    BodyScrollListener(InvestCalculatingFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onMove(float x, float y) {
        // A new drag stops any fling still running on title_scrollerTwo, so the two don't both
        // move the header.
        owner.title_scrollerTwo.abortAnimation();
        owner.secondTabDataLayout.invalidate();
        // Only rows attached to the list are visited, and rows without a right_data child are
        // skipped.
        for (int index = 0; index < owner.secondTabListView.getChildCount(); ++index) {
            if (((RelativeLayout) owner.secondTabListView.getChildAt(index)).findViewById(ViewIds.right_data) != null) {
                ((RelativeLayout) owner.secondTabListView.getChildAt(index)).findViewById(ViewIds.right_data).invalidate();
            }
        }
    }

    @Override
    public void onLayout(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        // the fling always starts at the current scroll position and is capped at the scrollable width
        owner.title_scrollerTwo.fling(owner.secondTabDataLayout.getScrollX(), startY, velocityX, velocityY, minX, owner.closedColumnCount * owner.columnWidth, minY, maxY, overX, overY);
        owner.secondTabDataLayout.invalidate();
        for (int index = 0; index < owner.secondTabListView.getChildCount(); ++index) {
            if (((RelativeLayout) owner.secondTabListView.getChildAt(index)).findViewById(ViewIds.right_data) != null) {
                ((RelativeLayout) owner.secondTabListView.getChildAt(index)).findViewById(ViewIds.right_data).invalidate();
            }
        }
        // scrollXTitleDataTwo takes the fling's end position, not where the views are now; with 4
        // closed columns of 80 px the fling's maxX is 320.
        owner.scrollXTitleDataTwo = owner.title_scrollerTwo.getFinalX();
    }

    @Override
    public void onSelect(int deltaX) {
        // header and every row's right_data scroll together, clamped to the scrollable range
        if ((owner.secondTabDataLayout.getScrollX() <= 0) && (deltaX < 0)) {
            for (int index = 0; index < owner.secondTabListView.getChildCount(); ++index) {
                if (((RelativeLayout) owner.secondTabListView.getChildAt(index)).findViewById(ViewIds.right_data) != null) {
                    ((RelativeLayout) owner.secondTabListView.getChildAt(index)).findViewById(ViewIds.right_data).scrollTo(0, 0);
                }
            }
            owner.secondTabDataLayout.scrollTo(0, 0);
            owner.scrollXTitleDataTwo = 0;
        } else if ((owner.secondTabDataLayout.getScrollX() > owner.closedColumnCount * owner.columnWidth) && (deltaX > 0)) {
            for (int index = 0; index < owner.secondTabListView.getChildCount(); ++index) {
                if (((RelativeLayout) owner.secondTabListView.getChildAt(index)).findViewById(ViewIds.right_data) != null) {
                    ((RelativeLayout) owner.secondTabListView.getChildAt(index)).findViewById(ViewIds.right_data).scrollTo(owner.closedColumnCount * owner.columnWidth, 0);
                }
            }
            owner.secondTabDataLayout.scrollTo(owner.closedColumnCount * owner.columnWidth, 0);
            owner.scrollXTitleDataTwo = owner.closedColumnCount * owner.columnWidth;
        } else {
            for (int index = 0; index < owner.secondTabListView.getChildCount(); ++index) {
                if (((RelativeLayout) owner.secondTabListView.getChildAt(index)).findViewById(ViewIds.right_data) != null) {
                    ((RelativeLayout) owner.secondTabListView.getChildAt(index)).findViewById(ViewIds.right_data).scrollBy(deltaX, 0);
                }
            }
            owner.secondTabDataLayout.scrollBy(deltaX, 0);
            // Adds the same delta so this stays equal to the header's offset.
            owner.scrollXTitleDataTwo += deltaX;
        }
    }

    /**
     * The remaining ChartCallback methods are empty, so taps, long presses, open, close, cancel
     * and scale do nothing here.
     */
    @Override
    public void onItemSelect(int position, String value) {
    }

    @Override
    public void onItemLongSelect(int position, String value) {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onScale(float x, float y) {
    }

}
