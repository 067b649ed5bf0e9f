/*
 * Footer click handler meant for loading more articles; it only writes a debug log line and
 * fetches nothing.
 */
package com.drateto.function;

import android.util.Log;
import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final GubaAuthorFragment owner;

    LoadMoreClickListener(GubaAuthorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Log.d("GubaAuthorContent", " 問點加載更多");
    }
}
