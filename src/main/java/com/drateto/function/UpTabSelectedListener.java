/*
 * Tracks the upper tab bar: a selection stores the tab on the frame, and tapping the selected tab
 * again sets the refresh and window-change flags and notifies the frame with FRAME naming the
 * upper pane.
 */
package com.drateto.function;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.drateto.variable.object.EnumSet;

class UpTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final StockDetailDoubleFrame frame;

    UpTabSelectedListener(StockDetailDoubleFrame frame) {
        this.frame = frame;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        frame.upTab = tab;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        frame.refreshPending = true;
        frame.windowChanged = true;
        Bundle bundle = new Bundle();
        // The trailing space is part of the value the message handler's case 2 compares.
        bundle.putString("FRAME", "FRAME_UP ");
        frame.onNotify(EnumSet.ObserverType.NOTIFICATION_WINDOW_CHANGE, bundle, null);
    }
}
