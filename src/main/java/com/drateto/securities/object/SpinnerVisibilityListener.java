/*
 * Spinner version of the date-range toggle. On each selection it shows the shared start and end
 * date rows from SpinnerLayoutBuilder, refilled with the saved dates, when the chosen key contains
 * "$", and hides them otherwise.
 */
package com.drateto.securities.object;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

final class SpinnerVisibilityListener implements AdapterView.OnItemSelectedListener {

    final Spinner spinner;
    final String[] keys;
    final String[] items;
    final LinearLayout layout;

    SpinnerVisibilityListener(Spinner spinner, String[] keys, String[] items, LinearLayout layout) {
        this.spinner = spinner;
        this.keys = keys;
        this.items = items;
        this.layout = layout;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The index is read back from the spinner instead of the position argument, so keys needs
        // an entry for every spinner item.
        int selectPos = spinner.getSelectedItemPosition();
        if (keys[selectPos].contains("$")) {
            if (SpinnerLayoutBuilder.startLayout != null) {
                SpinnerLayoutBuilder.startLayout.setVisibility(View.VISIBLE);

                // Ids 9 and 10 locate the start and end date text. A saved date replaces that text
                // only when it is non-empty, so an unset date leaves the view as it was.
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

            // A spinner with one item or none offers no real choice, so its layout is hidden while
            // the date rows stay visible.
            if (this.items.length <= 1) {
                layout.setVisibility(View.GONE);
            }
        } else {
            // Keys without "$" hide both date rows; rows that are null are skipped.
            if (SpinnerLayoutBuilder.startLayout != null)
                SpinnerLayoutBuilder.startLayout.setVisibility(View.GONE);

            if (SpinnerLayoutBuilder.endLayout != null)
                SpinnerLayoutBuilder.endLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
