/*
 * Tab content backed by an existing view, found by id inside the host's tabContent. Construction
 * throws a RuntimeException if no view has that id. The view starts GONE, getContentView makes it
 * visible, and hide sets it GONE again, so a hidden tab takes no space.
 */
package com.drateto.widget;

import android.view.View;

class TabContentById implements TabIndicator {
    final TabHost host;
    private final View contentView;

    TabContentById(TabHost tabHost, int viewId) {
        host = tabHost;
        contentView = host.tabContent.findViewById(viewId);
        if (contentView == null) {
            throw new RuntimeException(
                    "Could not create tab content because " + "could not find view with id " + viewId);
        }

        contentView.setVisibility(View.GONE);
    }

    @Override
    public View getContentView() {
        contentView.setVisibility(View.VISIBLE);
        return contentView;
    }

    @Override
    public void hide() {
        contentView.setVisibility(View.GONE);
    }
}
