/*
 * Click handler that leaves the home fragment by popping its fragment manager's back stack.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener6 implements View.OnClickListener {

    final GubaHomeFragment fragment;

    BackClickListener6(GubaHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getFragmentManager().popBackStack();
    }
}
