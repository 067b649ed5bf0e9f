/*
 * Click handler bound to one row's delete checkbox; it marks the editor modified and flips the
 * checked entry for that row's name in checkedMap.
 */
package com.drateto.function;

import android.view.View;

class CheckBoxClickListener implements View.OnClickListener {
    final EditListAdapter adapter;
    final int position;

    CheckBoxClickListener(EditListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.fragment.modified = true;
        // A name absent from checkedMap reads as false, so the first click on it stores true.
        this.adapter.fragment.checkedMap.putBoolean(this.adapter.fragment.originalNames[this.position], !this.adapter.fragment.checkedMap.getBoolean(this.adapter.fragment.originalNames[this.position], false));
    }
}
