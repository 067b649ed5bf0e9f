/*
 * Click listener set on the action bar's refresh button; its click handler has an empty body.
 */
package com.drateto.function;

import android.view.View;

class RefreshClickListener8 implements View.OnClickListener {

    final HotTopicFragment fragment;

    RefreshClickListener8(HotTopicFragment host) {
        this.fragment = host;
    }

    @Override
    public void onClick(View v) {
    }
}
