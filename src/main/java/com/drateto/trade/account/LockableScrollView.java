package com.drateto.trade.account;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Custom ScrollView that supports enabling/disabling vertical scrolling.
 * Used inside FixedTitleBarLayout to synchronize scrolling between fixed and scrollable content.
 */
public class LockableScrollView extends ScrollView {

    final FixedTitleBarLayout layout;
    private boolean scrollingEnabled;

    /**
     * 建構子，設定滾動能力預設為啟用
     */
    public LockableScrollView(FixedTitleBarLayout layout, Context context) {
        super(context);
        this.layout = layout;
        scrollingEnabled = true;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl,
            int oldt) {
        // A String tag is required. The view tagged c drives scrollContentScrollView, and any
        // other view drives fixedContentScrollView, keeping vertical offsets aligned.
        if (((String) this.getTag())
                .equalsIgnoreCase("scroll view c"))
            layout.scrollContentScrollView.scrollTo(0, t);
        else
            layout.fixedContentScrollView.scrollTo(0, t);
    }

    /**
     * Set whether vertical scrolling is allowed.
     *
     * @param enabled true to allow scrolling, false to disable.
     */
    public void setScrollingEnabled(boolean enabled) {
        // SyncHorizontalScrollView toggles this during horizontal drags.
        scrollingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // When scrolling is disabled, down, up and move return false, so children receive the
        // gesture. Other actions always defer to the superclass.
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_MOVE:
            // Do not intercept touch events while scrolling is disabled
            return scrollingEnabled ? super.onInterceptTouchEvent(ev) : scrollingEnabled;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
