/*
 * Stacks a BannerView above a row of page-indicator dots in a vertical LinearLayout. The pager is
 * built in the constructor; setImages hands the drawables to it, then builds one dot per image and
 * adds both views. The margin setters only store values that layoutViews reads, so they take
 * effect when called before setImages. An IndicatorUpdateListener registered on the pager keeps
 * the focused dot in step with the current page.
 */
package com.drateto.securities.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drateto.securities.DrawableRes;

public class BannerWithIndicator extends LinearLayout {
    public BannerView bannerPager;
    private Context context;
    private int pageCount;
    /**
     * Package-visible so IndicatorUpdateListener can swap the dots' drawables; there is one entry
     * per image, and its index matches the page index.
     */
    ImageView[] indicatorDots;
    private LinearLayout indicatorContainer;
    private int indicatorTopMargin;
    private int indicatorBottomMargin;
    private ImageView indicatorDot;
    private int leftMargin;
    private int rightMargin;

    public BannerWithIndicator(final Context context) {
        super(context);
        // Defaults are 10-pixel gaps above and below the indicator row and no side margins on the
        // pager.
        this.indicatorTopMargin = 10;
        this.indicatorBottomMargin = 10;
        this.leftMargin = 0;
        this.rightMargin = 0;
        this.context = context;
        this.initBannerPager();
    }

    private void initBannerPager() {
        this.bannerPager = new BannerView(this.context);
    }

    public void setImages(final Drawable[] images, final LinearLayout.LayoutParams params, final boolean showIndicator) {
        this.bannerPager.setBanners(images, params);
        // pageCount must be set before layoutViews, which sizes the dot array and loop from it;
        // zero images give an empty indicator row.
        this.pageCount = images.length;
        this.layoutViews(params, showIndicator);
    }

    public void setPagerMargins(final int leftMargin, final int rightMargin) {
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
    }

    private void layoutViews(final LinearLayout.LayoutParams params, final boolean showIndicator) {
        this.setOrientation(LinearLayout.VERTICAL);
        this.indicatorContainer = new LinearLayout(this.context);
        this.indicatorDots = new ImageView[this.pageCount];
        this.createIndicators();
        final LinearLayout.LayoutParams indicatorLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        indicatorLp.gravity = Gravity.CENTER;
        indicatorLp.setMargins(0, this.indicatorTopMargin, 0, this.indicatorBottomMargin);
        // Overwrites the margins on the caller's params object: the stored side margins, with zero
        // top and bottom.
        params.setMargins(this.leftMargin, 0, this.rightMargin, 0);
        // Add order puts the pager above the indicator row.
        this.addView(this.bannerPager, params);
        this.addView(this.indicatorContainer, indicatorLp);
        // From here on, each page change repaints the dots through IndicatorUpdateListener.
        this.bannerPager.setOnBannerChangeListener(new IndicatorUpdateListener(this));
        if (!showIndicator) {
            this.hideIndicators();
        }
    }

    private void createIndicators() {
        for (int i = 0; i < this.pageCount; ++i) {
            final LinearLayout.LayoutParams margins = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every dot, including the first, gets a 10-pixel left margin inside the row.
            margins.setMargins(10, 0, 0, 0);
            this.indicatorDot = new ImageView(this.context);
            this.indicatorDot.setLayoutParams(new LinearLayout.LayoutParams(15, 15));
            this.indicatorDots[i] = this.indicatorDot;
            // Only dot 0 starts focused; the rest stay unfocused until the listener repaints them.
            if (i == 0) {
                this.indicatorDots[i].setImageResource(DrawableRes.page_indicator_focused);
            } else {
                this.indicatorDots[i].setImageResource(DrawableRes.page_indicator_unfocused);
            }
            this.indicatorContainer.addView(this.indicatorDots[i], margins);
        }
    }

    public void hideIndicators() {
        // GONE rather than INVISIBLE, so the row takes no space below the pager.
        this.indicatorContainer.setVisibility(View.GONE);
    }

    // The indicator row's top and bottom margins; takes effect when called before setImages
    public void setIndicatorSize(int topMargin, int bottomMargin) {
        this.indicatorTopMargin = topMargin;
        this.indicatorBottomMargin = bottomMargin;
    }
}
