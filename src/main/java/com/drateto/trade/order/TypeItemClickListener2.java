/*
 * Handles a tap in the type list opened by TypeLayoutClickListener: the tapped row becomes the
 * fragment's tradeMode and its label is shown in fo_tv_type. The form is then reset, the mode
 * layout updated, the first product selected and the dialog cancelled, in that order.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;

class TypeItemClickListener2 implements AdapterView.OnItemClickListener {
    final TypeLayoutClickListener listener;

    TypeItemClickListener2(TypeLayoutClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row position serves both as the new mode value and as the index into stopMenuItems.
        this.listener.fragment.tradeMode = position;
        ((TextView) this.listener.fragment.rootView.findViewById(TradeViewIds.fo_tv_type)).setText(this.listener.fragment.stopMenuItems[position]);
        this.listener.fragment.resetForm();
        this.listener.fragment.updateModeLayout();
        this.listener.fragment.selectProduct(0);
        this.listener.fragment.alertDialog.cancel();
    }
}
