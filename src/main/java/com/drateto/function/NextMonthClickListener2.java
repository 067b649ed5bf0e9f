/*
 * Moves to the next function index, stopping at the last entry of functionIds, and requests data
 * again.
 */
package com.drateto.function;

import android.view.View;

class NextMonthClickListener2 implements View.OnClickListener {

    final OptionTFrameFragment activity;

    NextMonthClickListener2(OptionTFrameFragment fragment) {
        activity = fragment;
    }

    @Override
    public void onClick(View v) {
        activity.setNavButtonsEnabled(true);
        // For example, with 3 entries an index of 2 stays 2; an empty array sets the index to -1.
        if (activity.selectedIndex >= activity.functionIds.length - 1) {
            activity.selectedIndex = activity.functionIds.length - 1;
        } else {
            activity.selectedIndex++;
        }
        // The reply callback sets contractMonth from the newly parsed data.
        activity.contractMonth = "";
        activity.requestData();
    }
}
