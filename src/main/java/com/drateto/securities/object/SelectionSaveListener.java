/*
 * Stores a spinner's selected index in SpinnerLayoutBuilder under a key made of the prefix plus
 * this spinner's own slot number. For example, prefix "sp" with position 2 stores the choice under
 * "sp2".
 */
package com.drateto.securities.object;

import android.view.View;
import android.widget.AdapterView;

final class SelectionSaveListener implements AdapterView.OnItemSelectedListener {

    final String prefix;
    final int position;

    SelectionSaveListener(String prefix, int position) {
        this.prefix = prefix;
        this.position = position;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        SpinnerLayoutBuilder.putPosition(prefix + this.position, position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
