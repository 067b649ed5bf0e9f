package com.drateto.securities.message;

import android.view.animation.Animation;

class FloatAnimationListener implements Animation.AnimationListener {
    final ActiveMessagePopup owner;

    FloatAnimationListener(ActiveMessagePopup owner) {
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
        // Same rule as the popup mode: a short interval while the queue holds more than one
        // message, otherwise flipInterval.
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
