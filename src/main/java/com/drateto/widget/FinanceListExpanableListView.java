/*
 * A list view that sorts each touch gesture into horizontal or vertical once it moves past a slop,
 * then routes it. Horizontal drags report per-step pixel deltas to the listener. Vertical drags at
 * the top of the list report pull-down steps with a status string. On release, the list either
 * starts a refresh, closes the header, or reports a fling velocity. dispatchTouchEvent records
 * positions and velocity and sets the direction flags; onInterceptTouchEvent and onTouchEvent then
 * read those flags in the same event. initialize sets the distances and listener, and pull-down
 * handling reads the header params passed to setPullDownHeaderLayoutParams.
 */
package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import com.drateto.variable.utility.DimensionTextUtility;

public class FinanceListExpanableListView extends ExpandableListView {

    private final String TAG = "FinanceListExpanableListView";
    private final boolean debugEnabled = false;

    /**
     * When true, all three touch methods defer unchanged to ExpandableListView behaviour.
     */
    private boolean unlockTouch;
    /**
     * Picks which horizontal path applies: when false, drags starting right of the name column
     * report deltas; when true, a leftward release calls onCancel.
     */
    private boolean isTouchName;
    private Activity activity;

    /**
     * Pixel distances; the first three stay 0 until initialize derives them from the screen
     * height.
     */
    private int maxPullDownDistance = 0;
    private int refreshDistance = 0;
    private int changeTextDistance = 0;
    private int reboundXDistance = 50;

    /**
     * Set after onCancel; the next release that would report a fling clears it and skips that
     * report.
     */
    private boolean isSwipeHandled = false;

    /**
     * Compared against the raw screen X of the down event, not a view-local X.
     */
    private int columnNameWidth;

    private VelocityTracker velocityTracker;
    private RelativeLayout.LayoutParams pullDownHeaderLayoutParams;
    private ChartCallback listener;

    /**
     * Down coordinates stay fixed for the gesture, while the last coordinates move with each move
     * event to give per-step deltas.
     */
    private float downRawX, downRawY, lastRawX, lastRawY;

    private float touchX, touchY;

    /**
     * Last vertical step as previous minus current, so it is negative while the finger moves down.
     */
    private int deltaY;
    private boolean pullDownEnabled;
    private boolean isRefreshing;
    private boolean isReleasing;
    private int touchXSlop, touchYSlop;
    private boolean isHorizontalScroll, isVerticalScroll;

    public FinanceListExpanableListView(Context context) {
        super(context);
    }

    public FinanceListExpanableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(Activity activity, ChartCallback listener) {
        // For example, a 1920 px screen gives max 128, refresh 64 and change-text 80.
        maxPullDownDistance = (int) (DimensionTextUtility.getScreenHeight(activity) / 15.0f);
        refreshDistance = (int) (DimensionTextUtility.getScreenHeight(activity) / 30.0f);
        changeTextDistance = (int) (DimensionTextUtility.getScreenHeight(activity) / 24.0f);
        reboundXDistance = 50;

        touchXSlop = 30;
        touchYSlop = 30;
        this.listener = listener;
        pullDownEnabled = false;
        this.activity = activity;
        this.isTouchName = false;
    }

    public ChartCallback getListener() {
        return listener;
    }

    public void setColumnNameWidth(int columnNameWidth) {
        this.columnNameWidth = columnNameWidth;
    }

    /**
     * onClose is called whenever this is set, whether enabling or disabling.
     */
    public void setPullDownEnable(boolean enabled) {
        this.pullDownEnabled = enabled;
        if (listener != null) {
            listener.onClose();
        }
    }

    public void setRefreshingStatus(boolean isRefreshing) {
        this.isRefreshing = isRefreshing;
    }

    public boolean getRefreshingStatus() {
        return isRefreshing;
    }

    public void setMaxPullDownDistance(int pixel) {
        this.maxPullDownDistance = pixel;
    }

    public int getMaxPullDownDistance() {
        return maxPullDownDistance;
    }

    public void setChangeTextDistance(int pixel) {
        this.changeTextDistance = pixel;
    }

    public int getChangeTextDistance() {
        return changeTextDistance;
    }

    public void setRefreshReboundDistance(int pixel) {
        // Stored as an offset from the current maximum, so set the maximum first; for example, max
        // 128 and pixel 40 give 88.
        this.refreshDistance = maxPullDownDistance - pixel;
    }

    public int getRefreshDistance() {
        return refreshDistance;
    }

    public void setTouchXSlop(int units) {
        this.touchXSlop = units;
    }

    public int getTouchXSlop() {
        return touchXSlop;
    }

    public void setReboundXDistance(int pixel) {
        this.reboundXDistance = pixel;
    }

    public int getReboundXDistance() {
        return reboundXDistance;
    }

    public void setTouchYSlop(int units) {
        this.touchYSlop = units;
    }

    public int getTouchYSlop() {
        return touchYSlop;
    }

    public void setPullDownHeaderLayoutParams(RelativeLayout.LayoutParams pullDownHeaderLayoutParams) {
        this.pullDownHeaderLayoutParams = pullDownHeaderLayoutParams;
    }

    public void setUnlockTouch(boolean unlockTouch) {
        this.unlockTouch = unlockTouch;
    }

    public void setIsTouchName(boolean isTouchName) {
        this.isTouchName = isTouchName;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (unlockTouch) {
            return super.dispatchTouchEvent(ev);
        }

        // Every event, including the down, feeds the tracker used for the fling on release.
        recordVelocity(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                lastRawX = downRawX;
                lastRawY = downRawY;
                // Both flags reset on each down, so every gesture is classified afresh.
                isHorizontalScroll = false;
                isVerticalScroll = false;
                if (listener != null) {
                    listener.onMove(ev.getX(), ev.getY());
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // The first axis to pass its slop decides the scroll direction for this gesture
                if (!isHorizontalScroll && Math.abs(downRawY - ev.getRawY()) >= this.touchYSlop) {
                    isHorizontalScroll = false;
                    isVerticalScroll = true;
                }

                // Because vertical is checked first and blocks this test, a single move of 35 px
                // down and 40 px across becomes vertical.
                if (!isVerticalScroll && Math.abs(downRawX - ev.getRawX()) >= this.touchXSlop) {
                    isHorizontalScroll = true;
                    isVerticalScroll = false;
                }

                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.unlockTouch)
            return super.onInterceptTouchEvent(ev);

        boolean result = true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                result = super.onInterceptTouchEvent(ev);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // The assignment stores the test and branches on it: a decided direction
                // intercepts, and an undecided one falls back to the list's own decision.
                if (result = isHorizontalScroll && !isVerticalScroll) {
                    break;
                }

                if (result = isVerticalScroll && !isHorizontalScroll) {
                    break;
                }

                result = super.onInterceptTouchEvent(ev);
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (result = isHorizontalScroll && !isVerticalScroll) {
                    break;
                }

                if (result = isVerticalScroll && !isHorizontalScroll) {
                    break;
                }

                result = super.onInterceptTouchEvent(ev);
                break;
            }
            default: {
                // Any other action, such as cancel, is taken from the children outright.
                result = true;
                break;
            }
        }

        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (unlockTouch) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                return super.onTouchEvent(event);
            }
            case MotionEvent.ACTION_UP: {
                touchX = event.getX();
                touchY = event.getY();

                if (listener != null) {
                    listener.onScale(touchX, touchY);
                }

                // With a column width of 200, a down at x 100 and an up at x 220 pass 120 > 100,
                // so onOpen fires.
                if (downRawX < columnNameWidth && !isTouchName) {
                    if (isHorizontalScroll && touchX - downRawX > columnNameWidth / 2) {
                        if (listener != null) {
                            listener.onOpen();
                        }
                    }
                } else {
                    if (touchX - downRawX < 0 && listener != null && isTouchName && isHorizontalScroll) {
                        listener.onCancel();
                        isSwipeHandled = true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE: {
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Previous minus current, so a left drag from 300 to 280 gives +20.
                int deltaX = (int) (lastRawX - event.getRawX());
                deltaY = (int) (lastRawY - event.getRawY());
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();

                // Horizontal drags starting right of the name column report each step and consume
                // it.
                if (listener != null && isHorizontalScroll && !isVerticalScroll && downRawX > columnNameWidth && !isTouchName) {
                    listener.onSelect(deltaX);
                    return true;
                } else if (listener != null && isVerticalScroll && !isHorizontalScroll) {
                } else {
                    return super.onTouchEvent(event);
                }

                // Pull-down applies only when enabled, not mid-refresh, and with the finger below
                // its down point.
                if (!pullDownEnabled) {
                    return super.onTouchEvent(event);
                }

                if (isRefreshing && !isReleasing) {
                    return super.onTouchEvent(event);
                }

                float moveY = event.getRawY();
                if (moveY - downRawY < 0) {
                    return super.onTouchEvent(event);
                }

                // Pulling only starts when the first row sits exactly at the top, or when the list
                // has no rows.
                if (getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() == 0)) {
                    isReleasing = false;
                } else {
                    return super.onTouchEvent(event);
                }

                // The status text depends on the header bottom margin: below both the maximum and
                // change-text distance it is the pull text, otherwise the release text; with
                // change-text 80, a margin of 60 gives pull and 90 gives release.
                if (deltaY < 0) {
                    if (listener != null) {
                        if (pullDownHeaderLayoutParams.bottomMargin < maxPullDownDistance && pullDownHeaderLayoutParams.bottomMargin < changeTextDistance) {
                            listener.onItemSelect(deltaY, getResources().getString(StringIds.pull_to_refresh));
                        } else {
                            listener.onItemSelect(deltaY, getResources().getString(StringIds.release_to_refresh));
                        }
                        return true;
                    }
                } else {
                    if (pullDownHeaderLayoutParams.bottomMargin < maxPullDownDistance && pullDownHeaderLayoutParams.bottomMargin < changeTextDistance) {
                        if (listener != null) {
                            listener.onItemSelect(deltaY, getResources().getString(StringIds.pull_to_refresh));
                        }
                    } else {
                        if (listener != null) {
                            listener.onItemSelect(deltaY, getResources().getString(StringIds.release_to_refresh));
                        }
                    }
                    return true;
                }
                // Reached only on a downward step with no listener, so the release checks below
                // are skipped by their own listener tests.
                break;
            }
            default:
                return true;
        }

        // Reached mainly from ACTION_UP. If the header reached either threshold, refreshing starts
        // and onItemLongSelect gets refreshDistance; otherwise the header closes.
        if (listener != null && !isRefreshing && !isReleasing) {
            if (pullDownHeaderLayoutParams != null && (pullDownHeaderLayoutParams.bottomMargin >= maxPullDownDistance || pullDownHeaderLayoutParams.bottomMargin >= changeTextDistance)) {
                isRefreshing = true;
            } else {
                isRefreshing = false;
            }

            if (isRefreshing) {
                listener.onItemLongSelect(refreshDistance, getResources().getString(StringIds.refreshing));
            } else {
                // This blocks this release block on later gestures until a pull-down move at the
                // top clears it again.
                isReleasing = true;
                listener.onClose();
            }
        }

        if (listener != null && isHorizontalScroll && downRawX > columnNameWidth && !isTouchName) {
            if (isSwipeHandled) {
                isSwipeHandled = false;
            } else {
                // The velocity is in pixels per second, negated and scaled by two thirds; an X
                // velocity of -900 gives 600.
                listener.onLayout(0, 0, -(getScrollVelocity() * 2) / 3, 0, 0, 0, 0, 0, reboundXDistance, 0);
                isHorizontalScroll = false;
                isVerticalScroll = false;

                // The next event then obtains a fresh tracker through recordVelocity.
                releaseVelocityTracker();
            }
            return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * The tracker is obtained lazily on the first event after creation or after a release.
     */
    private void recordVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void releaseVelocityTracker() {
        velocityTracker.recycle();
        velocityTracker = null;
    }

    private int getScrollVelocity() {
        velocityTracker.computeCurrentVelocity(1000);
        return (int) velocityTracker.getXVelocity();
    }
}
