/*
 * Handles a click on an article's comment-count view. It sends the "Gubacontent" request to the
 * fragment's host through restoreState, with the same keys as the other content listeners.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class ShareClickListener3 implements View.OnClickListener {
    final GubaAuthorAdapter adapter;

    ShareClickListener3(GubaAuthorAdapter gubaAuthorAdapter) {
        this.adapter = gubaAuthorAdapter;
    }

    @Override
    public void onClick(View view) {
        Bundle args = new Bundle();
        args.putString("FunctionType", "EventManager");
        args.putString("FunctionEvent", "Gubacontent");
        Bundle configuration = new Bundle();
        // selectItem 2 is the only value that differs from the selectItem 0 sent by the other
        // content listeners.
        configuration.putInt("selectItem", 2);
        configuration.putString("code", "stock_" + this.adapter.fragment.authorName);
        configuration.putString("name", this.adapter.fragment.authorUrl + "\u5427");
        args.putBundle("Config", configuration);
        this.adapter.fragment.host.restoreState(args);
    }
}
