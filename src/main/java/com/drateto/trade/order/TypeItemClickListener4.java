/*
 * Applies the stop-order mode picked from a menu, then closes the menu.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;

class TypeItemClickListener4 implements AdapterView.OnItemClickListener {
    final LayoutTypeClickListener owner;

    TypeItemClickListener4(LayoutTypeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Picking the current mode again changes nothing.
        if (this.owner.owner.orderMode != position) {
            // The new mode is stored and labelled first. Then the form is reset, the mode layout
            // is applied, the mode is updated and the price mode is set back to 0.
            this.owner.owner.orderMode = position;
            TextView tv = this.owner.owner.contentView.findViewById(TradeViewIds.fo_tv_type);
            tv.setText(this.owner.owner.stopMenuTexts[position]);
            this.owner.owner.resetForm();
            this.owner.owner.applyModeLayout();
            this.owner.owner.updateForMode();
            this.owner.owner.setPriceMode(0);
        }
        // The menu is cancelled whether or not the mode changed.
        this.owner.owner.alertDialog.cancel();
    }
}
