/*
 * Hides its target view when an attached animation finishes, using INVISIBLE rather than GONE so
 * the layout does not shift; the other animation events do nothing.
 */
package com.drateto.function.util;

import android.view.View;
import android.view.animation.Animation;

final class HideViewAnimationListenerAlt implements Animation.AnimationListener
{
    final View view;

    HideViewAnimationListenerAlt(View targetView) {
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
