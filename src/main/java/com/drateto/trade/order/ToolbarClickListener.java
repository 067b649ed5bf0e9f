package com.drateto.trade.order;

import android.view.View;

class ToolbarClickListener implements View.OnClickListener {
    final FuturesOptionsTouchFragment owner;

    ToolbarClickListener(FuturesOptionsTouchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // All toolbar clicks are handled by the fragment's clickHandler.
        this.owner.clickHandler.handleClick(v);
    }
}
