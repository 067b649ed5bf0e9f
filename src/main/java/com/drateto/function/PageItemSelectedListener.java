/*
 * Passes the selected row's position to the adapter as its page value, which
 * ListFocusCallback3.moveUp compares with 0 before moving focus to the group bar; losing the
 * selection changes nothing.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

class PageItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final ComplexChooseFragment owner;

    PageItemSelectedListener(ComplexChooseFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.owner.adapter.setPage(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
