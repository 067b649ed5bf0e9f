/*
 * Turns drag and fling gestures into horizontal scrolling of the option table's two column areas.
 * onMove records the touch x. onSelect and onLayout act only when that x lies in the left or right
 * edge zone, which is two portrait or three landscape column widths wide. In onSelect,
 * listLayoutB, the rows' right columns and pendingScroll move with the offset, while listLayoutA
 * and the rows' left columns move against it, so A's scroll X plus B's stays at scrollColumn
 * column widths.
 */
package com.drateto.function;

import com.drateto.widget.ChartCallback;
import com.drateto.variable.utility.DimensionTextUtility;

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
        // In the left zone the offset is negated, and a touch between the zones does nothing. For
        // example, a portrait width of 100 makes the zones x ≤ 200 and x ≥ screen width − 200.
        if (activity.startX <= (activity.isPortrait ? activity.portraitColumnWidth * 2 : activity.landscapeColumnWidth * 3)) {
            offset = -offset;
        } else if (!(activity.startX >= DimensionTextUtility.getScreenWidth(activity.activity) - (activity.isPortrait ? activity.portraitColumnWidth * 2 : activity.landscapeColumnWidth * 3))) {
            return;
        }
        // With B at or before its start and the drag heading lower, everything snaps to the start:
        // B and all row columns go to 0 and A goes to the full range.
        if (activity.listLayoutB.getScrollX() <= 0 && offset < 0) {
            for (int j = 0; j < activity.dataListViewA.getChildCount(); j++) {
                if (activity.dataListViewA.getChildAt(j).findViewById(ViewIds.list_item_option_t_right_column_data) != null) {
                    activity.dataListViewA.getChildAt(j).findViewById(ViewIds.list_item_option_t_right_column_data).scrollTo(0, 0);
                    activity.dataListViewA.getChildAt(j).findViewById(ViewIds.list_item_option_t_left_column_data).scrollTo(0, 0);
                }
            }
            activity.listLayoutA.scrollTo(activity.scrollColumn * (activity.isPortrait ? activity.portraitColumnWidth : activity.landscapeColumnWidth), 0);
            activity.listLayoutB.scrollTo(0, 0);
            activity.pendingScroll = 0;
        } else if (activity.listLayoutB.getScrollX() > activity.scrollColumn * (activity.isPortrait ? activity.portraitColumnWidth : activity.landscapeColumnWidth) && offset > 0) {
            for (int j = 0; j < activity.dataListViewA.getChildCount(); j++) {
                if (activity.dataListViewA.getChildAt(j).findViewById(ViewIds.list_item_option_t_right_column_data) != null) {
                    activity.dataListViewA.getChildAt(j).findViewById(ViewIds.list_item_option_t_right_column_data).scrollTo(activity.scrollColumn * (activity.isPortrait ? activity.portraitColumnWidth : activity.landscapeColumnWidth), 0);
                    activity.dataListViewA.getChildAt(j).findViewById(ViewIds.list_item_option_t_left_column_data).scrollTo(-activity.scrollColumn * (activity.isPortrait ? activity.portraitColumnWidth : activity.landscapeColumnWidth), 0);
                }
            }
            activity.listLayoutA.scrollTo(0, 0);
            activity.listLayoutB.scrollTo(activity.scrollColumn * (activity.isPortrait ? activity.portraitColumnWidth : activity.landscapeColumnWidth), 0);
            activity.pendingScroll = activity.scrollColumn * (activity.isPortrait ? activity.portraitColumnWidth : activity.landscapeColumnWidth);
        } else {
            // Otherwise all areas move by the offset. For example, with a range of 500, B at 0 and
            // offset 30, B moves to 30, A goes from 500 to 470, and pendingScroll becomes 30.
            for (int j = 0; j < activity.dataListViewA.getChildCount(); j++) {
                if (activity.dataListViewA.getChildAt(j).findViewById(ViewIds.list_item_option_t_right_column_data) != null) {
                    activity.dataListViewA.getChildAt(j).findViewById(ViewIds.list_item_option_t_right_column_data).scrollBy(offset, 0);
                    activity.dataListViewA.getChildAt(j).findViewById(ViewIds.list_item_option_t_left_column_data).scrollBy(-offset, 0);
                }
            }
            activity.listLayoutA.scrollBy(-offset, 0);
            activity.listLayoutB.scrollBy(offset, 0);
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
        // The x recorded here selects the zone for the following onSelect and onLayout calls.
        activity.startX = x;
    }

    @Override
    public void onScale(float x, float y) {
        activity.startY = x;
    }

    @Override
    public void onLayout(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        if (activity.startX <= (activity.isPortrait ? activity.portraitColumnWidth * 2 : activity.landscapeColumnWidth * 3)) {
            // In the left zone, scrollerB flings from B's current scroll with the velocity negated
            // and scrollerA with it unchanged, both capped at the full range. pendingScroll takes
            // scrollerA's final x.
            activity.scrollerB.fling(activity.listLayoutB.getScrollX(), startY, -velocityX, velocityY, minX, activity.scrollColumn * (activity.isPortrait ? activity.portraitColumnWidth : activity.landscapeColumnWidth), minY, maxY, overX, overY);
            activity.listLayoutB.invalidate();
            activity.scrollerA.fling(activity.listLayoutA.getScrollX(), startY, velocityX, velocityY, minX, activity.scrollColumn * (activity.isPortrait ? activity.portraitColumnWidth : activity.landscapeColumnWidth), minY, maxY, overX, overY);
            activity.listLayoutA.invalidate();
            activity.pendingScroll = activity.scrollerA.getFinalX();
        } else if (activity.startX >= DimensionTextUtility.getScreenWidth(activity.activity) - (activity.isPortrait ? activity.portraitColumnWidth * 2 : activity.landscapeColumnWidth * 3)) {
            // In the right zone the velocity signs swap, and pendingScroll takes scrollerB's final
            // x.
            activity.scrollerB.fling(activity.listLayoutB.getScrollX(), startY, velocityX, velocityY, minX, activity.scrollColumn * (activity.isPortrait ? activity.portraitColumnWidth : activity.landscapeColumnWidth), minY, maxY, overX, overY);
            activity.listLayoutB.invalidate();
            activity.scrollerA.fling(activity.listLayoutA.getScrollX(), startY, -velocityX, velocityY, minX, activity.scrollColumn * (activity.isPortrait ? activity.portraitColumnWidth : activity.landscapeColumnWidth), minY, maxY, overX, overY);
            activity.listLayoutA.invalidate();
            activity.pendingScroll = activity.scrollerB.getFinalX();
        } else {
            // A fling that starts between the zones is ignored.
            return;
        }
        // Each visible row's two column views are invalidated as well.
        for (int i = 0; i < activity.dataListViewA.getChildCount(); i++) {
            if (activity.dataListViewA.getChildAt(i).findViewById(ViewIds.list_item_option_t_right_column_data) != null) {
                activity.dataListViewA.getChildAt(i).findViewById(ViewIds.list_item_option_t_right_column_data).invalidate();
                activity.dataListViewA.getChildAt(i).findViewById(ViewIds.list_item_option_t_left_column_data).invalidate();
            }
        }
    }
    
}
