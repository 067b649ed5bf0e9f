package com.drateto.securities.message;

import android.view.animation.Animation;

class PopupAnimationListener implements Animation.AnimationListener {
    final ActiveMessagePopup owner;

    PopupAnimationListener(ActiveMessagePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // After each slide-in, any pending advance is replaced: short interval while more messages
        // wait, otherwise the full flipInterval.
        owner.cancelAdvance();
        if (owner.messageQueue.size() > 1) {
            // there are many messages on the way, advance faster
            owner.scheduleAdvance(owner.shortFlipInterval);
        } else {
            // this is the only item in queue, advance after the normal interval
            owner.scheduleAdvance(owner.flipInterval);
        }
    }
}
