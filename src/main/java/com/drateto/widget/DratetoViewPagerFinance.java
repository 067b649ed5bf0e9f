/*
 * A ViewPager that shares horizontal swipes with a left menu. A touch that starts in the leftmost
 * fifth of columnNameWidth and is released more than a third of it to the right sets leftMenuOpen
 * and calls leftMenuListener.onDismiss. Paging stays suppressed until setIsOpenLeftMenu(false).
 * Move events reach the pager only after setColumnNameWidth gives a nonzero width.
 */
package com.drateto.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DratetoViewPagerFinance extends ViewPager {
    private final String logTag = "DratetoViewPagerFinance";
    private final boolean debug = false;
    /**
     * With columnNameWidth 500, the edge zone is 500 / 5 = 100 px and the swipe needs more than
     * 500 / 3 = 166 px, using integer division.
     */
    private final int edgeDivisor = 5;//邊界敏感度
    private final int swipeDivisor = 3;//滑動敏感度

    private boolean pagingEnabled;
    /**
     * These are raw screen X values, so thresholds compare against screen position, not the
     * pager's own left edge.
     */
    private float touchDownX;
    private float touchUpX;
    /**
     * Set here on a menu swipe but cleared only by setIsOpenLeftMenu, so the menu's owner must
     * reset it.
     */
    private boolean leftMenuOpen;

    private int columnNameWidth;

    private OnDismissListener leftMenuListener;

    public DratetoViewPagerFinance(Context context) {
        super(context);
        init();
    }

    public DratetoViewPagerFinance(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        pagingEnabled = true;
        leftMenuOpen = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Starts as true, so the branches that skip the pager still consume the event.
        boolean ret = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                touchUpX = event.getRawX();

                // For example, width 500, down at x = 50 (under 100) and up at x = 250 gives a 200
                // px swipe, which is over 166. The menu opens and the pager never sees this UP.
                if ((touchDownX < (columnNameWidth / edgeDivisor)) && null != leftMenuListener && false == leftMenuOpen) {
                    if ((touchUpX - touchDownX) > (columnNameWidth / swipeDivisor)) {
                        leftMenuOpen = true;
                        leftMenuListener.onDismiss();
                    } else {
                        ret = super.onTouchEvent(event);
                    }

                } else if (((touchUpX - touchDownX) < 0) && null != leftMenuListener && true == leftMenuOpen) {
                    // left menu closing, event consumed
                } else if (true == leftMenuOpen) {
                    // paging locked while the left menu is open
                } else {
                    ret = super.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // DOWN always reaches the pager and records the start X that later MOVE and UP
                // checks use.
                touchDownX = event.getRawX();
                ret = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (pagingEnabled) {
                    // Touches that start right of the column-name area page normally. Those inside
                    // it page only if they start beyond the edge zone or no menu listener is set,
                    // which leaves edge drags to the menu.
                    if ((touchDownX > columnNameWidth) && 0 != columnNameWidth && false == leftMenuOpen) {
                        ret = super.onTouchEvent(event);
                    } else if (true == leftMenuOpen) {
                        // paging locked while the left menu is open
                    } else if (0 != columnNameWidth) {
                        if (touchDownX > (columnNameWidth / edgeDivisor)) {
                            ret = super.onTouchEvent(event);
                        } else {
                            if (null == leftMenuListener) {
                                ret = super.onTouchEvent(event);
                            }
                        }
                    }
                }
                break;
            default:
                ret=super.onTouchEvent(event);
                break;
        }
        return ret;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Follows onTouchEvent but starts as false, so the branches that skip the pager leave the
        // event to children, including a menu swipe.
        boolean ret = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                touchUpX = event.getRawX();
                if ((touchDownX < (columnNameWidth / edgeDivisor)) && null != leftMenuListener && false == leftMenuOpen) {
                    if ((touchUpX - touchDownX) > (columnNameWidth / swipeDivisor)) {
                        // left menu swipe, not intercepted
                    } else {
                        ret = super.onInterceptTouchEvent(event);
                    }

                } else if (((touchUpX - touchDownX) < 0) && null != leftMenuListener && true == leftMenuOpen) {
                    // left menu closing, not intercepted
                } else if (true == leftMenuOpen) {
                    // paging locked while the left menu is open
                } else {
                    ret = super.onInterceptTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getRawX();

                // Unlike onTouchEvent, DOWN is not intercepted while the menu is open, so the
                // touch goes to children.
                if (true == leftMenuOpen) {
                    // paging locked while the left menu is open
                } else {
                    ret = super.onInterceptTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pagingEnabled) {
                    if ((touchDownX > columnNameWidth) && 0 != columnNameWidth && false == leftMenuOpen) {
                        ret = super.onInterceptTouchEvent(event);
                    } else if (true == leftMenuOpen) {
                        // paging locked while the left menu is open
                    } else if (0 != columnNameWidth) {
                        // Edge-zone moves are not intercepted even without a menu listener,
                        // whereas onTouchEvent pages them in that case.
                        if (touchDownX > (columnNameWidth / edgeDivisor)) {
                            ret = super.onInterceptTouchEvent(event);
                        }
                    }
                }
                break;
            default:
                ret=super.onInterceptTouchEvent(event);
                break;
        }
        return ret;
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    public void setLeftMenuListener(OnDismissListener leftMenuListener) {
        this.leftMenuListener = leftMenuListener;
    }

    public void setColumnNameWidth(int columnNameWidth) {

        this.columnNameWidth = columnNameWidth;
    }

    public void setIsOpenLeftMenu(boolean isOpenLeftMenu) {
        this.leftMenuOpen = isOpenLeftMenu;
    }
}
