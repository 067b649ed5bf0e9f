/*
 * On click, pops the owner fragment's back stack; the fragment installs it on the action-bar left
 * button only in showMode 3.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener30 implements View.OnClickListener {

    final NewsDetailFragment2 owner;

    BackClickListener30(NewsDetailFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getFragmentManager().popBackStack();
    }
}
