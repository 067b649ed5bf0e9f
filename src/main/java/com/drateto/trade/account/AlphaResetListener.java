/*
 * Ends the fade started by animateY: when the Y animation finishes, the popup content returns from
 * 0.2 alpha to full opacity.
 */
package com.drateto.trade.account;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AlphaResetListener extends AnimatorListenerAdapter {
    final ActiveBackPopup owner;

    AlphaResetListener(ActiveBackPopup parent) {
        super();
        owner = parent;
    }

    @Override
    public void onAnimationEnd(Animator stretchAnim) {
        owner.contentView.setAlpha(1F);
    }
}
