/*
 * Refills the strike spinner when a date is selected, but only while the touch type index is 1.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

class SubTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final FuturesOptionsTouchFragment owner;

    SubTypeSelectedListener(FuturesOptionsTouchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Object[] items;
        // For any other type, or while priceRanges is null, a selection changes nothing.
        if (this.owner.selectedType != 1 || this.owner.priceRanges == null) {
            return;
        }

        // The selected date's text is the key into priceRanges, and the array stored under it
        // becomes the contents of strikeSpinner.
        items = (Object[]) this.owner.priceRanges.get(this.owner.dateSpinner.getSelectedItem()
                .toString());
        ArrayAdapter<Object> strikeAdapter = this.owner.createObjectSpinnerAdapter(items);
        this.owner.strikeSpinner.setAdapter(strikeAdapter);
        this.owner.strikeSpinner.invalidate();
    }

    /**
     * When nothing is selected, the strike list is left as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
