package com.drateto.function.financelist;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Insets each list row by diagram.padding on the left, top and right, with no bottom inset.
 */
class SpacingDecoration extends RecyclerView.ItemDecoration {

    final FinanceListManager diagram;

    SpacingDecoration(FinanceListManager diagram) {

        this.diagram = diagram;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        super.getItemOffsets(outRect, view, parent, state);

        if (diagram.googleAdEnabled) {
            //bottom 的 int值是以force每項筆股票檔的bottom extension值為依據，此值需為零。
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.set(0, 0, 0, 0);
            } else {
                outRect.set(diagram.padding, diagram.padding, diagram.padding, 0);
            }
        } else {
            outRect.set(diagram.padding, diagram.padding, diagram.padding, 0);
        }
    }
}
