/*
 * Back-button listener: a click pops the host fragment's back stack, returning to the previous
 * back-stack entry.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener8 implements View.OnClickListener {

    final HotTopicFragment fragment;

    BackClickListener8(HotTopicFragment host) {
        this.fragment = host;
    }

    @Override
    public void onClick(View v) {
        fragment.getFragmentManager().popBackStack();

    }
}
