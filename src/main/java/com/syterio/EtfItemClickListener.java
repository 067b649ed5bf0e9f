/*
 * Turns a tap on an ETF grid cell into a ShowTradeWebUrl event that carries the cell's title and
 * URL, and hands it to the fragment's page view through restoreState.
 */
package com.syterio;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class EtfItemClickListener implements AdapterView.OnItemClickListener {
    final EtfZoneFragment fragment;

    EtfItemClickListener(EtfZoneFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> adapter, View view, int i, long id) {
        Bundle eventData = new Bundle();
        eventData.putString("FunctionType", "EventManager");
        eventData.putString("FunctionEvent", "ShowTradeWebUrl");

        Bundle config = new Bundle();
        config.putString("webviewtitle", fragment.titles[i]);
        // These are the same keys WebViewFragment.onAttach reads, so their spelling must stay
        // identical on both sides.
        config.putString("webviewrul", fragment.urls[i]);

        eventData.putBundle("Config", config);

        fragment.pageView.restoreState(eventData);
    }
}
