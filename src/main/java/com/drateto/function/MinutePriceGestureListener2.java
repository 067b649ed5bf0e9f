package com.drateto.function;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.drateto.function.object.ObserverManager;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet.ObserverType;
import com.drateto.widget.text.DialogUtils;

/**
 * Gestures on DealVolumeFragment3's list: a double tap asks for the larger or smaller pane as
 * MinutePriceGestureListener does for DealVolumeFragment; a long press offers the four sort
 * orders of sortLabels (FunctionMenuItemClickListener3 applies the choice).
 */
class MinutePriceGestureListener2 extends GestureDetector.SimpleOnGestureListener {
    final DealVolumeFragment3 fragment;

    MinutePriceGestureListener2(DealVolumeFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        String frame;
        if (AppState.showMode == 3) {
            if (fragment.config.getBoolean("Simple")) {
                fragment.getParentFragment().onActivityResult(100, fragment.config.getInt("Area"), null);
            } else {
                fragment.getParentFragment().onActivityResult(101, 0, null);
            }
        } else if (AppState.showMode == 2 && (frame = fragment.config.getString("FRAME")) != null) {
            Bundle bundle = new Bundle();
            bundle.putString("FRAME", frame);
            ObserverManager.observer.notifyObservers(ObserverType.NOTIFICATION_WINDOW_CHANGE, bundle, null);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        fragment.detailView = DialogUtils.createItemDialog(fragment.activity, null, fragment.sortLabels, true,
                new FunctionMenuItemClickListener3(this));
        fragment.detailView.show();
    }
}
