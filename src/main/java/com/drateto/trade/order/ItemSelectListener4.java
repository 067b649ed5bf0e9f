/*
 * Handles a pick from the menu built by ListDialogClickListener. It passes the position to two
 * fragment calls, shows the chosen label on priceTypeButton and closes the dialog.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectListener4 implements AdapterView.OnItemClickListener {
    final ListDialogClickListener owner;
    /**
     * This is the same array shown in the menu, so position indexes the label that was tapped.
     */
    final String[] items;
    ItemSelectListener4(ListDialogClickListener owner, String[] items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OptionOrderFragment5.access$5400(owner.owner, position);
        OptionOrderFragment5.access$5700(owner.owner, position);
        owner.owner.priceTypeButton.setText(items[position]);
        owner.owner.alertDialog.dismiss();
    }
}
