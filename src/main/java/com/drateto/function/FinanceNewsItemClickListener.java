/*
 * Grid click handler for F10NewsFragment: puts the clicked category's code and name under
 * FunctionID and FunctionName, wraps them in a FinanceNewsList event for EventManager and passes
 * it to host.restoreState. Unlike the list handler, it leaves the child container alone.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class FinanceNewsItemClickListener implements AdapterView.OnItemClickListener {

    final F10NewsFragment fragment;

    FinanceNewsItemClickListener(F10NewsFragment f10NewsFragment) {
        this.fragment = f10NewsFragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("FunctionID", this.fragment.newsCodes[position]);
        bundle.putString("FunctionName", this.fragment.newsNames[position]);
        Bundle event = new Bundle();
        event.putString("FunctionType", "EventManager");
        event.putString("FunctionEvent", "FinanceNewsList");
        event.putString("FunctionType", "EventManager");
        event.putBundle("Config", bundle);
        this.fragment.host.restoreState(event);
    }
}
