package com.drateto.function.classical;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * The tick list of the transaction detail: a ListView that also reports horizontal drags, so the
 * columns of its rows (FinanceTickRowLayout) can scroll sideways while the list scrolls up and
 * down.
 */
public class FinanceTickListView extends ListView {

    /** Told the distance of each horizontal drag step, in pixels, positive to the left. */
    public interface HorizontalScrollListener {
        void onHorizontalScroll(int distanceX);
    }

    private GestureDetector detector;
    private boolean horizontal;

    public FinanceTickListView(Context context) {
        super(context);
    }

    public FinanceTickListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerHorizontalScroll(Activity activity, final HorizontalScrollListener listener) {
        detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (horizontal || Math.abs(distanceX) > Math.abs(distanceY)) {
                    horizontal = true;
                    listener.onHorizontalScroll((int) distanceX);
                }
                return horizontal;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            horizontal = false;
        }
        boolean consumed = detector != null && detector.onTouchEvent(ev);
        return consumed || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (detector != null && detector.onTouchEvent(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
