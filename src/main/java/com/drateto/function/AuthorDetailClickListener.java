/*
 * Handles clicks on the author area of the header. It builds a request bundle naming the
 * EventManager function and the "Gubauser_detial" event, and passes it to the fragment's host
 * through restoreState.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class AuthorDetailClickListener implements View.OnClickListener {
    final GubaAuthorAdapter adapter;

    AuthorDetailClickListener(GubaAuthorAdapter gubaAuthorAdapter) {
        this.adapter = gubaAuthorAdapter;
    }

    @Override
    public void onClick(View view) {
        Bundle args = new Bundle();
        args.putString("FunctionType", "EventManager");
        args.putString("FunctionEvent", "Gubauser_detial");
        Bundle configuration = new Bundle();
        configuration.putInt("selectItem", 0);
        // The code and name are read from the fragment when the click happens, so they reflect its
        // authorName and authorUrl at that moment, not when the header was built.
        configuration.putString("code", "stock_" + this.adapter.fragment.authorName);
        configuration.putString("name", this.adapter.fragment.authorUrl + "\u5427");
        args.putBundle("Config", configuration);
        this.adapter.fragment.host.restoreState(args);
    }
}
