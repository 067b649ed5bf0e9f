/*
 * Row tap handler for the V3 warrant filter list: it looks up the tapped row's filter code in the
 * list's adapter and asks the fragment to show that row's option dialog.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.widget.WarrantFilterAdapterV3;

class WarrantFilterV3ItemListener implements AdapterView.OnItemClickListener {

    final WarrantFilterV3Fragment fragment;

    WarrantFilterV3ItemListener(final WarrantFilterV3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // The adapter comes from the clicked list, not from the fragment field, and must be a
        // WarrantFilterAdapterV3 for the cast to succeed.
        WarrantFilterAdapterV3 adapter = (WarrantFilterAdapterV3) adapterView.getAdapter();
        String code = (String) adapter.getFilterCode(index);
        fragment.showOptionDialog(index, code, adapter);
    }

}
