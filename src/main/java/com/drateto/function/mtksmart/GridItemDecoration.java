/*
 * Adds the gaps around grid cells using the fragment's spacing. The footer gets only a top gap.
 * Every other cell gets a top and a right gap, even positions also get a left gap, and cells at
 * the end of the list also get a bottom gap. The mode flag decides which position is the footer.
 */
package com.drateto.function.mtksmart;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class GridItemDecoration extends RecyclerView.ItemDecoration {

    final SmartChooseFragment2 fragment;

    private final int leftTopKind = 0;
    private final int centerTopKind = 1;
    private final int leftBottomKind = 2;
    private final int centerBottomKind = 3;
    private final int fullKind = 4;

    GridItemDecoration(SmartChooseFragment2 host)
    {
        fragment = host;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int itemCount = parent.getAdapter().getItemCount();

        int kind = getDecorationKind(parent.getChildAdapterPosition(view), itemCount);
        switch (kind)
        {
            case leftTopKind:
                outRect.set(0, fragment.spacing, fragment.spacing, 0);
                break;
            case centerTopKind:
                outRect.set(fragment.spacing, fragment.spacing, fragment.spacing, 0);
                break;
            case leftBottomKind:
                outRect.set(0, fragment.spacing, fragment.spacing, fragment.spacing);
                break;
            case centerBottomKind:
                outRect.set(fragment.spacing, fragment.spacing, fragment.spacing, fragment.spacing);
                break;
            case fullKind:
                outRect.set(0, fragment.spacing, 0, 0);
                break;
        }
    }

    /**
     * The footer sits at itemCount - 3 in add mode, where two spacers follow it, and at itemCount
     * - 1 otherwise. Example: 4 faces in add mode give 7 items, so 4 is the footer, 6 is even and
     * last (centerBottomKind), and 5 is odd but not last (leftTopKind).
     */
    private int getDecorationKind(int position, int itemCount)
    {
        boolean hasAddFootView = fragment.isAddChooseStock;

        if(hasAddFootView)
        {
            if(position == itemCount - 3)
                return fullKind;
        }
        else
        {
            if(position == itemCount - 1)
                return fullKind;
        }

        if(position % 2 == 0)
        {
            if(position == itemCount - 1 || position == itemCount - 2)
                return centerBottomKind;
            else
                return centerTopKind;
        }
        else
        {
            if(position == itemCount - 1)
                return leftBottomKind;
            else
                return leftTopKind;
        }
    }
}
