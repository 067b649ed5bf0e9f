/*
 * On click, notifies the parent fragment with request 102 and saves the current scroll offset to
 * AppState, where message 3 of the handler reads it back. It then sends request 106, with a
 * SelectCode extra of "100030", to the grandparent fragment.
 */
package com.drateto.function;

import android.content.Intent;
import android.view.View;

import com.drateto.function.object.AppState;
import com.drateto.function.object.keys.ConfigKeys;

class SelectCodeClickListener implements View.OnClickListener {
    final StockDetailFragment host;

    SelectCodeClickListener(StockDetailFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View view) {
        host.getParentFragment().onActivityResult(102, 0, null);
        AppState.stateBundle.putInt(ConfigKeys.scrollValue, host.scrollView.scrollPosition);
        Intent it = new Intent();
        it.putExtra("SelectCode", "100030");
        host.getParentFragment().getParentFragment().onActivityResult(106, 0, it);
    }
}
