/*
 * Handles a pick in the order type menu by switching the owning fragment to the chosen mode, then
 * closes the menu in every case.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;

class TypeItemClickListener3 implements AdapterView.OnItemClickListener {
    final TypeSelectClickListener parent;

    TypeItemClickListener3(TypeSelectClickListener typeSelectClickListener) {
        this.parent = typeSelectClickListener;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Picking the current mode only closes the dialog. A new mode resets the form, redraws the
        // prices, applies the layout and selects product 0, in that order.
        if (this.parent.owner.mode != position) {
            this.parent.owner.mode = position;
            ((TextView) this.parent.owner.contentView.findViewById(TradeViewIds.fo_tv_type)).setText(this.parent.owner.stopMenuLabels[position]);
            this.parent.owner.resetForm();
            this.parent.owner.refreshPriceViews();
            this.parent.owner.applyModeLayout();
            this.parent.owner.selectProduct(0);
        }
        this.parent.owner.alertDialog.cancel();
    }
}
