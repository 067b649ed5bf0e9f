/*
 * A ViewPager whose swiping can be turned off. While pagingEnabled is false, both touch callbacks
 * return false without reaching the pager, so no page drag starts.
 */
package com.drateto.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DratetoViewPager extends ViewPager {

    private final String logTag = "DratetoViewPager";

    private final boolean debug = false;

    private boolean pagingEnabled;

    public DratetoViewPager(Context context) {
        super(context);

        init();
    }

    public DratetoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        pagingEnabled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pagingEnabled) {

            // An IllegalArgumentException from the pager's touch handling is swallowed, and the
            // event is reported as not handled.
            try {
                return super.onTouchEvent(event);
            } catch (IllegalArgumentException e) {
            }
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (pagingEnabled) {

            try {
                return super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException e) {
            }
        }

        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

}
