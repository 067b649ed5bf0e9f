/*
 * Item click listener for region 3 whose empty onItemClick leaves every click without effect.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

class NoOpItemClickListener2
        implements AdapterView.OnItemClickListener {
    NoOpItemClickListener2(ChannelGridFragment fragment) {
        this.fragment = fragment;
    }

    final ChannelGridFragment fragment;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
