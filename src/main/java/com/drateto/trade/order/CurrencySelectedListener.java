package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class CurrencySelectedListener implements AdapterView.OnItemSelectedListener {
    final GoOrderFragment fragment;
    CurrencySelectedListener(GoOrderFragment holder) {
        this.fragment = holder;
    }

    /**
     * Fills the first empty currency field with the selected code, in the order 1, 2, 3. A code
     * already in an earlier field shows GO_CURRSET_ERROR instead. Once all three fields are
     * filled, further selections are ignored.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (fragment.initialized) {
            if (fragment.spareInput1.getText().toString().length() == 0) {
                fragment.spareInput1.setText(fragment.currencyCodes[position]);
            } else {
                if (fragment.spareInput2.getText().toString().length() == 0) {
                    // The second field is only compared against the first; the third is compared
                    // against both.
                    if (fragment.currencyCodes[position].equals(fragment.spareInput1.getText().toString()))
                        fragment.showErrorMessage(fragment.accInfo.getMessage("GO_CURRSET_ERROR"));
                    else
                        fragment.spareInput2.setText(fragment.currencyCodes[position]);
                } else if (fragment.spareInput3.getText().toString().length() == 0) {
                    if (fragment.currencyCodes[position].equals(fragment.spareInput1.getText().toString()))
                        fragment.showErrorMessage(fragment.accInfo.getMessage("GO_CURRSET_ERROR"));
                    else if (fragment.currencyCodes[position].equals(fragment.spareInput2.getText().toString()))
                        fragment.showErrorMessage(fragment.accInfo.getMessage("GO_CURRSET_ERROR"));
                    else
                        fragment.spareInput3.setText(fragment.currencyCodes[position]);
                }
            }
        } else {
            // the first selection event comes from setting up the spinner and is skipped
            fragment.initialized = true;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
