/*
 * Sets the given view to INVISIBLE once an animation ends, so it keeps its layout space; start and
 * repeat events do nothing.
 */
package com.drateto.function.util;

import android.view.View;
import android.view.animation.Animation;

final class HideViewAnimationListener implements Animation.AnimationListener
{
    final View view;

    HideViewAnimationListener(View targetView) {
        view = targetView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
