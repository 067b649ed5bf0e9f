package com.drateto.trade.order;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Strips a leading zero from the price-member field. When the user types "012",
 * this turns it into "12" and moves the cursor to the end 100 ms later via
 * {@link CursorToEndTask}.
 */
class LeadingZeroWatcher implements TextWatcher {

    final EoOrderFragment fragment;

    /**
     * True from a trim until CursorToEndTask runs.
     */
    boolean trimmed;

    LeadingZeroWatcher(EoOrderFragment eoOrderFragment) {
        fragment = eoOrderFragment;
        trimmed = false;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // nothing to do
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // A lone "0" is kept. Only longer text loses its first character, so "012" becomes "12".
        if (charSequence.length() > 1) {
            if (charSequence.toString().startsWith("0")) {
                fragment.priceMemberEdit.setText(charSequence.subSequence(1, charSequence.length()));
                trimmed = true;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (trimmed) {
            // The cursor move is delayed 100 ms so that it runs after the replaced text has been
            // applied.
            fragment.priceMemberEdit.postDelayed(new CursorToEndTask(this), 100);
        }
    }
}
