/*
 * Redraws the float icon background's 8-pixel stroke in each color the color animator produces;
 * the background must be a GradientDrawable or the cast throws.
 */
package com.drateto.securities.message;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;

class StrokeColorListener implements ValueAnimator.AnimatorUpdateListener {
    final ActiveMessageFloatIcon owner;

    StrokeColorListener(ActiveMessageFloatIcon owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        ((GradientDrawable) owner.bgView.getBackground())
                .setStroke(8, ((Integer) animator.getAnimatedValue()).intValue());
    }
}
