/*
 * Horizontal, swipeable banner pager. setBanners adds the images as children, onMeasure and
 * onLayout place them side by side, and onTouchEvent scrolls the view as the finger drags. When
 * the finger lifts, snapToNearestPage and scrollToIndex start a Scroller animation that
 * computeScroll advances one frame at a time. currentIndex is shared by the drag code, the snap
 * code and the indicator listener. Auto-scroll posts delayed messages to an AutoSwitchHandler, and
 * the attach and detach callbacks clear and re-post those messages.
 */
package com.drateto.securities.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.drateto.securities.object.ACCInfo;

public class BannerView extends ViewGroup {

    /**
     * One ImageView per banner. Its length, not the child count, limits snapping to the last page.
     * Element 0 lives inside container, and the others are direct children of this view.
     */
    protected ImageView[] images;
    private Scroller scroller;
    private float downX;
    private Context context;
    private RelativeLayout container;
    private PageSelectionListener itemClickListener;
    PageIndicatorListener changeListener;
    /**
     * Page index the view shows or is animating to. Drags recompute it, and scrollToIndex sets it
     * as soon as an animation starts, not when it ends.
     */
    int currentIndex = 0;
    private boolean dragging = false;
    boolean autoScrolling = false;
    int scrollTimeMs = 4000;
    private int highHeight = 0;
    /**
     * Incremented on each ACTION_DOWN and used as the message code of each auto-scroll message, so
     * every message carries the touch count at the moment it was posted.
     */
    int touchSeq = 0;
    Handler handler = new AutoSwitchHandler(this);
    float rawDownX = 0;
    /**
     * Total horizontal travel in raw screen pixels since ACTION_DOWN, positive when the finger
     * moved left. It decides which way the view snaps.
     */
    int dragDelta = 0;
    private ACCInfo accInfo;

    public BannerView(Context context) {
        super(context);
        this.context = context;
        accInfo = ACCInfo.getInstance();
        initScroller(context);
    }

    private void initScroller(Context context) {
        // A decelerate factor of 4 makes snap animations start fast and settle slowly.
        scroller = new Scroller(context, new DecelerateInterpolator(4));
        initContainer();
    }

    /**
     * The container is added in the constructor and is always child 0, so the view never has zero
     * children and the first banner's page is this RelativeLayout.
     */
    private void initContainer() {
        container = new RelativeLayout(context);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(container);
    }


    /**
     * Call this once, before touch handling needs images. A second call adds more children without
     * removing the earlier ones.
     */
    public void setBanners(Drawable[] imageArray,
                         final LayoutParams layoutParams) {
        images = new ImageView[imageArray.length];
        for (int i = 0; i < images.length; i++) {
            images[i] = new ImageView(context);
            images[i].setLayoutParams(layoutParams);
            images[i].setImageDrawable(imageArray[i]);
            // Only for product id OSC are banners stretched to fill their bounds.
            if (accInfo.getTpProdId().equals(
                    "OSC")) {
                images[i].setScaleType(ImageView.ScaleType.FIT_XY);
            }
            if (i == 0) {
                container.addView(images[i]);
            } else {
                addView(images[i]);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the tallest child, capped at the height spec's size. For example, children of
        // 300 and 250 with a spec size of 280 give 280. The width is always the spec size.
        int high = -1;
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, heightMeasureSpec);
            high = Math.max(high, child.getMeasuredHeight());
        }
        high = Math.min(high, MeasureSpec.getSize(heightMeasureSpec));
        highHeight = high;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), high);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Lays visible children left to right, each at its measured width. Page math elsewhere
        // assumes each page is getWidth() wide.
        int childCount = getChildCount();
        int offsetWidth = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                int childWidth = child.getMeasuredWidth();
                child.layout(offsetWidth, 0, offsetWidth + childWidth,
                        child.getMeasuredHeight());
                offsetWidth += childWidth;
            }
        }
    }

    @Override
    public void computeScroll() {
        // While the Scroller is running, each frame moves to its current x and requests another
        // frame, which drives the animation.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() == 0) {
            return false;
        }
        boolean handled = false;
        int action = event.getAction();
        float x = event.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchSeq++;
                dragDelta = 0;
                downX = x;
                rawDownX = event.getRawX();
                // Stopping a running animation lets the finger catch a page in mid-flight.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                dragging = false;
                handled = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moved left, which scrolls toward later pages.
                int dragAmount = (int) (downX - x);
                // Movement of 4 pixels or less is ignored until a drag has begun, so small jitter
                // still counts as a tap.
                boolean scrolling = Math.abs(dragAmount) > 4;
                if (dragging || scrolling) {
                    handled = true;

                    // Resetting downX makes the next dragAmount incremental, not the total since
                    // touch-down.
                    downX = x;
                    // Dragging past the first or last page moves only a quarter as far, giving
                    // edge resistance.
                    if (currentIndex == 0 && dragAmount < 0
                            || (getChildCount() - 1 == currentIndex && dragAmount > 0)) {
                        // 開頭和結尾，減緩捲動
                        scrollBy(dragAmount / 4, 0);
                    } else {
                        scrollBy(dragAmount, 0);
                    }
                    dragging = true;

                    int screenInit = getWidth();
                    // Rounds to the nearest page. With a width of 1000 and scrollX of 1600, (1600
                    // + 500) / 1000 gives page 2.
                    currentIndex = (getScrollX() + screenInit / 2)
                            / screenInit;
                    // Raw screen coordinates measure the whole gesture from touch-down, unlike
                    // downX, which is reset on every move.
                    dragDelta = (int) (rawDownX - event.getRawX());
                }
                break;
            case MotionEvent.ACTION_UP:
                // The indicator listener is told currentIndex after scrollToIndex has already set
                // it to the target page.
                snapToNearestPage(dragDelta);
                if (changeListener != null) {
                    changeListener.onIndicatorChanged(currentIndex);
                }

                if (autoScrolling) {
                    startAutoScroll();
                }

                // A touch that never passed the drag threshold counts as a tap on the page under
                // the finger.
                if (!dragging) {
                    if (itemClickListener != null) {
                        int widthInit = getWidth();
                        // With scrollX 2000, x 300 and width 1000, position is 2300 / 1000 = 2.
                        int position = (int) ((getScrollX() + x) / widthInit);
                        itemClickListener.onPageSelected(position);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                snapToNearestPage(dragDelta);
                if (autoScrolling) {
                    startAutoScroll();
                }
                break;
        }
        return handled;
    }

    /**
     * Clamps only the upper bound. For index 2 with width 1000 and scrollX 1700, dx is 300,
     * animated over 1.5 seconds.
     */
    void scrollToIndex(int index) {
        if (index >= getChildCount()) {
            index = getChildCount() - 1;
        }
        int dx = index * getWidth() - getScrollX();
        // 捲動時間1.5秒
        scroller.startScroll(getScrollX(), 0, dx, 0, 1500);
        invalidate();
        currentIndex = index;
    }

    /**
     * A swipe longer than one fifth of the width moves one page, unless already at the first or
     * last banner. With width 1000, dx 250 (over 200) advances one page. Otherwise the view
     * settles back on the current page.
     */
    private void snapToNearestPage(int dx) {
        int screenWidth = getWidth();
        if (dx > 0 && Math.abs(dx) > screenWidth / 5
                && getCurrentScreenIndex() < (images.length - 1)) {
            scrollToIndex(getCurrentScreenIndex() + 1);
        } else if (dx < 0 && Math.abs(dx) > screenWidth / 5
                && getCurrentScreenIndex() > 0) {
            scrollToIndex(getCurrentScreenIndex() - 1);
        } else {
            scrollToIndex(getCurrentScreenIndex());
        }
    }

    public int getHigh() {
        return highHeight;
    }

    public int getCurrentScreenIndex() {
        return currentIndex;
    }

    /**
     * Each call posts one more delayed message with the current touchSeq. Calls do not replace
     * messages that are already pending.
     */
    public void startAutoScroll() {
        autoScrolling = true;
        handler.sendEmptyMessageDelayed(touchSeq, scrollTimeMs);
    }

    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScrolling) {
            // Clearing first keeps a re-attach from leaving two message chains running.
            handler.removeCallbacksAndMessages(null);
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping pending messages stops auto-scroll from driving a detached view.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public PageSelectionListener getOnItemClickListener() {
        return itemClickListener;
    }

    public void setOnBannerItemClickListener(PageSelectionListener listener) {
        itemClickListener = listener;
    }

    public PageIndicatorListener getOnBannerChangeListener() {
        return changeListener;
    }

    public void setOnBannerChangeListener(PageIndicatorListener listener) {
        changeListener = listener;
    }

    /**
     * In milliseconds. Affects only messages posted after the change.
     */
    public void setScrollTime(int scrollTime) {
        this.scrollTimeMs = scrollTime;
    }


}
