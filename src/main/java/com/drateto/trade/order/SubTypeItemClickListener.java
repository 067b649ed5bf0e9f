/*
 * Applies the sub type picked from the menu that SubTypeSelectClickListener shows.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;

class SubTypeItemClickListener implements AdapterView.OnItemClickListener {
    final SubTypeSelectClickListener owner;

    SubTypeItemClickListener(SubTypeSelectClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // contractCode is emptied on every pick, even when the same type is picked again.
        this.owner.owner.contractCode = "";
        // The row index becomes selectedType, the value that SubTypeSelectedListener compares with
        // 1.
        this.owner.owner.selectedType = position;
        TextView tv = this.owner.owner.contentView.findViewById(TradeViewIds.fo_tv_type);
        tv.setText(this.owner.owner.touchTypeNames[position]);
        // Message 8 goes to uiHandler before the type layout is updated and the menu is closed.
        this.owner.owner.uiHandler.sendEmptyMessage(8);
        this.owner.owner.updateTypeLayout();
        this.owner.owner.alertDialog.cancel();
    }
}
