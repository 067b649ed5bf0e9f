/*
 * Keeps the header row and each visible list row's column-data view scrolled together, and turns a
 * short touch into a row selection. The fragment's scroller, scrollOffset, downX and downY are the
 * shared state: onMove records the touch start and stops any fling, onSelect scrolls or clamps,
 * onLayout starts a fling, and onScale checks the touch against the start point.
 */
package com.drateto.function;

import android.widget.RelativeLayout;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.ChartCallback;

class CrossExchangeScrollListener implements ChartCallback {
    final CrossExchangeFragment fragment;

    CrossExchangeScrollListener(CrossExchangeFragment _fragment) {
        super();
        fragment = _fragment;
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onMove(float x, float y) {
        fragment.downX = x;
        fragment.downY = y;
        // Stopping the shared scroller halts a fling as soon as a new touch begins.
        fragment.scroller.abortAnimation();
        fragment.titleColumnData.invalidate();
        // Each list child is cast to RelativeLayout, and rows without a column-data view are
        // skipped.
        for (int i = 0; i < fragment.listView.getChildCount(); i++) {
            if (((RelativeLayout) fragment.listView.getChildAt(i)).findViewById(ViewIds.list_item_cross_exchange_column_data) != null)
                ((RelativeLayout) fragment.listView.getChildAt(i)).findViewById(ViewIds.list_item_cross_exchange_column_data).invalidate();
        }
    }

    @Override
    public void onScale(float x, float y) {
        // A touch counts as a tap only if it ended within 5 dp of the start point on both axes.
        if (!(Math.abs(fragment.downX - x) > DimensionTextUtility.scaleDp(fragment.activity, 5)) &&
                !(Math.abs(fragment.downY - y) > DimensionTextUtility.scaleDp(fragment.activity, 5))) {
            if (fragment.selectedIndex >= 0) {
                fragment.clearFlags();
                fragment.clearSelection();
                fragment.resetOffsets();
                fragment.cells[fragment.selectedIndex].showTouchedColumn = fragment.cells[fragment.selectedIndex].selected = true;
                // The touched x becomes a position in the scrolled columns by adding scrollOffset
                // and taking away one columnWidth: with scrollOffset 200, x 500 and columnWidth
                // 270 it is 430.
                fragment.cells[fragment.selectedIndex].highlightX = fragment.cells[fragment.selectedIndex].offset = (fragment.scrollOffset + x) - fragment.columnWidth;
                // Message 3 makes the handler refresh the list so the new selection is drawn.
                fragment.handler.sendEmptyMessage(3);
            }
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onItemSelect(int x, String v) {
    }

    @Override
    public void onItemLongSelect(int position, String title) {

    }

    /**
     * Moves the header and rows by deltaX, snapping to 0 when dragging left at or before the start
     * and to maxScrollColumns * columnWidth when dragging right past the end, and keeps
     * scrollOffset equal to the header's scroll. The test uses the position before the move, so
     * with a limit of 1350, scrollX 1340 and deltaX 30 the view goes to 1370, and the next
     * rightward step snaps it back to 1350.
     */
    @Override
    public void onSelect(int deltaX) {

        if (fragment.titleColumnData.getScrollX() <= 0 && deltaX < 0) {
            for (int i = 0; i < fragment.listView.getChildCount(); i++) {
                if (((RelativeLayout) fragment.listView.getChildAt(i)).findViewById(ViewIds.list_item_cross_exchange_column_data) != null)
                    ((RelativeLayout) fragment.listView.getChildAt(i)).findViewById(ViewIds.list_item_cross_exchange_column_data).scrollTo(0, 0);
            }
            fragment.titleColumnData.scrollTo(0, 0);
            fragment.scrollOffset = 0;
        } else if (fragment.titleColumnData.getScrollX() > fragment.maxScrollColumns * fragment.columnWidth && deltaX > 0) {
            for (int i = 0; i < fragment.listView.getChildCount(); i++) {
                if (((RelativeLayout) fragment.listView.getChildAt(i)).findViewById(ViewIds.list_item_cross_exchange_column_data) != null)
                    ((RelativeLayout) fragment.listView.getChildAt(i)).findViewById(ViewIds.list_item_cross_exchange_column_data)
                            .scrollTo(fragment.maxScrollColumns * fragment.columnWidth, 0);
            }
            fragment.titleColumnData.scrollTo(fragment.maxScrollColumns * fragment.columnWidth, 0);
            fragment.scrollOffset = (fragment.maxScrollColumns * fragment.columnWidth);
        } else {
            for (int i = 0; i < fragment.listView.getChildCount(); i++) {
                if (((RelativeLayout) fragment.listView.getChildAt(i)).findViewById(ViewIds.list_item_cross_exchange_column_data) != null)
                    ((RelativeLayout) fragment.listView.getChildAt(i)).findViewById(ViewIds.list_item_cross_exchange_column_data).scrollBy(deltaX, 0);
            }
            fragment.titleColumnData.scrollBy(deltaX, 0);
            fragment.scrollOffset += deltaX;
        }
    }

    // flings from the current scroll position, capped at the last scrollable column
    @Override
    public void onLayout(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        fragment.scroller.fling(fragment.titleColumnData.getScrollX(), startY, velocityX, velocityY, minX, fragment.maxScrollColumns * fragment.columnWidth, minY, maxY, overX, overY);
        // The header was handed this scroller in setupTable; the header and every row's
        // column-data view are invalidated so they are redrawn.
        fragment.titleColumnData.invalidate();
        for (int i = 0; i < fragment.listView.getChildCount(); i++) {
            if (((RelativeLayout) fragment.listView.getChildAt(i)).findViewById(ViewIds.list_item_cross_exchange_column_data) != null)
                ((RelativeLayout) fragment.listView.getChildAt(i)).findViewById(ViewIds.list_item_cross_exchange_column_data).invalidate();
        }
        // scrollOffset is set to where the fling will stop, not to the current position.
        fragment.scrollOffset = fragment.scroller.getFinalX();
    }
}
