/*
 * Click listener set on the action bar's setting button; its click handler has an empty body.
 */
package com.drateto.function;

import android.view.View;

class SettingClickListener implements View.OnClickListener {

    final HotTopicFragment fragment;

    SettingClickListener(HotTopicFragment host) {
        this.fragment = host;
    }

    @Override
    public void onClick(View v) {
    }
}
