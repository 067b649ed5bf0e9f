package com.drateto.trade.order;

import android.view.View;

class ToolbarClickListener implements View.OnClickListener {
    final FuturesOptionsTouchFragment owner;

    ToolbarClickListener(FuturesOptionsTouchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The best-five button shows the fragment's best-five popup anchored to it.
        this.owner.bestFivePopup.showAt(v);
    }
}
