/*
 * Copies the spinner's chosen position into the fragment's selectedIndex and has its group adapter
 * redraw with the new selection.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final AlertConditionFragment2 owner;

    SpinnerItemSelectedListener(AlertConditionFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.selectedIndex = position;
        owner.groupAdapter.notifyDataSetChanged();
    }
}
