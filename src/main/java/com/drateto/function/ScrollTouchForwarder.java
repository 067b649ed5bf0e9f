/*
 * Sends each touch on its view to the owner's shared gesture detector and consumes it only when
 * the detector reports it handled.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchForwarder implements View.OnTouchListener
{
    final BuySellAbilityFragment owner;

    ScrollTouchForwarder(BuySellAbilityFragment noteFragment)
    {
        owner = noteFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return owner.gestureDetector.onTouchEvent(event);
    }
}
