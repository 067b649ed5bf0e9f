/*
 * Writes an entry picked from the menu that ShowPrice1ListClickListener shows onto btn_price1,
 * then closes the shared dialog.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.drateto.trade.TradeViewIds;

class Price1ItemClickListener implements AdapterView.OnItemClickListener {
    final ShowPrice1ListClickListener parent;
    /**
     * This is the same array the dialog lists, so a clicked position indexes the label the user
     * saw.
     */
    final String items[];

    @Override // puts the chosen price on btn_price1
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The button is looked up in contentView again at each pick.
        Button btn_price1 = (Button) parent.fragment.contentView.findViewById(TradeViewIds.btn_price1);
        StopOrderFragment.setButtonPriceAccess(parent.fragment,btn_price1, items[position]);
        parent.fragment.alertDialog.dismiss();
    }

    Price1ItemClickListener(ShowPrice1ListClickListener parent, String items[]) {
        this.parent = parent;
        this.items = items;
    }
}
