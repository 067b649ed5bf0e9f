/*
 * Records the spinner's selected position under its key in SpinnerLayoutBuilder each time an item
 * is selected; a cleared selection records nothing.
 */
package com.drateto.securities.accounts;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.drateto.securities.object.SpinnerLayoutBuilder;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
   final String key;
   final Spinner spinner;
   final AccountDialog outer;

   SpinnerSelectionListener(AccountDialog outer, String key, Spinner spinner) { this.outer = outer; this.key = key; this.spinner = spinner; }

    @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the position from the stored spinner rather than from the callback argument.
        SpinnerLayoutBuilder.putPosition(key, spinner.getSelectedItemPosition());
    }
    @Override  public void onNothingSelected(AdapterView<?> parent) { }
}
