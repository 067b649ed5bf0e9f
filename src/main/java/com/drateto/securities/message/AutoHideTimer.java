/*
 * A countdown whose finish dims the float icon by passing layoutX as the alpha; ticks do nothing,
 * so only the total duration matters.
 */
package com.drateto.securities.message;

import android.os.CountDownTimer;

class AutoHideTimer extends CountDownTimer {
    final ActiveMessageFloatIcon owner;

    AutoHideTimer(ActiveMessageFloatIcon owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.setViewAlpha(ActiveMessageFloatIcon.layoutX);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
