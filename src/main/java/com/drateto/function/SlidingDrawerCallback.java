/*
 * Turns gesture callbacks from the chart widget into list state. Horizontal drags move the header
 * dataLayout and every visible row's right_data2 block together, and scrollX mirrors that shared
 * offset, which is kept between 0 and hiddenColumnCount × columnWidth. Vertical pulls resize the
 * pull-down header, and a long select locks it open with a progress bar. A left over-scroll at
 * offset 0 sets pendingDrawerOpen, which onScale then uses to open that row's drawer. onOpen and
 * onCancel flip isTouchName and animate headerScroller.
 */
package com.drateto.function;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.ChartCallback;
import com.drateto.widget.MultipleOrientationSlidingDrawer;

class SlidingDrawerCallback implements ChartCallback {
    final FinanceListFragment2 owner;

    SlidingDrawerCallback(FinanceListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(int x) {
        // When dragging left while already at or past the left edge, everything snaps to offset 0.
        if (owner.dataLayout.getScrollX() <= 0 && x < 0) {
            // If the tracked offset was already 0, the drag counts as an over-scroll and flags a
            // drawer open for onScale.
            if (owner.scrollX == 0) {
                owner.pendingDrawerOpen = true;
            }
            for (int i = 0; i < owner.listView.getChildCount(); i++) {
                // Rows without a right_data2 view are skipped, so other row layouts stay where
                // they are.
                if (((RelativeLayout) owner.listView.getChildAt(i)).findViewById(ViewIds.right_data2) != null) {
                    ((RelativeLayout) owner.listView.getChildAt(i)).findViewById(ViewIds.right_data2).scrollTo(0, 0);
                }
            }
            owner.dataLayout.scrollTo(0, 0);
            owner.scrollX = 0;
            owner.isScrollTo = true;
            return;
        } else if (owner.dataLayout.getScrollX() > (owner.hiddenColumnCount * owner.columnWidth) && x > 0) {
            for (int i = 0; i < owner.listView.getChildCount(); i++) {
                if (((RelativeLayout) owner.listView.getChildAt(i)).findViewById(ViewIds.right_data2) != null) {
                    ((RelativeLayout) owner.listView.getChildAt(i)).findViewById(ViewIds.right_data2).scrollTo(owner.hiddenColumnCount * owner.columnWidth, 0);
                }
            }
            owner.dataLayout.scrollTo((owner.hiddenColumnCount * owner.columnWidth), 0);
            owner.scrollX = owner.hiddenColumnCount * owner.columnWidth;
            owner.isScrollTo = true;
            return;
        } else {
            // Inside the range, the header and rows move by x together, and isScrollTo false marks
            // this as a relative move instead of a snap.
            for (int i = 0; i < owner.listView.getChildCount(); i++) {
                if (((RelativeLayout) owner.listView.getChildAt(i)).findViewById(ViewIds.right_data2) != null) {
                    ((RelativeLayout) owner.listView.getChildAt(i)).findViewById(ViewIds.right_data2).scrollBy(x, 0);
                }
            }
            owner.dataLayout.scrollBy(x, 0);
            // scrollX adds x instead of reading the header's offset, so it relies on the header
            // and rows moving together.
            owner.scrollX = owner.scrollX + x;
            owner.isScrollTo = false;
        }
    }

    @Override
    public void onLayout(int oldx, int oldy, int x, int y, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        // The fling starts from the header's current offset, and its maximum X is replaced by the
        // hidden-column width rather than the given maxX.
        owner.titleScroller.fling(owner.dataLayout.getScrollX(), oldy, x, y, minX, owner.hiddenColumnCount * owner.columnWidth, minY, maxY, overX, overY);

        owner.dataLayout.invalidate();
        for (int i = 0; i < owner.listView.getChildCount(); i++) {
            if (((RelativeLayout) owner.listView.getChildAt(i)).findViewById(ViewIds.right_data2) != null) {
                ((RelativeLayout) owner.listView.getChildAt(i)).findViewById(ViewIds.right_data2).invalidate();
            }
        }
        // scrollX takes the fling's final X at once, before the animation has run.
        owner.scrollX = owner.titleScroller.getFinalX();
    }

    @Override
    public void onItemSelect(int y, String headertext) {
        // Pulls are ignored while the header is locked by a long select; onMove unlocks it.
        if (!owner.isHeaderShown) {
            // The pull-down header grows with the drag, clamped to maxPullDistance
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) owner.headerLayout.getLayoutParams();
            // Pulling gives a negative y. Example: a margin of 40 with y = -20 gives a height and
            // margin of 60.
            param.height = param.bottomMargin + -y;
            param.bottomMargin += -y;

            // The header text is chosen before clamping, so visibility follows the unclamped
            // margin.
            updateHeaderText(headertext);

            // The margin and height stay between 0 and maxPullDistance.
            if (param.bottomMargin > owner.maxPullDistance) {
                param.height = owner.maxPullDistance;
                param.bottomMargin = owner.maxPullDistance;
            } else if (param.bottomMargin <= 0) {
                param.height = 0;
                param.bottomMargin = 0;
            }
        }
    }

    @Override
    public void onItemLongSelect(int y, String headertext) {
        // Locks the header at height y, so onItemSelect ignores later pulls.
        owner.isHeaderShown = true;

        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) owner.headerLayout.getLayoutParams();
        param.height = y;
        param.bottomMargin = y;

        ((ProgressBar) owner.headerLayout.findViewById(ViewIds.finance_list_maamger_header_progressbar)).setVisibility(View.VISIBLE);
        ((TextView) owner.headerLayout.findViewById(ViewIds.finance_list_maamger_header_text)).setText(headertext);
        // Message 7 is queued 3000 ms later.
        owner.mainHandler.sendEmptyMessageDelayed(7, 3000L);
    }

    @Override
    public void onClose() {
        // Each close posts message 8 to the main handler at once.
        owner.mainHandler.sendEmptyMessage(8);
    }

    /**
     * The margin falls into one of three bands. Above pullDownOffset, or between 0 and it, the
     * header is shown with its text and the progress bar hidden. At 0 or below, the header is
     * hidden and its text cleared.
     */
    private void updateHeaderText(String headertext) {
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) owner.headerLayout.getLayoutParams();

        if (param.bottomMargin > owner.pullDownOffset) {
            owner.headerLayout.setVisibility(View.VISIBLE);
            ((ProgressBar) owner.headerLayout.findViewById(ViewIds.finance_list_maamger_header_progressbar)).setVisibility(View.GONE);
            ((TextView) owner.headerLayout.findViewById(ViewIds.finance_list_maamger_header_text)).setText(headertext);
        } else if (param.bottomMargin <= 0) {
            owner.headerLayout.setVisibility(View.GONE);
            ((ProgressBar) owner.headerLayout.findViewById(ViewIds.finance_list_maamger_header_progressbar)).setVisibility(View.GONE);
            ((TextView) owner.headerLayout.findViewById(ViewIds.finance_list_maamger_header_text)).setText("");
        } else {
            owner.headerLayout.setVisibility(View.VISIBLE);
            ((ProgressBar) owner.headerLayout.findViewById(ViewIds.finance_list_maamger_header_progressbar)).setVisibility(View.GONE);
            ((TextView) owner.headerLayout.findViewById(ViewIds.finance_list_maamger_header_text)).setText(headertext);
        }
    }

    @Override
    public void onMove(float x, float y) {
        // Clearing isHeaderShown lets onItemSelect resize the header again. Aborting the fling
        // stops any horizontal motion still running.
        owner.isHeaderShown = false;
        owner.titleScroller.abortAnimation();
        owner.dataLayout.invalidate();
        // The list view receives the current name/description state.
        owner.listView.setIsTouchName(owner.isTouchName);
        for (int i = 0; i < owner.listView.getChildCount(); i++) {
            if (((RelativeLayout) owner.listView.getChildAt(i)).findViewById(ViewIds.right_data2) != null) {
                ((RelativeLayout) owner.listView.getChildAt(i)).findViewById(ViewIds.right_data2).invalidate();
            }
        }
    }

    @Override
    public void onScale(float detail, float scaleFactor) {
        // Opens the row's drawer after an over-scroll past the left edge
        if (owner.lastGroupIndex >= 0 && owner.pendingDrawerOpen) {
            if (owner.listView != null) {
                // The row view is found by using lastGroupIndex as a view id, and only rows that
                // contain a finance_drawer go on.
                if (((RelativeLayout) owner.listView.findViewById(owner.lastGroupIndex)).findViewById(ViewIds.finance_drawer) != null) {
                    STKItem stkItem = (STKItem) owner.groupAdapter.getGroup(owner.lastGroupIndex);
                    // Only items whose category2 is null get a drawer.
                    if (stkItem.category2 == null) {
                        owner.slidingDrawer = (MultipleOrientationSlidingDrawer) ((RelativeLayout) owner.listView.findViewById(owner.lastGroupIndex)).findViewById(ViewIds.finance_drawer);
                        // lastColumnIndex records which row's drawer was opened.
                        owner.lastColumnIndex = owner.lastGroupIndex;
                        if (!owner.slidingDrawer.isOpened()) {
                            owner.slidingDrawer.open();
                        }
                        owner.listView.setUnlockTouch(true);
                    }
                }
            }
            // The flag is cleared whether or not a drawer opened, so one over-scroll opens at most
            // one drawer.
            owner.pendingDrawerOpen = false;
        }
    }

    @Override
    public void onOpen() {
        // Each call flips isTouchName, and the branch below follows the new value.
        owner.isTouchName = !owner.isTouchName;

        if (owner.isTouchName) {
            owner.descriptionArrow.setVisibility(View.VISIBLE);
            owner.nameArrow.setVisibility(View.GONE);
            // Example: on a 1080 px screen this scrolls from 810 back to 0 over 1500 ms; the other
            // branch scrolls from 0 to 810.
            owner.headerScroller.startScroll((int) (DimensionTextUtility.getScreenWidth(owner.activity) * 3f / 4), 0, -(int) (DimensionTextUtility.getScreenWidth(owner.activity) * 3f / 4), 0, 1500);
        } else {
            owner.descriptionArrow.setVisibility(View.GONE);
            owner.nameArrow.setVisibility(View.VISIBLE);
            owner.headerScroller.startScroll(0, 0, (int) (DimensionTextUtility.getScreenWidth(owner.activity) * 3f / 4), 0, 1500);
        }

        // On API 17 and above every list view is invalidated; older versions invalidate each
        // visible row's layout one by one.
        if (DeviceInfo.sdkVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            owner.listView.invalidateViews();
        } else {
            for (int i = 0; i < owner.listView.getChildCount(); i++) {
                RelativeLayout list = (RelativeLayout) owner.listView.getChildAt(i);
                list.findViewById(ViewIds.finance_list_item_row_layout).invalidate();
            }
        }
    }

    @Override
    public void onCancel() {
        // This flips isTouchName but always shows the name arrow and scrolls from 0 to
        // three-quarters of the screen width.
        owner.isTouchName = !owner.isTouchName;
        owner.descriptionArrow.setVisibility(View.GONE);
        owner.nameArrow.setVisibility(View.VISIBLE);
        owner.headerScroller.startScroll(0, 0, (int) (DimensionTextUtility.getScreenWidth(owner.activity) * 3f / 4), 0, 1500);

        // Rows are redrawn only on API 17 and above.
        if (DeviceInfo.sdkVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            owner.listView.invalidateViews();
        }
    }
}
