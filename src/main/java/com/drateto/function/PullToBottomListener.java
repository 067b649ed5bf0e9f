/*
 * Reset callback the author list calls when it is pulled past its bottom; it only logs a debug
 * message and loads nothing.
 */
package com.drateto.function;

import android.util.Log;

import com.drateto.widget.ResetListener;

class PullToBottomListener implements ResetListener {
    final GubaAuthorFragment owner;

    PullToBottomListener(GubaAuthorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReset() {
        Log.d("GubaAuthorContent", "上拉到底更新");
    }
}
