/*
 * Passes every touch on its view to the owner's shared gesture detector and returns the detector's
 * result, so the view consumes only the events the detector handles.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class PrimaryTouchForwarder implements View.OnTouchListener
{
    final BuySellAbilityFragment owner;

    PrimaryTouchForwarder(BuySellAbilityFragment noteFragment)
    {
        owner = noteFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        return owner.gestureDetector.onTouchEvent(motionEvent);
    }
}
