/*
 * Back button on the ETF grid's action bar: pops the fragment back stack to return to the previous
 * screen.
 */
package com.syterio;

import android.view.View;

class EtfBackClickListener implements View.OnClickListener {
    final EtfZoneFragment fragment;

    EtfBackClickListener(EtfZoneFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        this.fragment.getFragmentManager().popBackStack();
    }
}
