/*
 * Turns double taps into actions. When AppState.showMode is 3, it flips the fragment between the
 * simple and full layout through the parent fragment's onActivityResult. Otherwise it publishes
 * the config's FRAME string through ObserverHub.bgrHelper as a window-change notification.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.drateto.function.object.ObserverHub;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;

class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final LegalPersonFragment fragment;
    
    DoubleTapGestureListener(final LegalPersonFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public boolean onDoubleTap(final MotionEvent motionEvent) {
        if (AppState.showMode == 3) {
            // Switch between the simple and the full layout through the parent fragment
            if (this.fragment.config.getBoolean("Simple")) {
                this.fragment.isFullScreen = true;
                // Request code 100 carries the config's Area int as its result code, while the 101
                // path passes 0, and neither passes an Intent.
                this.fragment.getParentFragment().onActivityResult(100, this.fragment.config.getInt("Area"), null);
            }
            else {
                this.fragment.isFullScreen = false;
                this.fragment.getParentFragment().onActivityResult(101, 0, null);
            }
        }
        else {
            final String string = this.fragment.config.getString("FRAME");
            if (string != null) {
                final Bundle bundle = new Bundle();
                bundle.putString("FRAME", string);
                ObserverHub.bgrHelper.notifyObservers(EnumSet.ObserverType.NOTIFICATION_WINDOW_CHANGE, bundle, null);
            }
        }
        return true;
    }
    
    @Override
    public boolean onDoubleTapEvent(final MotionEvent motionEvent) {
        return true;
    }
    
    @Override
    public boolean onDown(final MotionEvent motionEvent) {
        // Claiming onDown lets the touch listeners consume ACTION_DOWN, so the view keeps sending
        // the follow-up events that a double tap needs.
        return true;
    }
}
