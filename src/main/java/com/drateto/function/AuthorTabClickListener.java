/*
 * Switches the shared GubaSearchFragment to its author tab when the author label is clicked: the
 * clicked label is highlighted, the other two labels are dimmed, and only the author list stays
 * visible.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

class AuthorTabClickListener implements View.OnClickListener {
    final GubaSearchFragment fragment;

    AuthorTabClickListener(GubaSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Tab index 2 is the author tab, so clicking it while it is already selected leaves colors
        // and visibility untouched.
        if (fragment.currentTab != 2) {
            fragment.currentTab = 2;
            ((TextView) v).setBackgroundColor(Color.GRAY);
            ((TextView) v).setTextColor(Color.WHITE);

            fragment.contentTab.setBackgroundColor(Color.BLACK);
            fragment.contentTab.setTextColor(Color.GRAY);

            fragment.barTab.setBackgroundColor(Color.BLACK);
            fragment.barTab.setTextColor(Color.GRAY);


            fragment.barListView.setVisibility(View.GONE);
            fragment.contentListView.setVisibility(View.GONE);
            fragment.authorListView.setVisibility(View.VISIBLE);
        }
    }
}
