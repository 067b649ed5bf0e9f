package com.drateto.function;

import android.widget.RelativeLayout;

import com.drateto.widget.ChartCallback;

/**
 * Keeps the first tab's header (firstTabDataLayout) and the right_data view of every attached row
 * scrolled together, driven by ChartCallback gestures on the header.
 */
class HeaderScrollListener implements ChartCallback {

    final InvestCalculatingFragment3 owner;

    HeaderScrollListener(InvestCalculatingFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onMove(float x, float y) {
        // A new drag stops any fling still running on title_scrollerOne, so the two don't both move
        // the header.
        owner.title_scrollerOne.abortAnimation();
        owner.firstTabDataLayout.invalidate();
        // Only rows currently attached to the list are touched; a row without a right_data view is
        // skipped.
        for (int index = 0; index < owner.firstTabListView.getChildCount(); ++index) {
            if (((RelativeLayout) owner.firstTabListView.getChildAt(index)).findViewById(ViewIds.right_data) != null) {
                ((RelativeLayout) owner.firstTabListView.getChildAt(index)).findViewById(ViewIds.right_data).invalidate();
            }
        }
    }

    @Override
    public void onLayout(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        // the fling always starts at the current scroll position and is capped at the scrollable width
        owner.title_scrollerOne.fling(owner.firstTabDataLayout.getScrollX(), startY, velocityX, velocityY, minX, owner.unrealizedColumnCount * owner.columnWidth, minY, maxY, overX, overY);
        owner.firstTabDataLayout.invalidate();
        for (int index = 0; index < owner.firstTabListView.getChildCount(); ++index) {
            if (((RelativeLayout) owner.firstTabListView.getChildAt(index)).findViewById(ViewIds.right_data) != null) {
                ((RelativeLayout) owner.firstTabListView.getChildAt(index)).findViewById(ViewIds.right_data).invalidate();
            }
        }
        // scrollXTitleDataOne takes the fling's end position, not where the views are now. With 3
        // unrealized columns of 100 px the end is at most 300.
        owner.scrollXTitleDataOne = owner.title_scrollerOne.getFinalX();
    }

    @Override
    public void onSelect(int deltaX) {
        // header and every row's right_data scroll together, clamped to the scrollable range
        if ((owner.firstTabDataLayout.getScrollX() <= 0) && (deltaX < 0)) {
            // Dragging left at or past the start snaps every row and the header back to 0.
            for (int index = 0; index < owner.firstTabListView.getChildCount(); ++index) {
                if (((RelativeLayout) owner.firstTabListView.getChildAt(index)).findViewById(ViewIds.right_data) != null) {
                    ((RelativeLayout) owner.firstTabListView.getChildAt(index)).findViewById(ViewIds.right_data).scrollTo(0, 0);
                }
            }
            owner.firstTabDataLayout.scrollTo(0, 0);
            owner.scrollXTitleDataOne = 0;
        } else if ((owner.firstTabDataLayout.getScrollX() > owner.unrealizedColumnCount * owner.columnWidth) && (deltaX > 0)) {
            for (int index = 0; index < owner.firstTabListView.getChildCount(); ++index) {
                if (((RelativeLayout) owner.firstTabListView.getChildAt(index)).findViewById(ViewIds.right_data) != null) {
                    ((RelativeLayout) owner.firstTabListView.getChildAt(index)).findViewById(ViewIds.right_data).scrollTo(owner.unrealizedColumnCount * owner.columnWidth, 0);
                }
            }
            owner.firstTabDataLayout.scrollTo(owner.unrealizedColumnCount * owner.columnWidth, 0);
            // Rows, header and scrollXTitleDataOne all land on the same limit, e.g. 3 × 100 = 300.
            owner.scrollXTitleDataOne = owner.unrealizedColumnCount * owner.columnWidth;
        } else {
            for (int index = 0; index < owner.firstTabListView.getChildCount(); ++index) {
                if (((RelativeLayout) owner.firstTabListView.getChildAt(index)).findViewById(ViewIds.right_data) != null) {
                    ((RelativeLayout) owner.firstTabListView.getChildAt(index)).findViewById(ViewIds.right_data).scrollBy(deltaX, 0);
                }
            }
            owner.firstTabDataLayout.scrollBy(deltaX, 0);
            // scrollXTitleDataOne must follow the header by the same delta so later clamps and flings see
            // one position.
            owner.scrollXTitleDataOne += deltaX;
        }
    }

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
