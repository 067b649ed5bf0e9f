/*
 * Moves to the previous function index, stopping at 0, clears contractMonth and requests data; the
 * reply callback then sets contractMonth from the new data.
 */
package com.drateto.function;

import android.view.View;

class PreviousMonthClickListener2 implements View.OnClickListener {

    final OptionTFrameFragment activity;

    PreviousMonthClickListener2(OptionTFrameFragment fragment) {
        activity = fragment;
    }

    @Override
    public void onClick(View v) {
        activity.setNavButtonsEnabled(true);
        // An index at 0 or below is set to 0.
        if (activity.selectedIndex <= 0) {
            activity.selectedIndex = 0;
        } else {
            activity.selectedIndex--;
        }
        activity.contractMonth = "";
        activity.requestData();
    }
}
