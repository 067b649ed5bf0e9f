/*
 * Handles gestures for the quote fragment. A double tap either reports to the parent fragment or
 * broadcasts a window change, depending on the global showMode.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.drateto.function.object.ObserverBus;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;

class QuoteGestureListener extends GestureDetector.SimpleOnGestureListener {
    final AfterMarketSecuritiesStockFragment host;

    QuoteGestureListener(AfterMarketSecuritiesStockFragment fragment) {
        this.host = fragment;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        Bundle bundle;
        // In show mode 3, a config with Simple set sends request code 100 with the config's Area
        // as the result code; otherwise it sends request 101 with result 0.
        if (AppState.showMode == 3) {
            if (this.host.config.getBoolean("Simple")) {
                this.host.getParentFragment().onActivityResult(100, this.host.config.getInt("Area"), null);
            } else {
                this.host.getParentFragment().onActivityResult(101, 0, null);
            }
        } else {
            // Outside mode 3, the FRAME string is broadcast through ObserverBus, and a missing
            // FRAME does nothing.
            String frame = this.host.config.getString("FRAME");
            if (frame != null) {
                bundle = new Bundle();
                bundle.putString("FRAME", frame);
                ObserverBus.instance.notifyObservers(EnumSet.ObserverType.NOTIFICATION_WINDOW_CHANGE, bundle, null);
            }
        }

        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        return true;
    }

    /**
     * Returning true on the down event makes the touch listeners report it as consumed, so the
     * view keeps receiving the rest of the gesture.
     */
    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }
}
