/*
 * Reacts to a filter choice by showing or hiding the start and end date rows held statically in
 * SpinnerLayoutBuilder. A key containing "$" marks a choice that needs a date range: both rows are
 * shown and refilled with the saved startDate and endDate. Any other key hides both rows.
 */
package com.drateto.securities.object;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

final class FilterVisibilityListener implements SelectionCallback {

    final String[] keys;
    final String[] items;
    final LinearLayout layout;

    FilterVisibilityListener(String[] keys, String[] items, LinearLayout layout) {
        this.keys = keys;
        this.items = items;
        this.layout = layout;
    }

    @Override
    public void onFilterSelected(int position) {
        // keys is indexed by the popup row position, so it needs an entry for every row.
        if (keys[position].contains("$")) {
            if (SpinnerLayoutBuilder.startLayout != null) {
                SpinnerLayoutBuilder.startLayout.setVisibility(View.VISIBLE);

                // The date text views are looked up by the fixed ids 9 and 10. Their text is
                // overwritten only when a non-empty saved date exists.
                if (SpinnerLayoutBuilder.startLayout.findViewById(9) != null)
                    if (SpinnerLayoutBuilder.startDate != null && !SpinnerLayoutBuilder.startDate.equals(""))
                        ((TextView) SpinnerLayoutBuilder.startLayout.findViewById(9)).setText(SpinnerLayoutBuilder.startDate);
            }

            if (SpinnerLayoutBuilder.endLayout != null) {
                SpinnerLayoutBuilder.endLayout.setVisibility(View.VISIBLE);

                if (SpinnerLayoutBuilder.endLayout.findViewById(10) != null)
                    if (SpinnerLayoutBuilder.endDate != null && !SpinnerLayoutBuilder.endDate.equals(""))
                        ((TextView) SpinnerLayoutBuilder.endLayout.findViewById(10)).setText(SpinnerLayoutBuilder.endDate);
            }

            // With one choice or none, the filter row itself is hidden and only the date rows
            // remain visible.
            if (this.items.length <= 1) {
                layout.setVisibility(View.GONE);
            }
        } else {
            if (SpinnerLayoutBuilder.startLayout != null)
                SpinnerLayoutBuilder.startLayout.setVisibility(View.GONE);

            if (SpinnerLayoutBuilder.endLayout != null)
                SpinnerLayoutBuilder.endLayout.setVisibility(View.GONE);
        }
    }
}
