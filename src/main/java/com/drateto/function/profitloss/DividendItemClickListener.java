/*
 * Attached to each dividend row by the adapter; a click reads the row's DividendViewHolder from
 * its tag and does nothing more.
 */
package com.drateto.function.profitloss;

import android.view.View;

class DividendItemClickListener implements View.OnClickListener {

    final DividendAdapter owner;

    DividendItemClickListener(DividendAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        DividendViewHolder holder = (DividendViewHolder) view.getTag();
    }
}
