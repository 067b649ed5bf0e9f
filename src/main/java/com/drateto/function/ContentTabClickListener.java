/*
 * Switches GubaSearchFragment to its content tab (index 1) on click. The clicked label turns gray
 * with white text, the bar and author labels go back to black with gray text, and only the content
 * list stays visible.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

class ContentTabClickListener implements View.OnClickListener {
    final GubaSearchFragment fragment;

    ContentTabClickListener(GubaSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // currentTab is shared with the other two tab listeners, which check and set it the same
        // way using the literal values 0 and 2.
        if (fragment.currentTab != 1) {
            fragment.currentTab = 1;
            ((TextView) v).setBackgroundColor(Color.GRAY);
            ((TextView) v).setTextColor(Color.WHITE);

            fragment.barTab.setBackgroundColor(Color.BLACK);
            fragment.barTab.setTextColor(Color.GRAY);

            fragment.authorTab.setBackgroundColor(Color.BLACK);
            fragment.authorTab.setTextColor(Color.GRAY);

            fragment.barListView.setVisibility(View.GONE);
            fragment.contentListView.setVisibility(View.VISIBLE);
            fragment.authorListView.setVisibility(View.GONE);
        }
    }
}
