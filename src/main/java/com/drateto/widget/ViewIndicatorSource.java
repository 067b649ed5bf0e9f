/*
 * ViewSource that returns the one view given at construction, used as a tab indicator.
 */
package com.drateto.widget;

import android.view.View;

class ViewIndicatorSource implements ViewSource {
    final TabHost host;
    private final View view;

    ViewIndicatorSource(TabHost tabHost, View view) {
        host = tabHost;
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }
}
