package com.drateto.function;

import com.drateto.widget.ChartCallback;
import com.drateto.variable.utility.DimensionTextUtility;

/**
 * Keeps the title bars and every visible row's left and right data columns in horizontal sync. The
 * left side always moves opposite to the right side.
 */
class ScrollGestureListener implements ChartCallback {

    final OptionTFrameFragment activity;

    ScrollGestureListener(OptionTFrameFragment fragment) {
        activity = fragment;
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSelect(int offset) {
        // Only drags starting in an edge zone count: 2 columns wide in portrait, 3 in landscape.
        // For example, with 100 px columns on a 1080 px portrait screen, x ≤ 200 is the left zone,
        // x ≥ 880 the right zone, and the middle is ignored. The left zone inverts the offset.
        if (activity.touchStartX <= (activity.isPortrait ? activity.portraitColumnWidth * 2 : activity.landscapeColumnWidth * 3)) {
            offset = -offset;
        } else if (!(activity.touchStartX >= DimensionTextUtility.getScreenWidth(activity.activity) - (activity.isPortrait ? activity.portraitColumnWidth * 2 : activity.landscapeColumnWidth * 3))) {
            return;
        }
        // At or before the start while moving back, everything snaps to the resting state instead
        // of scrolling further.
        if (activity.rightTitleLayout.getScrollX() <= 0 && offset < 0) {
            for (int j = 0; j < activity.optionListView.getChildCount(); j++) {
                // Child views without the right data column are skipped.
                if (activity.optionListView.getChildAt(j).findViewById(ViewIds.list_item_option_t_right_column_data) != null) {
                    activity.optionListView.getChildAt(j).findViewById(ViewIds.list_item_option_t_right_column_data).scrollTo(0, 0);
                    activity.optionListView.getChildAt(j).findViewById(ViewIds.list_item_option_t_left_column_data).scrollTo(0, 0);
                }
            }
            activity.leftTitleLayout.scrollTo(activity.scrollColumn * (activity.isPortrait ? activity.portraitColumnWidth : activity.landscapeColumnWidth), 0);
            activity.rightTitleLayout.scrollTo(0, 0);
            activity.pendingScroll = 0;
        } else if (activity.rightTitleLayout.getScrollX() > activity.scrollColumn * (activity.isPortrait ? activity.portraitColumnWidth : activity.landscapeColumnWidth) && offset > 0) {
            for (int j = 0; j < activity.optionListView.getChildCount(); j++) {
                if (activity.optionListView.getChildAt(j).findViewById(ViewIds.list_item_option_t_right_column_data) != null) {
                    activity.optionListView.getChildAt(j).findViewById(ViewIds.list_item_option_t_right_column_data).scrollTo(activity.scrollColumn * (activity.isPortrait ? activity.portraitColumnWidth : activity.landscapeColumnWidth), 0);
                    activity.optionListView.getChildAt(j).findViewById(ViewIds.list_item_option_t_left_column_data).scrollTo(-activity.scrollColumn * (activity.isPortrait ? activity.portraitColumnWidth : activity.landscapeColumnWidth), 0);
                }
            }
            activity.leftTitleLayout.scrollTo(0, 0);
            activity.rightTitleLayout.scrollTo(activity.scrollColumn * (activity.isPortrait ? activity.portraitColumnWidth : activity.landscapeColumnWidth), 0);
            activity.pendingScroll = activity.scrollColumn * (activity.isPortrait ? activity.portraitColumnWidth : activity.landscapeColumnWidth);
        } else {
            // Otherwise rows and titles scroll by offset in opposite directions, and pendingScroll
            // accumulates it.
            for (int j = 0; j < activity.optionListView.getChildCount(); j++) {
                if (activity.optionListView.getChildAt(j).findViewById(ViewIds.list_item_option_t_right_column_data) != null) {
                    activity.optionListView.getChildAt(j).findViewById(ViewIds.list_item_option_t_right_column_data).scrollBy(offset, 0);
                    activity.optionListView.getChildAt(j).findViewById(ViewIds.list_item_option_t_left_column_data).scrollBy(-offset, 0);
                }
            }
            activity.leftTitleLayout.scrollBy(-offset, 0);
            activity.rightTitleLayout.scrollBy(offset, 0);
            activity.pendingScroll += offset;
        }
    }

    @Override
    public void onItemSelect(int index, String value) {
    }

    @Override
    public void onItemLongSelect(int index, String value) {
    }

    @Override
    public void onMove(float x, float y) {
        // Records the touch x that onSelect and onLayout use to pick the edge zone.
        activity.touchStartX = x;
    }

    @Override
    public void onScale(float x, float y) {
        activity.touchStartY = x;
    }

    @Override
    public void onLayout(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        // Flings use the same zones as onSelect, and both scrollers are bounded by minX and
        // scrollColumn × column width. In the left zone the right scroller gets the inverted
        // velocity and pendingScroll takes the left scroller's end.
        if (activity.touchStartX <= (activity.isPortrait ? activity.portraitColumnWidth * 2 : activity.landscapeColumnWidth * 3)) {
            activity.rightScroller.fling(activity.rightTitleLayout.getScrollX(), startY, -velocityX, velocityY, minX, activity.scrollColumn * (activity.isPortrait ? activity.portraitColumnWidth : activity.landscapeColumnWidth), minY, maxY, overX, overY);
            activity.rightTitleLayout.invalidate();
            activity.leftScroller.fling(activity.leftTitleLayout.getScrollX(), startY, velocityX, velocityY, minX, activity.scrollColumn * (activity.isPortrait ? activity.portraitColumnWidth : activity.landscapeColumnWidth), minY, maxY, overX, overY);
            activity.leftTitleLayout.invalidate();
            activity.pendingScroll = activity.leftScroller.getFinalX();
        } else if (activity.touchStartX >= DimensionTextUtility.getScreenWidth(activity.activity) - (activity.isPortrait ? activity.portraitColumnWidth * 2 : activity.landscapeColumnWidth * 3)) {
            // In the right zone the velocity signs swap, and pendingScroll takes the right
            // scroller's end.
            activity.rightScroller.fling(activity.rightTitleLayout.getScrollX(), startY, velocityX, velocityY, minX, activity.scrollColumn * (activity.isPortrait ? activity.portraitColumnWidth : activity.landscapeColumnWidth), minY, maxY, overX, overY);
            activity.rightTitleLayout.invalidate();
            activity.leftScroller.fling(activity.leftTitleLayout.getScrollX(), startY, -velocityX, velocityY, minX, activity.scrollColumn * (activity.isPortrait ? activity.portraitColumnWidth : activity.landscapeColumnWidth), minY, maxY, overX, overY);
            activity.leftTitleLayout.invalidate();
            activity.pendingScroll = activity.rightScroller.getFinalX();
        } else {
            return;
        }
        // Visible rows are invalidated so they redraw after the fling starts.
        for (int i = 0; i < activity.optionListView.getChildCount(); i++) {
            if (activity.optionListView.getChildAt(i).findViewById(ViewIds.list_item_option_t_right_column_data) != null) {
                activity.optionListView.getChildAt(i).findViewById(ViewIds.list_item_option_t_right_column_data).invalidate();
                activity.optionListView.getChildAt(i).findViewById(ViewIds.list_item_option_t_left_column_data).invalidate();
            }
        }
    }
    
}
