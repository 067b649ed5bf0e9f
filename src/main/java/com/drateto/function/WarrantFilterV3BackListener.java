/*
 * Back button handler for the V3 warrant filter screen: a click pops the top entry off the
 * fragment's back stack.
 */
package com.drateto.function;

import android.view.View;

class WarrantFilterV3BackListener implements View.OnClickListener {

    final WarrantFilterV3Fragment fragment;

    WarrantFilterV3BackListener(final WarrantFilterV3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getFragmentManager().popBackStack();
    }
}
