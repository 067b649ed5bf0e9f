/*
 * Click listener the fragment sets on its list footer view; a click writes a debug log line and
 * nothing else.
 */
package com.drateto.function;

import android.util.Log;
import android.view.View;

class MoreClickListener implements View.OnClickListener {

    final HotTopicFragment fragment;

    MoreClickListener(HotTopicFragment host) {
        this.fragment = host;
    }

    @Override
    public void onClick(View v) {
        Log.d("GubaHotTopicList", " 點擊查看更多，但是還沒做，沒電文");
    }

}
