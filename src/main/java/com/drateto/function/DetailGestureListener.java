package com.drateto.function;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.drateto.variable.object.EnumSet;

/**
 * Double tap on the DetailQuoteFragment page: in show mode 3 the parent fragment handles it (100 with the area
 * for a Simple page, else 101); otherwise the page's FRAME is broadcast as a window change.
 */
class DetailGestureListener extends GestureDetector.SimpleOnGestureListener {
    final DetailQuoteFragment fragment;

    DetailGestureListener(DetailQuoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (com.drateto.variable.object.AppState.showMode == 3) {
            if (fragment.config.getBoolean("Simple")) {
                fragment.getParentFragment().onActivityResult(100, fragment.config.getInt("Area"), null);
            } else {
                fragment.getParentFragment().onActivityResult(101, 0, null);
            }
        } else {
            String frame = fragment.config.getString("FRAME");
            if (frame != null) {
                Bundle msg = new Bundle();
                msg.putString("FRAME", frame);
                com.drateto.function.object.AppState.observerBus.notifyObservers(EnumSet.ObserverType.NOTIFICATION_WINDOW_CHANGE, msg, null);
            }
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return true;
    }
}
