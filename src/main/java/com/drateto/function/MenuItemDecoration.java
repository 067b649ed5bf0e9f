/*
 * Spaces Menu's RecyclerView items: every item gets spacing below it, and when grid mode is off
 * the first row also gets spacing above.
 */
package com.drateto.function;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class MenuItemDecoration extends RecyclerView.ItemDecoration {
    final Menu menu;

    public MenuItemDecoration(Menu menu, int spacing, int columns) {
        this.menu = menu;

        // A negative spacing leaves the field at its default of 0.
        if (spacing > -1) {
            this.spacing = spacing;
        }

        this.columns = columns;
    }

    int spacing;
    int columns;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = spacing;

        if (!menu.isGridEnabled()) {
            // first row gets a gap at the top
            if (parent.getChildLayoutPosition(view) / columns == 0) {
                outRect.top = spacing;
            } else {
                outRect.top = 0;
            }
        }
        else {
            outRect.top = 0;
        }
    }
}
