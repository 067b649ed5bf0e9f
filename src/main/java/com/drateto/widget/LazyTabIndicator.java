/*
 * Tab content built by the factory from the tab label on the first getContentView call and cached
 * after that. Later calls reuse the same view and make it visible, and hide makes it invisible
 * while keeping its space.
 */
package com.drateto.widget;

import android.view.View;

class LazyTabIndicator implements TabIndicator {
    final TabHost host;
    private final CharSequence  label;

    public LazyTabIndicator(TabHost tabHost, CharSequence label, TabContentFactory factory) {
        host = tabHost;
        this.label = label;
        this.factory = factory;
    }

    private View contentView;

    @Override
    public View getContentView() {
        if (contentView == null) {
            contentView = factory.createContent(label.toString());
        }

        contentView.setVisibility(View.VISIBLE);
        return contentView;
    }

    @Override
    public void hide() {
        // getContentView must have run first, because contentView is null until then.
        contentView.setVisibility(View.INVISIBLE);
    }

    private TabContentFactory factory;
}
