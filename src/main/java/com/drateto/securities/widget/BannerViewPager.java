package com.drateto.securities.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * The login page's banner: a ViewPager that turns its pages by itself every interval
 * milliseconds, in a chosen transition, and reports a tapped page to its item listener.
 */
public class BannerViewPager extends ViewPager {

    /** Standard slides the pages; CubeIn fades the page in while it slides over the last. */
    public enum TransitionEffect {
        Standard, CubeIn
    }

    final Handler handler = new Handler();
    boolean autoScrolling = false;
    int currentIndex = 0;
    int interval = 4000;
    private int bannerCount;
    private int bannerHeight;
    private PageSelectionListener itemClickListener;
    private final SparseArray<View> pages = new SparseArray<View>();
    private final AutoPlayRunnable autoPlay = new AutoPlayRunnable(this);
    private final GestureDetector tapDetector;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (itemClickListener != null) itemClickListener.onPageSelected(getCurrentItem());
                return false;
            }
        });
    }

    public void setScrollTime(int ms) {
        interval = ms;
    }

    public void setBannerHeight(int px) {
        bannerHeight = px;
        requestLayout();
    }

    /** The number of banners; with more than one the pager starts turning them. */
    public void setBannerCounter(int count) {
        bannerCount = count;
        if (count > 1 && !autoScrolling) {
            autoScrolling = true;
            handler.postDelayed(autoPlay, interval);
        }
    }

    public void setTransitionEffect(TransitionEffect effect) {
        setPageTransformer(true, effect == TransitionEffect.CubeIn ? new PageFadeTransformer(this) : null);
    }

    public void setOnBannerItemClickListener(PageSelectionListener listener) {
        itemClickListener = listener;
    }

    /** Shows the given page and sets the next one to turn to. */
    void goToPage(int index) {
        if (bannerCount <= 0) return;
        setCurrentItem(index % bannerCount, true);
        currentIndex = (index + 1) % bannerCount;
    }

    public void setPage(View page, int position) {
        pages.put(position, page);
    }

    public View getPage(int position) {
        return pages.get(position);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        tapDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (bannerHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(bannerHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getLayoutParams() == null) setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onDetachedFromWindow() {
        autoScrolling = false;
        handler.removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }
}
