/*
 * Row tap handler for the warrant filter list: it looks up the tapped row's filter code in the
 * list's adapter and asks the fragment to show that row's option dialog.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.widget.WarrantFilterAdapter;

class WarrantFilterItemListener implements AdapterView.OnItemClickListener {

    final WarrantFilterFragment fragment;

    WarrantFilterItemListener(final WarrantFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // The adapter comes from the clicked list, not from the fragment field, and must be a
        // WarrantFilterAdapter for the cast to succeed.
        WarrantFilterAdapter adapter = (WarrantFilterAdapter) adapterView.getAdapter();
        String code = (String) adapter.getFilterCode(index);
        fragment.showOptionDialog(index, code, adapter);
    }
}
