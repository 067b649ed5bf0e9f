package com.drateto.trade.order;

import android.view.View;

/**
 * The orderBox must exist before the first tap.
 */
class ViewActionClickListener implements android.view.View.OnClickListener{

    final EoOrderFragment fragment;
    ViewActionClickListener(EoOrderFragment eoOrderFragment) {
        fragment=eoOrderFragment;
    }

    // shows the order box anchored to the tapped view
    @Override
    public void onClick(View view) {
        fragment.orderBox.showAt(view);
    }
}
