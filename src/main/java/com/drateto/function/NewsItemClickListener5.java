/*
 * List-mode click handler for F10NewsFragment: builds a StockNewsList event for EventManager whose
 * config holds the clicked category code as SubClass, its name as Title, the fragment's composite
 * flag and the Full flag from its config. host.showFragment then places it in f10_list through the
 * child fragment manager. F10NewsFragment.onActivityCreated builds the same bundle shape, so any
 * key change must be made in both.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class NewsItemClickListener5 implements AdapterView.OnItemClickListener {

    final F10NewsFragment fragment;

    NewsItemClickListener5(F10NewsFragment f10NewsFragment) {
        this.fragment = f10NewsFragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The container must show before the list is dispatched into it.
        this.fragment.listContainer.setVisibility(View.VISIBLE);
        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", "EventManager");
        Bundle config = new Bundle();
        bundle.putString("FunctionEvent", "StockNewsList");
        bundle.putString("FunctionType", "EventManager");
        // The position indexes both parallel arrays, so they must have the same length.
        config.putString("SubClass", this.fragment.newsCodes[position]);
        config.putString("Title", this.fragment.newsNames[position]);
        config.putBoolean("Composite", this.fragment.composite);
        config.putBoolean("Full", this.fragment.config.getBoolean("Full"));
        bundle.putBundle("Config", config);
        this.fragment.host.showFragment(bundle, this.fragment.getChildFragmentManager(), ViewIds.f10_list);
    }
}
