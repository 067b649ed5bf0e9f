/*
 * Drives the horizontal scrolling of the option T-frame from gestures reported through
 * ChartCallback. onMove records lastTouchX, and onSelect (drag) and onLayout (fling) use it to
 * pick a band: drags starting on the left columns are mirrored, those on the right are used as is,
 * and those in between are ignored. Each step moves the right title and right row data one way and
 * the left title and left row data the other. It also keeps scrollOffset, which the adapter reads
 * to position newly bound rows.
 */
package com.drateto.function;

import android.util.Log;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.ChartCallback;

class OptionTFrameScrollListener implements ChartCallback {
    final BaseOptionTFrame owner;

    OptionTFrameScrollListener(BaseOptionTFrame baseOptionTFrame) {
        this.owner = baseOptionTFrame;
    }

    /**
     * Band width is two columns in portrait and three in landscape: with verticalColumnWidth 100
     * the left band is lastTouchX ≤ 200 and the right band starts at screen width − 200.
     */
    @Override
    public void onSelect(int moveDistanceX) {
        if (BaseOptionTFrame.debugEnabled) {
            Log.d("BaseOptionTFrame", "moveDistanceX=" + moveDistanceX);
        }
        // Drags that start on the left columns move the rows the opposite way
        if (this.owner.lastTouchX <= (this.owner.isPortrait ? this.owner.verticalColumnWidth * 2 : this.owner.horizentalColumnWidth * 3)) {
            moveDistanceX = -moveDistanceX;
        } else if (!(this.owner.lastTouchX >= DimensionTextUtility.getScreenWidth(this.owner.activity) - (this.owner.isPortrait ? this.owner.verticalColumnWidth * 2 : this.owner.horizentalColumnWidth * 3))) {
            // Touches in the middle band neither scroll anything nor change scrollOffset.
            return;
        }
        // Lower limit: with the right title already at or before 0 and a negative move, all rows
        // and titles snap to the start instead of scrolling further.
        if (this.owner.rightTitleLayout.getScrollX() <= 0 && moveDistanceX < 0) {
            // Only attached children are moved, and those without the right data layout are
            // skipped; rows bound later take their position from scrollOffset in the adapter.
            for (int j = 0; j < this.owner.expandableListView.getChildCount(); j++) {
                if (this.owner.expandableListView.getChildAt(j).findViewById(ViewIds.list_item_option_t_right_column_data) != null) {
                    this.owner.expandableListView.getChildAt(j).findViewById(ViewIds.list_item_option_t_right_column_data).scrollTo(0, 0);
                    this.owner.expandableListView.getChildAt(j).findViewById(ViewIds.list_item_option_t_left_column_data).scrollTo(0, 0);
                }
            }
            // At the start the left title rests scrollerMaxColumn columns in, while the right
            // title and both row sides sit at 0.
            this.owner.leftTitleLayout.scrollTo(this.owner.scrollerMaxColumn * (this.owner.isPortrait ? this.owner.verticalColumnWidth : this.owner.horizentalColumnWidth), 0);
            this.owner.rightTitleLayout.scrollTo(0, 0);
            this.owner.scrollOffset = 0;
        } else if (this.owner.rightTitleLayout.getScrollX() > this.owner.scrollerMaxColumn * (this.owner.isPortrait ? this.owner.verticalColumnWidth : this.owner.horizentalColumnWidth) && moveDistanceX > 0) {
            for (int i = 0; i < this.owner.expandableListView.getChildCount(); i++) {
                if (this.owner.expandableListView.getChildAt(i).findViewById(ViewIds.list_item_option_t_right_column_data) != null) {
                    this.owner.expandableListView.getChildAt(i).findViewById(ViewIds.list_item_option_t_right_column_data).scrollTo(this.owner.scrollerMaxColumn * (this.owner.isPortrait ? this.owner.verticalColumnWidth : this.owner.horizentalColumnWidth), 0);
                    this.owner.expandableListView.getChildAt(i).findViewById(ViewIds.list_item_option_t_left_column_data).scrollTo((-this.owner.scrollerMaxColumn) * (this.owner.isPortrait ? this.owner.verticalColumnWidth : this.owner.horizentalColumnWidth), 0);
                }
            }
            this.owner.leftTitleLayout.scrollTo(0, 0);
            this.owner.rightTitleLayout.scrollTo(this.owner.scrollerMaxColumn * (this.owner.isPortrait ? this.owner.verticalColumnWidth : this.owner.horizentalColumnWidth), 0);
            this.owner.scrollOffset = this.owner.scrollerMaxColumn * (this.owner.isPortrait ? this.owner.verticalColumnWidth : this.owner.horizentalColumnWidth);
        } else {
            // Between the limits the move is applied as a delta: right views by moveDistanceX,
            // left rows and left title by its negative; a left-band drag of 30 becomes −30, moving
            // the right side back by 30 and the left side forward by 30.
            for (int i = 0; i < this.owner.expandableListView.getChildCount(); i++) {
                if (this.owner.expandableListView.getChildAt(i).findViewById(ViewIds.list_item_option_t_right_column_data) != null) {
                    this.owner.expandableListView.getChildAt(i).findViewById(ViewIds.list_item_option_t_right_column_data).scrollBy(moveDistanceX, 0);
                    this.owner.expandableListView.getChildAt(i).findViewById(ViewIds.list_item_option_t_left_column_data).scrollBy(-moveDistanceX, 0);
                }
            }
            this.owner.leftTitleLayout.scrollBy(-moveDistanceX, 0);
            this.owner.rightTitleLayout.scrollBy(moveDistanceX, 0);
            // scrollOffset accumulates the same delta the right side received.
            this.owner.scrollOffset = this.owner.scrollOffset + moveDistanceX;
        }
        if (BaseOptionTFrame.debugEnabled) {
            Log.d("BaseOptionTFrame", "onSliding scrollXPos=" + this.owner.scrollOffset);
        }
    }

    /**
     * Only records the touch position; it scrolls nothing itself.
     */
    @Override
    public void onMove(float touchX, float touchY) {
        this.owner.lastTouchX = touchX;
    }

    @Override
    public void onScale(float scaleX, float scaleY) {
        this.owner.lastTouchY = scaleX;
    }

    /**
     * Item selection, long press, open, close and cancel events are not used by this frame.
     */
    @Override
    public void onItemSelect(int itemIndex, String item) {
    }

    @Override
    public void onItemLongSelect(int itemIndex, String item) {
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onClose() {
    }

    /**
     * Handles a fling: the argument passed as right is logged as the velocity, and each band
     * negates it for one of the two scrollers so the left and right sides fling in opposite
     * directions.
     */
    @Override
    public void onLayout(int left, int top, int right, int bottom, int scrollX, int scrollY, int maxScrollX, int maxScrollY, int touchMoveThreshold, int listViewHeight) {
        if (this.owner.lastTouchX <= (this.owner.isPortrait ? this.owner.verticalColumnWidth * 2 : this.owner.horizentalColumnWidth * 3)) {
            if (BaseOptionTFrame.debugEnabled) {
                Log.d("BaseOptionTFrame", "fling 左邊==" + this.owner.leftTitleLayout.getScrollX() + "==" + this.owner.rightTitleLayout.getScrollX());
            }
            // Each scroller starts from its own title's current scrollX and is also passed
            // scrollerMaxColumn columns in pixels, 300 for 3 columns of width 100.
            this.owner.rightScroller.fling(this.owner.rightTitleLayout.getScrollX(), top, -right, bottom, scrollX, this.owner.scrollerMaxColumn * (this.owner.isPortrait ? this.owner.verticalColumnWidth : this.owner.horizentalColumnWidth), maxScrollX, maxScrollY, touchMoveThreshold, listViewHeight);
            this.owner.rightTitleLayout.invalidate();
            this.owner.leftScroller.fling(this.owner.leftTitleLayout.getScrollX(), top, right, bottom, scrollX, this.owner.scrollerMaxColumn * (this.owner.isPortrait ? this.owner.verticalColumnWidth : this.owner.horizentalColumnWidth), maxScrollX, maxScrollY, touchMoveThreshold, listViewHeight);
            this.owner.leftTitleLayout.invalidate();
            // scrollOffset takes the right scroller's final position for both left-band and
            // right-band flings.
            this.owner.scrollOffset = this.owner.rightScroller.getFinalX();
        } else if (this.owner.lastTouchX >= DimensionTextUtility.getScreenWidth(this.owner.activity) - (this.owner.isPortrait ? this.owner.verticalColumnWidth * 2 : this.owner.horizentalColumnWidth * 3)) {
            if (BaseOptionTFrame.debugEnabled) {
                Log.d("BaseOptionTFrame", "fling 右邊==" + this.owner.leftTitleLayout.getScrollX() + "==" + this.owner.rightTitleLayout.getScrollX());
            }
            this.owner.rightScroller.fling(this.owner.rightTitleLayout.getScrollX(), top, right, bottom, scrollX, this.owner.scrollerMaxColumn * (this.owner.isPortrait ? this.owner.verticalColumnWidth : this.owner.horizentalColumnWidth), maxScrollX, maxScrollY, touchMoveThreshold, listViewHeight);
            this.owner.rightTitleLayout.invalidate();
            this.owner.leftScroller.fling(this.owner.leftTitleLayout.getScrollX(), top, -right, bottom, scrollX, this.owner.scrollerMaxColumn * (this.owner.isPortrait ? this.owner.verticalColumnWidth : this.owner.horizentalColumnWidth), maxScrollX, maxScrollY, touchMoveThreshold, listViewHeight);
            this.owner.leftTitleLayout.invalidate();
            if (BaseOptionTFrame.debugEnabled) {
                Log.d("BaseOptionTFrame", (this.owner.scrollerMaxColumn * this.owner.verticalColumnWidth) + "===" + touchMoveThreshold);
            }
            this.owner.scrollOffset = this.owner.rightScroller.getFinalX();
        } else {
            // A fling from the middle band starts no scroller and leaves scrollOffset and the rows
            // as they are.
            return;
        }
        // Attached rows are invalidated so they redraw with the scrollers the adapter gave them.
        for (int j = 0; j < this.owner.expandableListView.getChildCount(); j++) {
            if (this.owner.expandableListView.getChildAt(j).findViewById(ViewIds.list_item_option_t_right_column_data) != null) {
                this.owner.expandableListView.getChildAt(j).findViewById(ViewIds.list_item_option_t_right_column_data).invalidate();
                this.owner.expandableListView.getChildAt(j).findViewById(ViewIds.list_item_option_t_left_column_data).invalidate();
            }
        }
        if (BaseOptionTFrame.debugEnabled) {
            Log.d("BaseOptionTFrame", "onFling scrollXPos=" + this.owner.scrollOffset + ":velocityX=" + right);
        }
    }

    @Override
    public void onCancel() {
    }
}
