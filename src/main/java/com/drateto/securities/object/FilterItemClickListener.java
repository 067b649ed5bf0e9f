/*
 * Handles a tap on one filter popup row. It copies the row's text into the adapter's display view,
 * stores the row index as the display's hint, dismisses the popup, and then reports the index to
 * the callback if one is set.
 */
package com.drateto.securities.object;

import android.view.View;
import android.widget.TextView;

class FilterItemClickListener implements View.OnClickListener {

    final FilterPopupAdapter adapter;
    final TextView text;
    final int position;

    FilterItemClickListener(FilterPopupAdapter adapter, TextView text, int position) {
        this.adapter = adapter;
        this.text = text;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.display.setText(this.text.getText());
        adapter.display.setHint(String.valueOf(this.position));
        adapter.popup.dismiss();
        if (adapter.callback != null)
            adapter.callback.onFilterSelected(this.position);
    }
}
