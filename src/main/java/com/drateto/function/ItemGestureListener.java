/*
 * Interprets gestures on one news row and is created on each bind with that row's view and
 * position. A confirmed single tap flashes the row and passes the position to the fragment, while
 * a double tap in a composite fragment either reports to the parent fragment or announces a window
 * change.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.drateto.variable.object.AppState;

class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final NewsListFragment2 fragment;
    int position;
    View itemView;

    ItemGestureListener(NewsListFragment2 fragment, View itemView, int position) {
        this.fragment = fragment;
        this.position = position;
        this.itemView = itemView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (fragment.composite) {
            String frame = fragment.config.getString("FRAME");

            // When showMode is 3 the parent is told instead: request 100 with the config Area as
            // result code if Simple is set, else request 101 with 0.
            if (AppState.showMode == 3) {
                if (fragment.config.getBoolean("Simple")) {
                    fragment.getParentFragment().onActivityResult(100,
                            fragment.config.getInt("Area"), null);
                } else {
                    fragment.getParentFragment().onActivityResult(101,
                            0, null);
                }
                return true;
            }

            if (frame != null) {
                Bundle b = new Bundle();
                b.putString("FRAME", frame);

                Message msg = new Message();
                msg.what = 7;
                msg.obj = b;
                fragment.uiHandler.sendMessageDelayed(msg, 250);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return fragment.composite ? true : false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (AppState.showMode != 3) {
            // Message 6 clears this pressed background 100 ms later.
            this.itemView.setBackgroundResource(R.drawable.list_selector_background_pressed);
            Message msg = new Message();
            msg.what = 6;
            msg.obj = this.itemView;
            fragment.uiHandler.sendMessageDelayed(msg, 100);
        }

        fragment.onItemTapped(position);
        return true;
    }
}
