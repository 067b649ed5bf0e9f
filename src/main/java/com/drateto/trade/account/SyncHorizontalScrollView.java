/*
 * Keeps two horizontal scroll views of FixedTitleBarLayout at the same x offset: whichever one
 * scrolls moves its partner, chosen by tag. A drag that travels farther horizontally than
 * vertically disables the vertical LockableScrollView until the finger lifts.
 */
package com.drateto.trade.account;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Custom HorizontalScrollView that syncs scrolling and locks vertical scrolling during horizontal drags.
 * Used inside FixedTitleBarLayout to keep header and content rows scrolled together.
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

    /**
     * The touch-down point that each move is measured against.
     */
    float downX;
    float downY;
    final FixedTitleBarLayout layout;

    public SyncHorizontalScrollView(FixedTitleBarLayout layout, Context context) {
        super(context);
        this.layout = layout;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl,
            int oldt) {
        // The tag must be a non-null String. "horizontal scroll view b", in any case, drives the
        // content row, and any other tag drives the header.
        if (((String) this.getTag())
                .equalsIgnoreCase("horizontal scroll view b"))
            layout.contentHorizontalScroll.scrollTo(l, 0);
        else
            layout.headerHorizontalScroll.scrollTo(l, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            downY = event.getY();
            break;
        case MotionEvent.ACTION_UP:
            LockableScrollView scrollContentScrollView = (LockableScrollView) layout.scrollContentScrollView;
            // Lifting the finger always restores vertical scrolling.
            scrollContentScrollView.setScrollingEnabled(true);
            break;
        case MotionEvent.ACTION_MOVE:
            float currentX = event.getX();
            float currentY = event.getY();
            float totalX = Math.abs(currentX - downX);
            float totalY = Math.abs(currentY - downY);

            // A move of 30 px across and 10 down locks vertical scrolling. A mostly vertical move
            // leaves it unchanged.
            if (totalY < totalX) {
                ((LockableScrollView) layout.scrollContentScrollView).setScrollingEnabled(false);
            }

        // ACTION_MOVE falls through here, so every action ends in the superclass handler.
        default:
            return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

}
