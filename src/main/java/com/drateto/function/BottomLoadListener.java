/*
 * ResetListener that holds the host fragment; onReset only writes a debug line under the
 * fragment's log tag.
 */
package com.drateto.function;

import android.util.Log;

import com.drateto.widget.ResetListener;

class BottomLoadListener implements ResetListener {

    final HotTopicFragment fragment;

    BottomLoadListener(HotTopicFragment host) {
        this.fragment = host;
    }

    @Override
    public void onReset() {
        Log.d("GubaHotTopicList", "上拉到底更新 還沒做，之後再做");
    }
}
