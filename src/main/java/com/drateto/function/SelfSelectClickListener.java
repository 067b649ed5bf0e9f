/*
 * Click handler for the self-select area in the author header; a click only writes a debug log
 * line under the GubaAuthorContent tag.
 */
package com.drateto.function;

import android.util.Log;
import android.view.View;

class SelfSelectClickListener implements View.OnClickListener {
    final GubaAuthorAdapter adapter;

    SelfSelectClickListener(GubaAuthorAdapter gubaAuthorAdapter) {
        this.adapter = gubaAuthorAdapter;
    }

    @Override
    public void onClick(View view) {
        Log.d("GubaAuthorContent", " 自選吧");
    }
}
