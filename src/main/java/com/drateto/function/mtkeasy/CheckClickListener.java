/*
 * Toggles one row's delete mark. A click flips the fragment's deleteSet flag for the info code at
 * this row, with a missing flag read as false, and marks the fragment as reordered.
 */
package com.drateto.function.mtkeasy;

import android.view.View;

class CheckClickListener implements View.OnClickListener {

    final EasyEditAdapter adapter;
    final int position;

    CheckClickListener(EasyEditAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.reordered = true;
        adapter.fragment.deleteSet.putBoolean(adapter.fragment.infoCodes[position],
                !adapter.fragment.deleteSet.getBoolean(adapter.fragment.infoCodes[position], false));
    }
}
