/*
 * Keeps ChargeConnectFragment in step with its spinner. Each selection, including the initial one,
 * becomes the fragment's chargeType and refreshes the description texts.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

class ChargeSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ChargeConnectFragment fragment;

    ChargeSpinnerListener(ChargeConnectFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position is stored as a digit string, so it matches the "0", "1" and "2" cases in
        // updateDescription and parses back in ChargeConnectClickListener.
        this.fragment.chargeType = Integer.toString(position);
        this.fragment.updateDescription(Integer.toString(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
