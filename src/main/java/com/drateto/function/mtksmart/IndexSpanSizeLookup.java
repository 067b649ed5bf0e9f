/*
 * Makes adapter items of view type 3 fill a whole grid row (the span count, 2 as set in setupTabs)
 * and every other item one column.
 */
package com.drateto.function.mtksmart;

import android.support.v7.widget.GridLayoutManager;

class IndexSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final SmartChooseFragment3 fragment;

    IndexSpanSizeLookup(SmartChooseFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int pos) {
        switch (fragment.indexAdapter.getItemViewType(pos)) {
            case 3:
                return fragment.gridLayoutManager.getSpanCount();
        }
        return 1;
    }
}
