/*
 * Reacts to a double tap on the buy-sell ability view. In show mode 3 it reports to the parent
 * fragment through onActivityResult. In any other mode it broadcasts the configured frame on the
 * observer bus. It always returns true, so the tap counts as consumed.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.drateto.function.object.ObserverCenter;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;

class DoubleTapListener8 extends GestureDetector.SimpleOnGestureListener
{
    final BuySellAbilityFragment owner;

    DoubleTapListener8(BuySellAbilityFragment noteFragment)
    {
        owner = noteFragment;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event)
    {
        if (AppState.showMode == 3)
        {
            // Request code 100 carries the Area value as the result code when Simple is set;
            // otherwise request code 101 is sent with 0.
            if(owner.config.getBoolean("Simple"))
            {
                owner.getParentFragment().onActivityResult(100, owner.config.getInt("Area"), null);
            }
            else
            {
                owner.getParentFragment().onActivityResult(101, 0, null);
            }
        }
        else
        {
            String frame = owner.config.getString("FRAME");
            // Without a FRAME entry in the config, nothing is broadcast.
            if(frame != null)
            {
                Bundle b = new Bundle();
                b.putString("FRAME", frame);
                ObserverCenter.ObserverBus.notifyObservers(EnumSet.ObserverType.NOTIFICATION_WINDOW_CHANGE, b, null);
            }
        }
        return true;
    }
}
