/*
 * Forwards any click on the bound view to the MarketInfoFragment's host through onBack, and does
 * nothing else.
 */
package com.drateto.function;

import android.view.View;

class ParentClickListener implements View.OnClickListener {
    final MarketInfoFragment parent;

    ParentClickListener(MarketInfoFragment marketInfoFragment) {
        this.parent = marketInfoFragment;
    }

    @Override
    public void onClick(View view) {
        this.parent.host.onBack();
    }
}
