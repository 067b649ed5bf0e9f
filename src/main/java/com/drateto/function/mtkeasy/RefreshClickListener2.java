/*
 * Click listener that PriceTabsFragment attaches to its action-bar refresh button, holding that
 * fragment as its owner.
 */
package com.drateto.function.mtkeasy;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener {
    final PriceTabsFragment owner;

    RefreshClickListener2(PriceTabsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
