/*
 * Tells the two-column grid how many columns each position takes, using the adapter's view types,
 * so faces sit two to a row and the add-button footer fills its own row.
 */
package com.drateto.function.mtksmart;

import android.support.v7.widget.GridLayoutManager;

class FeaturedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final SmartChooseFragment2 fragment;

    FeaturedSpanSizeLookup(SmartChooseFragment2 host)
    {
        fragment = host;
    }

    @Override
    public int getSpanSize(int position) {
        int type = fragment.faceAdapter.getItemViewType(position);
        // the footer item spans the whole row
        if(type == 3)
            return fragment.layoutManager.getSpanCount();
        else
            return 1;
    }
}
