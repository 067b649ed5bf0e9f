/*
 * Handles a click on an article's read-count view. It sends the "Gubacontent" request with
 * selectItem 0 and the fragment's author values to the fragment's host through restoreState.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class ReadClickListener implements View.OnClickListener {
    final GubaAuthorAdapter adapter;

    ReadClickListener(GubaAuthorAdapter gubaAuthorAdapter) {
        this.adapter = gubaAuthorAdapter;
    }

    @Override
    public void onClick(View view) {
        Bundle args = new Bundle();
        args.putString("FunctionType", "EventManager");
        args.putString("FunctionEvent", "Gubacontent");
        Bundle configuration = new Bundle();
        configuration.putInt("selectItem", 0);
        configuration.putString("code", "stock_" + this.adapter.fragment.authorName);
        // "name" is authorUrl with a fixed one-character suffix, and "code" is "stock_" plus
        // authorName.
        configuration.putString("name", this.adapter.fragment.authorUrl + "\u5427");
        args.putBundle("Config", configuration);
        this.adapter.fragment.host.restoreState(args);
    }
}
