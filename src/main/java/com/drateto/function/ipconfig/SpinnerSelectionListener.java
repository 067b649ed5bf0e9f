/*
 * Selection listener for the page's spinners. onItemSelected compares the parent's id against the
 * query, push and TP spinner ids, but the matching branch has an empty body, and onNothingSelected
 * is empty too. Selecting an item therefore changes no state here, whichever spinner fired it.
 */
package com.drateto.function.ipconfig;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.function.ViewIds;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final IpSettingPage manager;

    SpinnerSelectionListener(IpSettingPage manager) {
        this.manager = manager;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int viewId = parent.getId();
        if (viewId == ViewIds.Spinner_Query || viewId == ViewIds.Spinner_Push || viewId == ViewIds.Spinner_TP
                || viewId == ViewIds.Spinner_OSFQUERY || viewId == ViewIds.Spinner_OSFPUSH
                || viewId == ViewIds.Spinner_HKQUERY || viewId == ViewIds.Spinner_HKPUSH
                || viewId == ViewIds.Spinner_DHKQUERY || viewId != ViewIds.Spinner_DHKPUSH) {
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
