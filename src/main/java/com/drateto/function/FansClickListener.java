/*
 * Click handler for the fans area in the author header; a click only writes a debug log line under
 * the GubaAuthorContent tag.
 */
package com.drateto.function;

import android.util.Log;
import android.view.View;

class FansClickListener implements View.OnClickListener {
    final GubaAuthorAdapter adapter;

    FansClickListener(GubaAuthorAdapter gubaAuthorAdapter) {
        this.adapter = gubaAuthorAdapter;
    }

    @Override
    public void onClick(View view) {
        Log.d("GubaAuthorContent", " 粉絲數");
    }
}
