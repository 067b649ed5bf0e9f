/*
 * Applies the price-type menu choice: one position sets both price type and time-in-force, so it
 * must match the order of the list that SelectDialogClickListener showed.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class SelectItemClickListener implements AdapterView.OnItemClickListener {

    final SelectDialogClickListener parent;

    SelectItemClickListener(SelectDialogClickListener selectDialogClickListener) {
        parent = selectDialogClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
            long id) {

        parent.page.setPriceType(position);
        parent.page.setTimeInForceByPriceType(position);

        parent.page.alertDialog.dismiss();

    }
}
