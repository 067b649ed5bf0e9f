package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class CurrencySelectedListener implements AdapterView.OnItemSelectedListener {
    final GoOrderFragment f;
    CurrencySelectedListener(GoOrderFragment holder) {
        this.f = holder;
    }

    /**
     * Fills the first empty currency field with the selected code, in the order 1, 2, 3. A code
     * already in an earlier field shows GO_CURRSET_ERROR instead. Once all three fields are
     * filled, further selections are ignored.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (f.initialized) {
            if (f.spareInput1.getText().toString().length() == 0) {
                f.spareInput1.setText(f.currencyCodes[position]);
            } else {
                if (f.spareInput2.getText().toString().length() == 0) {
                    // The second field is only compared against the first; the third is compared
                    // against both.
                    if (f.currencyCodes[position].equals(f.spareInput1.getText().toString()))
                        f.showErrorMessage(f.accInfo.getMessage("GO_CURRSET_ERROR"));
                    else
                        f.spareInput2.setText(f.currencyCodes[position]);
                } else if (f.spareInput3.getText().toString().length() == 0) {
                    if (f.currencyCodes[position].equals(f.spareInput1.getText().toString()))
                        f.showErrorMessage(f.accInfo.getMessage("GO_CURRSET_ERROR"));
                    else if (f.currencyCodes[position].equals(f.spareInput2.getText().toString()))
                        f.showErrorMessage(f.accInfo.getMessage("GO_CURRSET_ERROR"));
                    else
                        f.spareInput3.setText(f.currencyCodes[position]);
                }
            }
        } else {
            // the first selection event comes from setting up the spinner and is skipped
            f.initialized = true;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
