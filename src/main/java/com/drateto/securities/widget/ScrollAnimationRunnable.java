/*
 * One frame of ImagePagerView's animation, timed from owner.startTime: it sets progress, redraws,
 * and reposts animationRunnable until the time runs out.
 */
package com.drateto.securities.widget;

import android.view.animation.AnimationUtils;

class ScrollAnimationRunnable implements Runnable {
    final ImagePagerView owner;

    ScrollAnimationRunnable(final ImagePagerView owner) {
        this.owner = owner;
    }

    public void run() {
        final long elapsed = AnimationUtils.currentAnimationTimeMillis() - this.owner.startTime;
        // The animation lasts 500 ms and is redrawn about every frame (16 ms)
        if (elapsed >= 500L) {
            this.owner.progress = 0.0f;
            this.owner.invalidate();
            this.owner.stop();
        } else {
            // The input runs from 1 down to 0, so progress falls: at 250 ms the input is 0.5,
            // which gives 0.875.
            this.owner.progress = this.owner.interpolator.getInterpolation(1.0f - elapsed / 500.0f);
            this.owner.invalidate();
            this.owner.postDelayed(this.owner.animationRunnable, 16L);
        }
    }
}
