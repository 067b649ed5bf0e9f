/*
 * Pops the fragment manager's back stack of the given CrossDayDelFragment when the bound view is
 * clicked.
 */
package com.drateto.function.mtksmart;

import android.view.View;

class BackClickListener5 implements View.OnClickListener {
    final CrossDayDelFragment fragment;

    BackClickListener5(CrossDayDelFragment host) {
        fragment = host;
    }

    @Override
    public void onClick(View v) {
        fragment.getFragmentManager().popBackStack();
    }
}
