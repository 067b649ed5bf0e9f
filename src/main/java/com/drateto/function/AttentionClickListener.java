/*
 * Click handler for the following area in the author header; a click only writes a debug log line
 * under the GubaAuthorContent tag.
 */
package com.drateto.function;

import android.util.Log;
import android.view.View;

class AttentionClickListener implements View.OnClickListener {
    final GubaAuthorAdapter adapter;

    AttentionClickListener(GubaAuthorAdapter gubaAuthorAdapter) {
        this.adapter = gubaAuthorAdapter;
    }

    @Override
    public void onClick(View view) {
        Log.d("GubaAuthorContent", " 關注的人");
    }
}
