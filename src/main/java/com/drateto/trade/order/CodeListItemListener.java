/*
 * Item listener for the price type menu that ShowCodeListDialogListener builds; it reaches the
 * fragment through that listener's owner field.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class CodeListItemListener implements AdapterView.OnItemClickListener {
    /**
     * Shows the chosen price type on the button and applies it.
     */
    final ShowCodeListDialogListener parentListener;

    CodeListItemListener(ShowCodeListDialogListener listener) {
        this.parentListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long itemId) {
        // The position indexes priceTypes, the same array the menu was built from, and the same
        // index goes to setPriceMode.
        this.parentListener.owner.priceTypeButton.setText(this.parentListener.owner.priceTypes[position]);
        this.parentListener.owner.setPriceMode(position);
        // alertDialog holds the menu that ShowCodeListDialogListener stored there before showing
        // it.
        this.parentListener.owner.alertDialog.dismiss();
    }
}
