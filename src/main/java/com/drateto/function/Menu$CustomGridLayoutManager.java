/*
 * A grid layout manager whose vertical scrolling can be switched off at runtime through a flag.
 */
package com.drateto.function;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class Menu$CustomGridLayoutManager extends GridLayoutManager {
    private boolean scrollEnabled = true;
    final Menu menu;

    public Menu$CustomGridLayoutManager(Menu menu, Context context, int spanCount) {
        super(context, spanCount);
        this.menu = menu;
    }

    public void setScrollEnabled(boolean flag) {
        scrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Scrolls only when the flag, default true, and the base manager's own answer both allow
        // it.
        return scrollEnabled && super.canScrollVertically();
    }
}
