package com.drateto.widget;

import android.view.View;

/**
 * Builder for one tab; each setter returns this so calls can be chained.
 */
public class TabSpec {
    final TabHost host;

    ViewSource indicatorSource;

    /**
     * Specify a view as the tab indicator.
     */
    public TabSpec setIndicator(View view) {
        this.indicatorSource = new ViewIndicatorSource(host, view);
        return this;
    }

    TabIndicator contentStrategy;

    /**
     * Use the view with the given id inside the tab content as the content.
     */
    public TabSpec setContent(int viewId) {
        // The view is looked up at once, so the host's tabContent must already contain it, or this
        // throws.
        this.contentStrategy = new TabContentById(host, viewId);
        return this;
    }


    /**
     * Create tab content lazily.
     */
    public TabSpec setContent(TabContentFactory factory) {
        // The tag given at construction is used as the label passed to the factory.
        this.contentStrategy = new LazyTabIndicator(host, tag, factory);
        return this;
    }

    private String tag;

    public String getTag() {
        return this.tag;
    }

    TabSpec(TabHost tabHost, String tag) {
        this.host = tabHost;
        this.tag = tag;
    }
}
