package com.drateto.securities.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * Wraps one page of an image pager. start() fades the page in over 500 ms (progress runs from 1
 * down to 0, eased by a cubic curve); stop() ends the animation.
 */
public class ImagePagerView extends FrameLayout {
    long startTime;
    float progress;
    final Interpolator interpolator = new CubicEaseOutInterpolator(this);
    final Runnable animationRunnable = new ScrollAnimationRunnable(this);

    public ImagePagerView(Context context, View page) {
        super(context);
        addView(page);
    }

    public void start() {
        startTime = AnimationUtils.currentAnimationTimeMillis();
        progress = 1.0f;
        removeCallbacks(animationRunnable);
        post(animationRunnable);
    }

    void stop() {
        removeCallbacks(animationRunnable);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (getChildCount() > 0) getChildAt(0).setAlpha(1.0f - progress);
        super.dispatchDraw(canvas);
    }
}
