/*
 * Handles a click on an article row's comment text. It sends the same "Gubacontent" request as
 * ContentClickListener, with selectItem 0, to the fragment's host through restoreState.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class ContentTitleClickListener implements View.OnClickListener {
    final GubaAuthorAdapter adapter;
    final int position;

    ContentTitleClickListener(GubaAuthorAdapter gubaAuthorAdapter, int i) {
        this.adapter = gubaAuthorAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Bundle args = new Bundle();
        args.putString("FunctionType", "EventManager");
        args.putString("FunctionEvent", "Gubacontent");
        Bundle configuration = new Bundle();
        configuration.putInt("selectItem", 0);
        // "code" is "stock_" plus authorName; "name" is authorUrl with a fixed one-character
        // suffix.
        configuration.putString("code", "stock_" + this.adapter.fragment.authorName);
        configuration.putString("name", this.adapter.fragment.authorUrl + "\u5427");
        args.putBundle("Config", configuration);
        this.adapter.fragment.host.restoreState(args);
    }
}
