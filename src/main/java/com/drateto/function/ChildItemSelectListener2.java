/*
 * Keeps the fragment's list adapter in step with the list view's key or remote selection, handing
 * each newly selected position to the adapter and redrawing the rows.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

class ChildItemSelectListener2 implements AdapterView.OnItemSelectedListener {

    final TvSelfChooseFragment fragment;

    ChildItemSelectListener2(TvSelfChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        fragment.adapter.setSelectedPosition(position);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
