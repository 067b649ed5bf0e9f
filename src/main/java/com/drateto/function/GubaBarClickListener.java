/*
 * Child row click handler for topic-bar rows: it packs an EventManager request for the Gubahotbar
 * event, with an empty Config bundle, and passes it to the fragment's host through restoreState.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class GubaBarClickListener implements View.OnClickListener {

    final GubaExpandableAdapter adapter;
    GubaBarClickListener(GubaExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Bundle call = new Bundle();
        call.putString("FunctionType", "EventManager");
        call.putString("FunctionEvent", "Gubahotbar");
        call.putBundle("Config", new Bundle());
        adapter.fragment.host.restoreState(call);
    }
}
