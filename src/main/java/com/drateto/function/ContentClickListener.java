/*
 * Handles a click on an article row's body. It builds a request bundle for the "Gubacontent" event
 * with the fragment's author values and hands it to the fragment's host through restoreState.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class ContentClickListener implements View.OnClickListener {
    final GubaAuthorAdapter adapter;
    final int position;

    ContentClickListener(GubaAuthorAdapter gubaAuthorAdapter, int i) {
        this.adapter = gubaAuthorAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Bundle args = new Bundle();
        args.putString("FunctionType", "EventManager");
        args.putString("FunctionEvent", "Gubacontent");
        Bundle configuration = new Bundle();
        // selectItem is 0 here; ShareClickListener3 sends the same event with 2. The nested
        // "Config" bundle carries these per-request values under the outer event keys.
        configuration.putInt("selectItem", 0);
        configuration.putString("code", "stock_" + this.adapter.fragment.authorName);
        configuration.putString("name", this.adapter.fragment.authorUrl + "\u5427");
        args.putBundle("Config", configuration);
        this.adapter.fragment.host.restoreState(args);
    }
}
