/*
 * Sets the gap around each grid row from its adapter position so the two-column grid has even
 * spacing. Rows in one column, chosen by index parity, get the gap on left, top and right; rows in
 * the other get it only on top and right. A bottom gap goes only to rows near the end.
 * getDecorationKind picks one of five kinds and getItemOffsets turns it into a Rect. With ads on,
 * the ad row at index 0 gets no gap and shifts the parity by one.
 */
package com.drateto.function.financelist;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    final FinanceGridFragment owner;
    private final int topRightBottom = 2;
    private final int topLeftRight = 1;
    private final int topRightOnly = 0;
    private final int allSides = 3;
    private final int noSides = 4;

    GridSpacingDecoration(FinanceGridFragment owner) {
        this.owner = owner;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        //get the total number of items in the list
        int totalItems = parent.getAdapter().getItemCount();

        //get the index of the current item
        int index = parent.getChildAdapterPosition(view);
        // Example without ads and 5 rows: index 2 (even, not in the last two) gets top, left and
        // right; index 3 (odd, not last) gets top and right only; index 4 (even and last) gets all
        // sides.
        switch (getDecorationKind(index, totalItems)) {
            case topRightOnly:
                outRect.set(0, owner.gap, owner.gap, 0);
                break;
            case topLeftRight:
                outRect.set(owner.gap, owner.gap, owner.gap, 0);
                break;
            case topRightBottom:
                outRect.set(0, owner.gap, owner.gap, owner.gap);
                break;
            case allSides:
                outRect.set(owner.gap, owner.gap, owner.gap, owner.gap);
                break;
            case noSides:
                outRect.set(0, 0, 0, 0);
                break;
        }
    }

    private int getDecorationKind(int index, int totalItems) {
        int kind = topLeftRight;

        if(owner.googleAdEnabled) {
            if (index == 0) {
                kind = noSides;
            } else {
                if (index % 2 == 1) {
                    //left position
                    if (index == totalItems - 1 || index == totalItems - 2) {
                        kind = allSides;
                    } else {
                        kind = topLeftRight;
                    }
                } else {
                    //right position
                    if (index == totalItems - 1) {
                        kind = topRightBottom;
                    } else {
                        kind = topRightOnly;
                    }
                }
            }
        }
        else {
            if (index % 2 == 0) {
                //left position
                if (index == totalItems - 1 || index == totalItems - 2) {
                    kind = allSides;
                } else {
                    kind = topLeftRight;
                }
            } else {
                //right position
                if (index == totalItems - 1) {
                    kind = topRightBottom;
                } else {
                    kind = topRightOnly;
                }
            }
        }

        return kind;
    }
}
