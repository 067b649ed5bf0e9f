/*
 * Empties the search box when the clear icon beside it is clicked, and logs the tap under the
 * fragment's log tag.
 */
package com.drateto.function;

import android.util.Log;
import android.view.View;

class ClearSearchListener implements View.OnClickListener {
    final GubaSearchFragment fragment;

    ClearSearchListener(GubaSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Log.d("GubaSearchListFragment", "取消edit");
        fragment.searchEdit.setText("");
    }
}
