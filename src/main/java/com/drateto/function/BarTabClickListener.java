/*
 * Switches the shared GubaSearchFragment to its bar tab when that label is clicked. Index 0 is
 * also the starting tab. The clicked label is highlighted, the content and author labels are
 * dimmed, and only the bar list is shown.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

class BarTabClickListener implements View.OnClickListener {
    final GubaSearchFragment fragment;

    BarTabClickListener(GubaSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Repeat clicks on the selected tab are ignored, so colors and visibility are rewritten
        // only when the tab really changes.
        if (fragment.currentTab != 0) {
            fragment.currentTab = 0;
            ((TextView) v).setBackgroundColor(Color.GRAY);
            ((TextView) v).setTextColor(Color.WHITE);

            fragment.contentTab.setBackgroundColor(Color.BLACK);
            fragment.contentTab.setTextColor(Color.GRAY);

            fragment.authorTab.setBackgroundColor(Color.BLACK);
            fragment.authorTab.setTextColor(Color.GRAY);
            fragment.barListView.setVisibility(View.VISIBLE);
            fragment.contentListView.setVisibility(View.GONE);
            fragment.authorListView.setVisibility(View.GONE);
        }
    }
}
