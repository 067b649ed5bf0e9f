/*
 * Turns gesture callbacks from a list widget into changes on FinanceListManagerFragment2.
 * onItemSelect resizes the pull-down header and clamps it. onItemLongSelect pins the header with a
 * progress bar and schedules refresh message 7, and onClose sends message 8. onMove and
 * onOpen/onCancel set listMode and isTouchName and redraw rows. onScale opens the selected row's
 * drawer once after onSelect has armed flagH with a negative move. isPaused ties the pull gestures
 * together: a long select sets it, onMove clears it, and onItemSelect does nothing while it is
 * set.
 */
package com.drateto.function;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.ChartCallback;
import com.drateto.widget.MultipleOrientationSlidingDrawer;

class PullHeaderListener implements ChartCallback {
    final FinanceListManagerFragment2 parent;

    PullHeaderListener(FinanceListManagerFragment2 parent) {
        this.parent = parent;
    }

    @Override
    public void onSelect(int moveDistance) {
        // Only a negative distance arms flagH, and a positive one leaves it as it was.
        if (moveDistance < 0) {
            parent.flagH = true;
        }
    }

    @Override
    public void onLayout(int maxWidth, int maxHeight, int measuredWidth, int measuredHeight, int left, int top, int right,
            int bottom, int touchMoveThreshold, int listViewHeight) {
    }

    @Override
    public void onItemSelect(final int moveDistanceY, final String message) {
        if (!parent.isPaused) {
            RelativeLayout.LayoutParams headerLp = (RelativeLayout.LayoutParams) parent.headerLayout.getLayoutParams();
            // Height is computed from the old margin, so both end up as the old margin minus the
            // move. With a margin of 100 and a move of -40, both become 140.
            headerLp.height = headerLp.bottomMargin + -moveDistanceY;
            headerLp.bottomMargin += -moveDistanceY;

            // The header text and visibility are decided before clamping, so they follow the
            // unclamped margin. A margin of -10 hides the header before it is clamped back to 0.
            updateHeader(message);

            // With a maximum of 300, a margin of 320 sets both height and margin to 300. Any
            // margin at or below 0 sets both to 0.
            if (headerLp.bottomMargin > parent.maxPullDownAreaHeight) {
                headerLp.height = parent.maxPullDownAreaHeight;
                headerLp.bottomMargin = parent.maxPullDownAreaHeight;
            } else if (headerLp.bottomMargin <= 0) {
                headerLp.height = 0;
                headerLp.bottomMargin = 0;
            }
        }

    }

    @Override
    public void onItemLongSelect(final int distance, final String message) {
        // Setting isPaused blocks further onItemSelect resizing until onMove clears it.
        parent.isPaused = true;
        RelativeLayout.LayoutParams headerLp = (RelativeLayout.LayoutParams) parent.headerLayout.getLayoutParams();
        headerLp.height = distance;
        headerLp.bottomMargin = distance;
        ((android.widget.ProgressBar) parent.headerLayout
                .findViewById(ViewIds.finance_list_maamger_header_progressbar))
                .setVisibility(View.VISIBLE);
        ((TextView) parent.headerLayout.findViewById(ViewIds.finance_list_maamger_header_text)).setText(message);
        // The refresh handler receives message 7 three seconds later.
        parent.refreshHandler.sendEmptyMessageDelayed(7, 3000L);
    }

    @Override
    public void onClose() {
        parent.refreshHandler.sendEmptyMessage(8);
    }

    /**
     * Shows the header with the given text while its margin is above zero, and hides it with an
     * empty text at zero or below. The progress bar is hidden in every branch, and the above-step
     * and middle branches do the same thing.
     */
    private void updateHeader(final String text) {
        RelativeLayout.LayoutParams headerLp = (RelativeLayout.LayoutParams) parent.headerLayout.getLayoutParams();
        if (headerLp.bottomMargin > parent.pullDistanceStep) {
            parent.headerLayout.setVisibility(View.VISIBLE);
            ((android.widget.ProgressBar) parent.headerLayout
                    .findViewById(ViewIds.finance_list_maamger_header_progressbar))
                    .setVisibility(View.GONE);
            ((TextView) parent.headerLayout.findViewById(ViewIds.finance_list_maamger_header_text)).setText(text);

        } else if (headerLp.bottomMargin <= 0) {
            parent.headerLayout.setVisibility(View.GONE);
            ((android.widget.ProgressBar) parent.headerLayout
                    .findViewById(ViewIds.finance_list_maamger_header_progressbar))
                    .setVisibility(View.GONE);
            ((TextView) parent.headerLayout.findViewById(ViewIds.finance_list_maamger_header_text)).setText("");
        } else {
            parent.headerLayout.setVisibility(View.VISIBLE);
            ((android.widget.ProgressBar) parent.headerLayout
                    .findViewById(ViewIds.finance_list_maamger_header_progressbar))
                    .setVisibility(View.GONE);
            ((TextView) parent.headerLayout.findViewById(ViewIds.finance_list_maamger_header_text)).setText(text);
        }
    }

    @Override
    public void onMove(float x, float y) {
        // With a column width of 100, a touch at x below 300 sets listMode to true, and any x of
        // 300 or more sets it to false.
        if (x < parent.columnWidth * 3) {
            parent.listMode = true;
        } else {
            parent.listMode = false;
        }

        parent.isPaused = false;
        parent.dataLayout.invalidate();
        // Only rows that contain the right_data2 view are redrawn. The cast assumes every child is
        // a RelativeLayout.
        for (int i = 0; i < parent.expandableList.getChildCount(); ++i) {
            if (((RelativeLayout)parent.expandableList.getChildAt(i)).findViewById(ViewIds.right_data2) != null) {
                ((RelativeLayout)parent.expandableList.getChildAt(i)).findViewById(ViewIds.right_data2)
                        .invalidate();
            }
        }

        parent.expandableList.setIsTouchName(parent.isTouchName);
    }

    @Override
    public void onScale(final float x, final float y) {
        // This runs at most once per armed onSelect, because flagH is cleared at the end even when
        // no drawer is found.
        if (parent.selectedIndex >= 0 && parent.flagH) {
            MultipleOrientationSlidingDrawer drawer = null;
            if (parent.expandableList != null) {
                // The row is looked up by a view id equal to selectedIndex.
                View child = parent.expandableList.findViewById(parent.selectedIndex);
                if (child != null) {
                    View inner = ((RelativeLayout) child).findViewById(ViewIds.finance_drawer);
                    if (inner != null) {
                        drawer = (MultipleOrientationSlidingDrawer) inner;
                    }
                }
            }

            // Only groups whose category2 is null get a drawer. The drawer is remembered with
            // lastIndex, opened if it is closed, and the list's touch is unlocked.
            if (drawer != null && ((STKItem)parent.listAdapter.getGroup(parent.selectedIndex)).category2 == null) {
                parent.slidingDrawer = drawer;
                parent.lastIndex = parent.selectedIndex;
                if (!parent.slidingDrawer.isOpened()) {
                    parent.slidingDrawer.open();
                }
                parent.expandableList.setUnlockTouch(true);
            }
            parent.flagH = false;
        }
    }

    @Override
    public void onOpen() {
        // Does the same as the panel toggle click: it flips isTouchName, swaps the arrows, scrolls
        // three quarters of the screen width in 1500 ms and redraws.
        parent.isTouchName = !parent.isTouchName;
        if (parent.isTouchName) {
            parent.descriptionArrow.setVisibility(View.VISIBLE);
            parent.nameArrow.setVisibility(View.GONE);
            parent.scroller.startScroll((int) (DimensionTextUtility.getScreenWidth(parent.activity) * 3.0F / 4),
                    0, -(int) (DimensionTextUtility.getScreenWidth(parent.activity) * 3.0F / 4), 0, 1500);
        } else {
            parent.descriptionArrow.setVisibility(View.GONE);
            parent.nameArrow.setVisibility(View.VISIBLE);
            parent.scroller.startScroll(0, 0, (int) (DimensionTextUtility.getScreenWidth(parent.activity) * 3.0F / 4),
                    0, 1500);
        }

        if (DeviceInfo.sdkVersion >= 17) {
            parent.expandableList.invalidateViews();
        } else {
            for (int i = 0; i < parent.expandableList
                    .getChildCount(); ++i) {
                ((RelativeLayout)parent.expandableList
                        .getChildAt(i)).findViewById(ViewIds.finance_list_item_row_layout).invalidate();
            }
        }
    }

    @Override
    public void onCancel() {
        // The flag is flipped, but the arrows and scroll always take the "off" form. Below SDK 17
        // no rows are redrawn here.
        parent.isTouchName = !parent.isTouchName;
        parent.descriptionArrow.setVisibility(View.GONE);
        parent.nameArrow.setVisibility(View.VISIBLE);
        parent.scroller.startScroll(0, 0, (int) (DimensionTextUtility.getScreenWidth(parent.activity) * 3.0F / 4),
                0, 1500);
        if (DeviceInfo.sdkVersion >= 17) {
            parent.expandableList.invalidateViews();
        }
    }
}
