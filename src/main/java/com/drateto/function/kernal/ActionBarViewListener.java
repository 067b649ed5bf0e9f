/*
 * Watches a view group for newly added children and, when the added child is the support action
 * bar's custom view, stretches that view to fill its parent in both width and height.
 */
package com.drateto.function.kernal;

import android.view.View;
import android.view.ViewGroup;

class ActionBarViewListener implements ViewGroup.OnHierarchyChangeListener {
    final MainActivity activity;

    ActionBarViewListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        View customView = activity.getSupportActionBar().getCustomView();
        // Compares references, so only that exact custom view instance is resized; every other
        // added child is left untouched.
        if ((customView != null) && (customView == child)) {
            ViewGroup.LayoutParams lp = customView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.FILL_PARENT;
            lp.height = ViewGroup.LayoutParams.FILL_PARENT;
            customView.setLayoutParams(lp);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
