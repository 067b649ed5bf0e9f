/*
 * Sets the spacing around list rows from owner.topPadding. The first row gets a full gap above and
 * on both sides, middle rows get half gaps above and below with full side gaps, and the last row
 * gets only a half gap above.
 */
package com.drateto.function.mtksmart;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    final SmartChooseFragment owner;

    SpacingItemDecoration(SmartChooseFragment owner) {

        this.owner = owner;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        super.getItemOffsets(outRect, view, parent, state);

        int itemCount;
        int pos;

        itemCount = parent.getAdapter().getItemCount();
        pos = parent.getChildAdapterPosition(view);

        // Two half gaps add up to one full gap between rows; for example, topPadding 20 gives 10
        // below one row plus 10 above the next. The --itemCount compares pos with the last index,
        // and a single row takes the first branch.
        if (pos == 0)
            outRect.set(owner.topPadding, owner.topPadding, owner.topPadding, owner.topPadding / 2);
        else if (pos == --itemCount)
            outRect.set(0, owner.topPadding / 2, 0, 0);
        else
            outRect.set(owner.topPadding, owner.topPadding / 2, owner.topPadding, owner.topPadding / 2);
    }
}
