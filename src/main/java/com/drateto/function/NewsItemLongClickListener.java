/*
 * Long-press handler for news rows that does nothing and returns false, so the long press is not
 * consumed.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

class NewsItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final NewsFragment fragment;

    NewsItemLongClickListener(NewsFragment newsFragment) {
        fragment = newsFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
            long id) {
        return false;
    }
}
