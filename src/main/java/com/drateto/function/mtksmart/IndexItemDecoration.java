/*
 * Gives each cell of the two-column index grid its padding from fragment.itemSpacing, choosing one
 * of five spacing types from the cell's adapter position and the item count.
 */
package com.drateto.function.mtksmart;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class IndexItemDecoration extends RecyclerView.ItemDecoration {
    final SmartChooseFragment3 fragment;
    private final int typeTopLeft, typeTopRight, typeBottomLeft, typeBottomRight, typeFooter;

    IndexItemDecoration(SmartChooseFragment3 fragment) {
        this.fragment = fragment;
        typeTopLeft = 0;
        typeTopRight = 1;
        typeBottomLeft = 2;
        typeBottomRight = 3;
        typeFooter = 4;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int listSize = parent.getAdapter().getItemCount();

        switch (getSpacingType(parent.getChildAdapterPosition(view), listSize)) {
            case 0:
                // Rect.set takes left, top, right, bottom: with itemSpacing 4 this type gives 2,
                // 4, 4, 0, and the footer type gives 0, 2, 0, 0.
                outRect.set(fragment.itemSpacing / 2, fragment.itemSpacing, fragment.itemSpacing, 0);
                break;
            case 1:
                outRect.set(fragment.itemSpacing, fragment.itemSpacing, fragment.itemSpacing / 2, 0);
                break;
            case 2:
                outRect.set(fragment.itemSpacing / 2, fragment.itemSpacing, fragment.itemSpacing, fragment.itemSpacing);
                break;
            case 3:
                outRect.set(fragment.itemSpacing, fragment.itemSpacing, fragment.itemSpacing / 2, fragment.itemSpacing);
                break;
            case 4:
                outRect.set(0, fragment.itemSpacing / 2, 0, 0);
                break;
        }
    }

    // Even positions take types 1/3, odd positions 0/2; the footer row takes type 4.
    private int getSpacingType(int pos, int size) {
        // The footer sits at size - 3 when addChooseStock is set, otherwise at size - 1. Without
        // it, at size 5, position 4 is the footer, 0 and 2 take type 1, and 1 and 3 take type 0;
        // with it, at size 7, 4 is the footer and 6 takes type 3.
        if (fragment.addChooseStock ? pos != size - 3 : pos != size - 1) {
            return pos % 2 == 0 ? (pos == size - 1 || pos == size - 2 ? typeBottomRight : typeTopRight) : (pos == size - 1 ? typeBottomLeft : typeTopLeft);
        } else {
            return typeFooter;
        }
    }
}
