/*
 * Click handler bound to one tab index that reports a clicked tab change to the widget's listener.
 */
package com.drateto.widget;

import android.view.View;

class TabWidgetClickListener implements View.OnClickListener {
    final TabWidget widget;
    TabWidgetClickListener(TabWidget widget, int tabIndex){
        this.widget = widget;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View v) {
        // true marks the change as click-driven, so the receiving listener also moves focus into
        // the tab content.
        widget.tabChangedListener.onTabChanged(tabIndex, true);
    }


    private final int tabIndex;
}
