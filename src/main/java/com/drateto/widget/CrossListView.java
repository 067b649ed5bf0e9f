/*
 * Links two ExpandableListViews so that a touch on either one is replayed on the other. An event
 * arriving directly is passed to the partner through forwardTouch, which marks the partner with
 * the source view. While it is marked, the partner intercepts and consumes the events itself, and
 * the mark clears when the gesture ends. setOtherListView must be called before the first touch.
 */
package com.drateto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

public class CrossListView extends ExpandableListView {

    private boolean debug = false;

    private View touchedView;

    private CrossListView otherListView;

    private boolean active;

	public CrossListView(Context context) {
		super(context);
	}
	
	public CrossListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	public CrossListView(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs,defStyle);
    }
	
	public void forwardTouch(View touchedView, MotionEvent ev) {
	    this.touchedView = touchedView;
	    dispatchTouchEvent(ev);
	}
	
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (debug) {
            if (this.touchedView == null) {
                Log.d("CrossListView", "dispatch ThisListView:" + ev.getAction());
            } else {
                Log.d("CrossListView", "dispatch OtherListView:" + ev.getAction());
            }
        }

        // A null touchedView means the user touched this list directly. Forwarding only in that
        // case keeps the two lists from passing the same event back and forth without end.
        if (this.touchedView == null) {
            active = true;
            otherListView.forwardTouch(this, ev);
        } else {
            active = false;
        }

        // Clearing the mark here lets the next gesture on this list count as a direct touch again.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            touchedView = null;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchedView != null) {
            // super still runs so the list's own gesture handling sees the forwarded events, but
            // the result is overridden so that children don't take them.
            super.onInterceptTouchEvent(ev);
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchedView != null) {
            // Every forwarded event is consumed, so the rest of the gesture keeps arriving here.
            super.onTouchEvent(ev);
            return true;
        }
        return super.onTouchEvent(ev);
    }
    
    public void setOtherListView(CrossListView otherListView) {
        this.otherListView = otherListView;
    }
    
    public boolean isActive() {
        return active;
    }
}
